/*
 * Shows each dish as a checkbox whose state mirrors membership in selectedList. Ticking adds the
 * dish, and in single-select mode clears any earlier pick first; unticking removes it. In
 * single-select mode the list is redrawn after each change so the previously ticked box clears on
 * screen. The selection is handed out by reference.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.OrdersDishViewItem;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dish filter sheet: ticked dishes make up getSelectedApartmentsList; one at a time unless multiSelect.
 */
public class BottomSheetDishFilterAdapter extends RecyclerArrayAdapter<OrdersDishViewItem, BottomSheetDishFilterAdapter.ViewHolder> {
    public Context context;
    public boolean multiSelect;
    public ArrayList<OrdersDishViewItem> selectedList = new ArrayList<>();

    public BottomSheetDishFilterAdapter(Context context, List<OrdersDishViewItem> dishList, boolean multiSelect) {
        this.context = context;
        this.multiSelect = multiSelect;
        if (dishList != null) {
            // The given list is copied into items, so later changes to it are not seen.
            items.addAll(dishList);
        }
    }

    public List<OrdersDishViewItem> getSelectedApartmentsList() {
        return selectedList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrdersDishViewItem item = getItem(position);
        holder.checkBox.setText(item.getName());
        // The listener is detached before setChecked, so restoring a recycled box's state cannot
        // fire the previous row's lambda and alter selectedList.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Membership uses OrdersDishViewItem's equals.
        holder.checkBox.setChecked(selectedList.contains(item));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!multiSelect) {
                    selectedList.clear();
                }
                selectedList.add(item);
            } else {
                selectedList.remove(item);
            }
            if (!multiSelect) {
                // Posted instead of called directly, because notifying from inside the checkbox
                // callback can land while RecyclerView is laying out or scrolling.
                buttonView.post(this::notifyDataSetChanged);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.filter_checkbox);
        }
    }
}

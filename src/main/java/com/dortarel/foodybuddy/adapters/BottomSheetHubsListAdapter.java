/*
 * Keeps two selection states per hub: the applied one in each hub's isSelected flag, and a pending
 * one in tempSelectedApartmentsList that the checkboxes edit. Construction copies the hubs,
 * optionally wipes the applied flags, then seeds the pending list from either all hubs or the
 * applied ones. setSelectedApartmentsList copies pending into the flags. resetTempFilterToggle
 * copies the flags, or every hub, back into pending, which discards unapplied ticks. Every tick
 * reports to filterSelectionToggle whether anything is still ticked.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.dortarel.foodybuddy.ui.interfaces.FilterSelectionToggle;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hub filter sheet. Ticks are kept in a temporary list until setSelectedApartmentsList(false) applies
 * them to the hubs' isSelected flag, so an applied filter outlives the adapter.
 */
public class BottomSheetHubsListAdapter extends RecyclerArrayAdapter<ManageApartmentData, BottomSheetHubsListAdapter.ViewHolder> {
    public Context context;
    public FilterSelectionToggle filterSelectionToggle;
    public ArrayList<ManageApartmentData> tempSelectedApartmentsList = new ArrayList<>();

    public BottomSheetHubsListAdapter(Context context, List<ManageApartmentData> apartmentList, boolean isAllSelected,
                                      FilterSelectionToggle filterSelectionToggle, boolean clearSelection) {
        this.context = context;
        this.filterSelectionToggle = filterSelectionToggle;
        if (apartmentList != null) {
            items.addAll(apartmentList);
        }
        if (clearSelection) {
            // This empties pending and sets every hub's flag to false, so with isAllSelected false
            // the sheet starts with nothing ticked.
            setSelectedApartmentsList(true);
        }
        // Seeding runs after the optional clear, so it reads the cleared flags.
        resetTempFilterToggle(isAllSelected);
    }

    public List<ManageApartmentData> getSelectedApartmentsList() {
        ArrayList<ManageApartmentData> selected = new ArrayList<>();
        // Rebuilt from the flags on every call, so it reflects only applied choices and never
        // pending ticks.
        for (ManageApartmentData data : items) {
            if (data.isSelected()) {
                selected.add(data);
            }
        }
        return selected;
    }

    public List<ManageApartmentData> getTempSelectedApartmentsList() {
        // Returns the live pending list, which later ticks keep changing.
        return tempSelectedApartmentsList;
    }

    /**
     * With clear true, every hub is unselected. With clear false, pending is applied; for example,
     * hubs A, B and C with pending [B] leave only B selected.
     */
    public void setSelectedApartmentsList(boolean clear) {
        if (clear) {
            tempSelectedApartmentsList.clear();
        }
        for (ManageApartmentData data : items) {
            data.setSelected(tempSelectedApartmentsList.contains(data));
        }
        notifyDataSetChanged();
    }

    public void resetTempFilterToggle(boolean selectAll) {
        tempSelectedApartmentsList.clear();
        // With selectAll, pending holds every hub even if none was applied before.
        tempSelectedApartmentsList.addAll(selectAll ? items : getSelectedApartmentsList());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ManageApartmentData data = getItem(position);
        holder.checkBox.setText(data.getName());
        // Detached before setChecked so restoring a recycled box does not run the previous row's
        // callback.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(tempSelectedApartmentsList.contains(data));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The contains check keeps a hub from entering pending twice.
                if (!tempSelectedApartmentsList.contains(data)) {
                    tempSelectedApartmentsList.add(data);
                }
            } else {
                tempSelectedApartmentsList.remove(data);
            }
            if (filterSelectionToggle != null) {
                // Sends true while at least one hub is ticked and false once the last one is
                // unticked.
                filterSelectionToggle.toggleFilterSelection(tempSelectedApartmentsList.size() > 0);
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

/*
 * Lets the user pick one menu item from a list showing each dish's name, description and price
 * beside a checkbox image. selectedItem ties binding and tapping together. onBindViewHolder draws
 * each row checked or unchecked by comparing its item with selectedItem. The row click handler
 * toggles it, reports the change to the selection listener, then redraws all rows.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemSelectionListener;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsMenuItemSelectItemAdapter extends RecyclerArrayAdapter<FreeToolsPostMenuItemRequestData, FreeToolsMenuItemSelectItemAdapter.ViewHolder> {

    public Context context;
    public FreeToolsMenuItemSelectionListener selectionListener;
    /**
     * The single chosen item, or null for none; it is compared with equals, so the item class's
     * equality decides which row is checked.
     */
    public FreeToolsPostMenuItemRequestData selectedItem;

    public FreeToolsMenuItemSelectItemAdapter(Context context, FreeToolsMenuItemSelectionListener selectionListener) {
        this.context = context;
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_menu_item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeToolsPostMenuItemRequestData item = getItem(position);
        holder.dishName.setText(item.getName());
        holder.dishDesc.setText(item.getDescription());
        // The price is appended after the rupee_symboll string as is.
        holder.dishPrice.setText(context.getResources().getString(R.string.rupee_symboll) + item.getPrice());
        // Set on every bind, because a reused row may still show the previous item's checkmark.
        holder.itemSelect.setImageResource(item.equals(selectedItem) ? R.drawable.checked : R.drawable.unchecked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemSelect;
        public TextView dishName, dishDesc, dishPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemSelect = itemView.findViewById(R.id.itemSelect);
            dishName = itemView.findViewById(R.id.dishName);
            dishDesc = itemView.findViewById(R.id.dishDesc);
            dishPrice = itemView.findViewById(R.id.dishPrice);
            itemView.setOnClickListener(v -> {
                // Skips taps on a holder with no position, such as one being removed, so getItem
                // never receives NO_POSITION.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                FreeToolsPostMenuItemRequestData item = getItem(getAdapterPosition());
                // Tapping the checked item clears it and sends deSelect; tapping any other item
                // replaces the choice and sends only onSelect. At most one item is ever selected,
                // and the listener gets no separate deSelect for the replaced item.
                if (item.equals(selectedItem)) {
                    selectedItem = null;
                    selectionListener.deSelect(item);
                } else {
                    selectedItem = item;
                    selectionListener.onSelect(item);
                }
                // Redraws every row so both the old and the new row update their checkmark.
                notifyDataSetChanged();
            });
        }
    }
}

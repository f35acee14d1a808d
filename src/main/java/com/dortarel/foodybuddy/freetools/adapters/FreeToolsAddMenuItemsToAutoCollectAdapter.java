/*
 * Lists menu items for auto collect, each row showing the name, an optional description and a
 * rounded price. When selectable is true, each row also shows a checkbox image that a tap toggles.
 * The item's own selected flag holds the state, and each toggle is passed to the listener so that
 * the owner can track the selection.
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
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemSelectionChangeListener;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsAddMenuItemsToAutoCollectAdapter extends RecyclerArrayAdapter<FreeToolsPostMenuItemRequestData, FreeToolsAddMenuItemsToAutoCollectAdapter.ViewHolder> {

    public Context context;
    public FreeToolsMenuItemSelectionChangeListener selectionChangeListener;
    public Boolean selectable;

    public FreeToolsAddMenuItemsToAutoCollectAdapter(Context context, FreeToolsMenuItemSelectionChangeListener selectionChangeListener, Boolean selectable) {
        this.context = context;
        this.selectionChangeListener = selectionChangeListener;
        this.selectable = selectable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_auto_collect_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeToolsPostMenuItemRequestData item = getItem(position);
        holder.dishName.setText(item.getName());
        holder.dishDesc.setText(item.getDescription());
        // An empty or null description hides its line, so the row keeps no blank gap.
        holder.dishDesc.setVisibility(item.getDescription() != null && !item.getDescription().isEmpty() ? View.VISIBLE : View.GONE);
        // The price is rounded to whole units, so 99.6 shows as 100, and a null price shows 0.
        holder.dishPrice.setText(context.getResources().getString(R.string.rupee_symboll) + (item.getPrice() != null ? Math.round(item.getPrice()) : 0));
        // Rows are recycled, so both branches set the checkbox visibility explicitly.
        if (selectable) {
            holder.itemSelect.setVisibility(View.VISIBLE);
            holder.itemSelect.setImageResource(item.getSelected() ? R.drawable.checked : R.drawable.unchecked);
        } else {
            holder.itemSelect.setVisibility(View.GONE);
        }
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
                // Taps are ignored when selection is off or when the holder has no adapter
                // position.
                if (!selectable || getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                FreeToolsPostMenuItemRequestData item = getItem(getAdapterPosition());
                // The flag is flipped and the row is redrawn before the listener runs, so the
                // listener sees the new value.
                item.setSelected(!item.getSelected());
                notifyItemChanged(getAdapterPosition());
                selectionChangeListener.selectionToggle(item);
            });
        }
    }
}

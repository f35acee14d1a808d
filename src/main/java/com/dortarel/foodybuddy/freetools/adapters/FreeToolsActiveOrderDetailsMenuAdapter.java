/*
 * Binds the menu lines of one active order to rows that show the item name, the quantity times the
 * unit price, and the line total. The adapter keeps a reference to the list it is given, so the
 * caller must notify the adapter after changing that list.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveOrderMenuItem;

import java.util.List;

public class FreeToolsActiveOrderDetailsMenuAdapter extends RecyclerView.Adapter<FreeToolsActiveOrderDetailsMenuAdapter.ViewHolder> {

    public List<ActiveOrderMenuItem> dataList;
    public Context context;

    public FreeToolsActiveOrderDetailsMenuAdapter(List<ActiveOrderMenuItem> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActiveOrderMenuItem item = dataList.get(position);
        // A line without menu item data shows an empty name instead of failing.
        holder.itemNameText.setText(item.getMenuItemData() != null ? item.getMenuItemData().getName() : "");
        // Both prices are shown as received, each prefixed with the rupee_symboll string. Quantity
        // 2 with unit price 120 reads "2 x " plus the prefix plus "120"; the total is not
        // recomputed from these values.
        holder.itemQuantityText.setText(item.getQuantity() + " x " + context.getResources().getString(R.string.rupee_symboll) + item.getUnitPriceAtOrder());
        holder.itemPriceText.setText(context.getResources().getString(R.string.rupee_symboll) + item.getTotalPriceAtOrder());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_active_order_menu, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView itemNameText, itemQuantityText, itemPriceText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemNameText = itemView.findViewById(R.id.item_name_text);
            itemQuantityText = itemView.findViewById(R.id.item_quantity_text);
            itemPriceText = itemView.findViewById(R.id.item_price_text);
        }
    }
}

/*
 * Binds each per-dish total straight from the caller's list. Rows only read the list, and no row
 * reacts to taps.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveDishOrder;

import java.util.List;

/**
 * Active orders between startDate and endDate summed per dish: veg mark, name, order type,
 * quantity and amount. The list is the caller's, so later pages only need a refresh.
 */
public class MergedActiveOrdersDishViewAdapter extends RecyclerView.Adapter<MergedActiveOrdersDishViewAdapter.ViewHolder> {
    /**
     * Shared with the caller; after the caller changes it, the caller must notify this adapter for
     * the rows to update.
     */
    public List<MergedActiveDishOrder> dataList;
    public Context context;
    public String startDate;
    public String endDate;

    public MergedActiveOrdersDishViewAdapter(List<MergedActiveDishOrder> dataList, Context context, String startDate, String endDate) {
        this.dataList = dataList;
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merged_active_order_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MergedActiveDishOrder dish = dataList.get(position);
        // Only an isVeg of 1 gets the veg mark; 0 or any other value shows the non-veg mark.
        holder.vegIcon.setImageResource(dish.getIsVeg() == 1 ? R.drawable.veg_icon_image : R.drawable.non_veg_icon);
        holder.name.setText(dish.getDishName());
        holder.orderType.setText(dish.getOrderType());
        // Turned into text first, because a bare int passed to setText would be read as a string
        // resource id.
        holder.quantity.setText(String.valueOf(dish.getQuantity()));
        // The amount follows the rupee symbol with no space; for example, an amount of 250 reads
        // as the symbol followed by 250.
        holder.amount.setText(context.getString(R.string.rupee_symbol) + dish.getAmount());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView vegIcon;
        public TextView name;
        public TextView orderType;
        public TextView quantity;
        public TextView amount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are found once here, so each bind only sets their content.
            vegIcon = itemView.findViewById(R.id.dish_view_veg_icon);
            name = itemView.findViewById(R.id.dish_view_name);
            orderType = itemView.findViewById(R.id.dish_view_order_type);
            quantity = itemView.findViewById(R.id.dish_view_quantity);
            amount = itemView.findViewById(R.id.dish_view_amount);
        }
    }
}

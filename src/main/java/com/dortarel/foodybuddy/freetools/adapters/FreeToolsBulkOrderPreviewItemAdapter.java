/*
 * Previews one bulk order as a row per buyer, where every buyer orders the same item at the unit
 * price fixed in the constructor. onBindViewHolder reads the buyer at the position and shows the
 * name, the item name with the buyer's quantity, and the line total.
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
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsBulkOrderPreviewItemAdapter extends RecyclerArrayAdapter<FreeToolsBuyer, FreeToolsBulkOrderPreviewItemAdapter.ViewHolder> {

    public Context context;
    public String itemName;
    /**
     * Unit price, multiplied by each buyer's quantity to get that row's total.
     */
    public int price;

    public FreeToolsBulkOrderPreviewItemAdapter(Context context, String itemName, int price) {
        this.context = context;
        this.itemName = itemName;
        this.price = price;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_bulk_order_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeToolsBuyer buyer = getItem(position);
        holder.buyerName.setText(buyer.getFullName());
        holder.orderItemText.setText(itemName + " x " + buyer.getQuantity());
        // The total is computed per row as price times quantity; with price 120 and quantity 3,
        // the text is the rupee_symboll string followed by 360.
        holder.orderPrice.setText(context.getResources().getString(R.string.rupee_symboll) + (price * buyer.getQuantity()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView buyerName, orderItemText, orderPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            buyerName = itemView.findViewById(R.id.buyerName);
            orderItemText = itemView.findViewById(R.id.orderItemText);
            orderPrice = itemView.findViewById(R.id.orderPrice);
        }
    }
}

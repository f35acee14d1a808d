/*
 * Lists menu items with name, description and price; a row's add-details button opens the screen
 * that turns that menu item into a dish. Each row is bound from the adapter's items by position.
 * The Navigator is built from the constructor's context on each tap.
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
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsMenuItemSyncAdapter extends RecyclerArrayAdapter<FreeToolsPostMenuItemRequestData, FreeToolsMenuItemSyncAdapter.ViewHolder> {

    public Context context;

    public FreeToolsMenuItemSyncAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_menu_item_sync, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeToolsPostMenuItemRequestData item = getItem(position);
        holder.dishName.setText(item.getName());
        holder.dishDesc.setText(item.getDescription());
        // The price follows the rupee_symboll resource string, unformatted.
        holder.dishPrice.setText(context.getResources().getString(R.string.rupee_symboll) + item.getPrice());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dishName, dishDesc, dishPrice, addDetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dishName = itemView.findViewById(R.id.dishName);
            dishDesc = itemView.findViewById(R.id.dishDesc);
            dishPrice = itemView.findViewById(R.id.dishPrice);
            addDetails = itemView.findViewById(R.id.addDetails);
            // Reads the position when tapped, so the item sent to the next screen is the one this
            // reused row currently shows.
            addDetails.setOnClickListener(v -> new Navigator(context).gotoFreeToolsMenuItemToDishActivity(getItem(getAdapterPosition())));
        }
    }
}

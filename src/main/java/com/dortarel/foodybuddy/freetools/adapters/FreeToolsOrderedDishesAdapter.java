/*
 * Shows an order's dishes, one row per menu item, as the dish name with its quantity and a veg or
 * non-veg icon. Rows whose menu item data is null get nothing set.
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
import com.dortarel.foodybuddy.retrofit.pojo.ActiveOrderMenuItem;

import java.util.List;

public class FreeToolsOrderedDishesAdapter extends RecyclerView.Adapter<FreeToolsOrderedDishesAdapter.ViewHolder> {

    public List<ActiveOrderMenuItem> dataList;
    public Context context;

    public FreeToolsOrderedDishesAdapter(List<ActiveOrderMenuItem> dataList, Context context) {

        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_ordered_dish_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if(dataList.get(position).getMenuItemData() != null) {

            // Two spaces come before the "x", e.g. name "Paneer" with quantity 2 shows "Paneer  x
            // 2".
            holder.dishNameText.setText(dataList.get(position).getMenuItemData().getName() + "  x " + dataList.get(position).getQuantity());
            // isVeg picks the icon; any item not marked veg gets the non-veg image.
            if(dataList.get(position).getMenuItemData().isVeg()) {

                holder.vegNonVegIcon.setImageResource(R.drawable.veg_icon_image);
            } else {

                holder.vegNonVegIcon.setImageResource(R.drawable.non_veg_icon);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView vegNonVegIcon;
        public TextView dishNameText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            vegNonVegIcon = itemView.findViewById(R.id.veg_non_veg_icon);
            dishNameText = itemView.findViewById(R.id.dish_name_text);
        }
    }
}

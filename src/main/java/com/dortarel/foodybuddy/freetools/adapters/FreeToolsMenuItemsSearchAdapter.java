/*
 * Lists menu-item search results. Any entry whose id is -1 is shown as a "new item" row with a
 * proceed button instead of as a dish. getItemViewType makes that choice for each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and routes taps
 * to the click listener: proceedClicked for the new-item row and menuItemClicked for an existing
 * dish. No extra row is appended, so the count equals the list size and the -1 entry must already
 * be in the list.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemClickListener;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsMenuItemsSearchAdapter extends RecyclerArrayAdapter<FreeToolsPostMenuItemRequestData, RecyclerView.ViewHolder> {
    public final int ADD_MENU_ITEM_VIEW_TYPE = 2;
    public final int MENU_ITEM_VIEW_TYPE = 1;
    /**
     * Gets proceed taps from new-item rows and taps on existing dish rows.
     */
    public FreeToolsMenuItemClickListener freeToolsMenuItemClickListener;
    public int height = 0;

    public Context context;

    public FreeToolsMenuItemsSearchAdapter(Context context, FreeToolsMenuItemClickListener freeToolsMenuItemClickListener) {
        this.context = context;
        this.freeToolsMenuItemClickListener = freeToolsMenuItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        // The marker lives in the data, so it can sit at any position. For example, a list [dish
        // id 5, entry id -1, dish id 8] shows dish, new-item row, dish.
        if (items.get(position).getId() == -1) {
            return ADD_MENU_ITEM_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FreeToolsMenuItemsSearchAdapter.AddMenuItemViewHolder) {
            // The new-item row shows its entry's own name and description, so whatever the list
            // holds for the -1 entry is what the user sees.
            FreeToolsPostMenuItemRequestData searchCustomMenuRequest = getItem(position);
            ((AddMenuItemViewHolder) holder).name.setText(searchCustomMenuRequest.getName());
            ((AddMenuItemViewHolder)holder).detail.setText(searchCustomMenuRequest.getDescription());
            ((AddMenuItemViewHolder) holder).proceed.setOnClickListener(view -> {
                // The -1 entry itself is passed back, carrying the name and description shown in
                // the row.
                freeToolsMenuItemClickListener.proceedClicked(searchCustomMenuRequest);
            });
        } else {
            FreeToolsPostMenuItemRequestData menuItemRequest = getItem(position);
            ((ViewHolder) holder).dishType.setVisibility(View.GONE);
            ((ViewHolder) holder).dishName.setText(menuItemRequest.getName());
            ((ViewHolder) holder).dishDesc.setText(menuItemRequest.getDescription());
            ((ViewHolder) holder).dishPrice.setText(context.getResources().getString(R.string.rupee_symbol) + menuItemRequest.getPrice());
            ((ViewHolder) holder).parentLayout.setOnClickListener(view -> {
                // Only the parent layout carries the click, and it reports the bound entry
                // captured at bind time.
                freeToolsMenuItemClickListener.menuItemClicked(menuItemRequest);
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the dish type, or a context that is not an Activity, gets the
        // new-item layout.
        if (context != null && context instanceof Activity && viewType == MENU_ITEM_VIEW_TYPE) {
            View viewDateView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.free_tools_menu_dish_item, parent, false);
            return new FreeToolsMenuItemsSearchAdapter.ViewHolder(viewDateView);
        } else {
            View viewDateView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.free_tools_buyer_menuitem_new_item, parent, false);
            return new FreeToolsMenuItemsSearchAdapter.AddMenuItemViewHolder(viewDateView);
        }
    }

    public class AddMenuItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views for the new-item row: its title, detail text and proceed button.
         */
        public RobotoRegularTextView name,detail;
        public RobotoMediumTextView proceed;
        public AddMenuItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            detail = itemView.findViewById(R.id.detail);
            proceed = itemView.findViewById(R.id.proceed);
        }
    }

    /**
     * Dish row views are looked up once per inflated row and reused on every bind of that row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public ImageView dishType;
        public RobotoRegularTextView dishName;
        public RobotoRegularTextView dishDesc;
        public RobotoRegularTextView dishPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            dishType = itemView.findViewById(R.id.dishType);
            dishName = itemView.findViewById(R.id.dishName);
            dishDesc = itemView.findViewById(R.id.dishDesc);
            dishPrice = itemView.findViewById(R.id.dishPrice);
        }
    }

}

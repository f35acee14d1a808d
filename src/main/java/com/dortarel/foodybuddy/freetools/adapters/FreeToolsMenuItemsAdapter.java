/*
 * Shows the menu items being built in the free-tools menu editor, optionally followed by one
 * trailing "add another item" row. getItemCount and getItemViewType both depend on showAddItem:
 * when it is true the count is one more than the item list, and the extra last position gets the
 * add-row type. onCreateViewHolder turns that type into the add layout, and onBindViewHolder wires
 * it to the bulk-add screen. Ordinary rows show a veg or non-veg icon, name, description and
 * price; showAddItem also decides whether a delete button appears and showOptions whether tapping
 * the row reports an options click.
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
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuAddMenuItemActivity;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsItemDeleteListener;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsMenuItemsAdapter extends RecyclerArrayAdapter<FreeToolsPostMenuItemRequestData, RecyclerView.ViewHolder> {
    /**
     * View type codes produced by getItemViewType and tested in onCreateViewHolder; the two values
     * only need to differ.
     */
    public final int ADD_MENU_ITEM_VIEW_TYPE = 2;
    public final int MENU_ITEM_VIEW_TYPE = 1;
    /**
     * Receives both the delete and the options callbacks from item rows.
     */
    public FreeToolsItemDeleteListener freeToolsItemDeleteListener;
    public int height = 0;

    public Context context;
    /**
     * Drives two things at once: whether the trailing add row exists and whether item rows show a
     * delete button.
     */
    public Boolean showAddItem = true;
    public Boolean showOptions = false;

    /**
     * With this constructor the add row and delete buttons stay on and options stay hidden.
     */
    public FreeToolsMenuItemsAdapter(Context context, FreeToolsItemDeleteListener freeToolsItemDeleteListener) {
        this.context = context;
        this.freeToolsItemDeleteListener = freeToolsItemDeleteListener;
    }

    public FreeToolsMenuItemsAdapter(Context context, Boolean showAddItem, Boolean showOptions, FreeToolsItemDeleteListener freeToolsItemDeleteListener) {
        this.context = context;
        this.showAddItem = showAddItem;
        this.freeToolsItemDeleteListener = freeToolsItemDeleteListener;
        this.showOptions = showOptions;
    }

    /**
     * Refreshed from the hosting activity each time the add row is bound, then handed to the
     * bulk-add navigation.
     */
    public boolean isEditMenu = false;

    @Override
    public int getItemCount() {
        // For example, three items with showAddItem true give a count of 4: positions 0 to 2 are
        // items and position 3 is the add row.
        if (showAddItem) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    public int getItemViewType(int position) {
        // Only the position just past the last item can be the add row; with showAddItem false
        // every position is an ordinary item.
        if (position == items.size() && showAddItem) {
            return ADD_MENU_ITEM_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FreeToolsMenuItemsAdapter.AddMenuItemViewHolder) {
            // This cast requires the adapter's context to be the create-menu add-item activity
            // whenever the add row is bound.
            this.isEditMenu = ((FreeToolsCreateMenuAddMenuItemActivity)context).getEditMenu();
            ((AddMenuItemViewHolder) holder).addAnotherItem.setOnClickListener(view -> {
                Navigator navigator = new Navigator(context);
                navigator.gotoMenuItemsBulkAdd(isEditMenu);
            });
        } else {
            FreeToolsPostMenuItemRequestData menuItem = getItem(position);
            // A null veg flag is shown with the non-veg icon.
            if (menuItem.getVeg() != null && menuItem.getVeg()) {
                ((FreeToolsMenuItemsAdapter.ViewHolder) holder).dishType.setImageResource(R.drawable.veg_icon_image);
            } else {
                ((FreeToolsMenuItemsAdapter.ViewHolder) holder).dishType.setImageResource(R.drawable.non_veg_icon);
            }
            if (showAddItem) {
                ((FreeToolsMenuItemsAdapter.ViewHolder) holder).delete.setVisibility(View.VISIBLE);
                ((FreeToolsMenuItemsAdapter.ViewHolder) holder).delete.setOnClickListener(view -> {
                    // The listener is told before the local removal, so it gets the item while it
                    // is still in the adapter's list.
                    freeToolsItemDeleteListener.deleteClicked(menuItem);
                    // Removal goes by the item object rather than the position captured at bind
                    // time; notifyDataSetChanged then rebinds every row, the add row included.
                    items.remove(menuItem);
                    notifyDataSetChanged();
                });
            } else {
                ((FreeToolsMenuItemsAdapter.ViewHolder) holder).delete.setVisibility(View.GONE);
            }
            if (showOptions) {
                ((FreeToolsMenuItemsAdapter.ViewHolder) holder).options.setVisibility(View.VISIBLE);
                ((FreeToolsMenuItemsAdapter.ViewHolder) holder).parentLayout.setOnClickListener(view -> {
                    // The whole row takes the options click, not just the options icon.
                    freeToolsItemDeleteListener.optionsClicked(menuItem);
                });
            } else {
                ((FreeToolsMenuItemsAdapter.ViewHolder) holder).options.setVisibility(View.GONE);
            }
            ((FreeToolsMenuItemsAdapter.ViewHolder) holder).dishName.setText(menuItem.getName());
            ((FreeToolsMenuItemsAdapter.ViewHolder) holder).dishDesc.setText(menuItem.getDescription());
            ((FreeToolsMenuItemsAdapter.ViewHolder) holder).dishPrice.setText(context.getResources().getString(R.string.rupee_symbol) + menuItem.getPrice());
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the item type, or a context that is not an Activity, gets the
        // add-row layout.
        if (context != null && context instanceof Activity && viewType == MENU_ITEM_VIEW_TYPE) {
            View viewDateView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.free_tools_menu_item, parent, false);
            return new FreeToolsMenuItemsAdapter.ViewHolder(viewDateView);
        } else {
            View viewDateView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.free_tools_add_another_item, parent, false);
            return new FreeToolsMenuItemsAdapter.AddMenuItemViewHolder(viewDateView);
        }
    }

    public class AddMenuItemViewHolder extends RecyclerView.ViewHolder {
        public RobotoMediumTextView addAnotherItem;

        public AddMenuItemViewHolder(View itemView) {
            super(itemView);
            addAnotherItem = itemView.findViewById(R.id.addAnotherItem);
        }
    }

    /**
     * Item row views are looked up once per inflated row and reused on every bind of that row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView dishType;
        public RobotoRegularTextView dishName;
        public RobotoRegularTextView dishDesc;
        public RobotoRegularTextView dishPrice;
        public RobotoMediumTextView delete;
        public ImageView options;
        public LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            dishType = itemView.findViewById(R.id.dishType);
            options = itemView.findViewById(R.id.options);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            dishName = itemView.findViewById(R.id.dishName);
            dishDesc = itemView.findViewById(R.id.dishDesc);
            dishPrice = itemView.findViewById(R.id.dishPrice);
            delete = itemView.findViewById(R.id.delete);
        }
    }

}

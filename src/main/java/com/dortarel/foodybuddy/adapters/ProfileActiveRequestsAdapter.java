/*
 * A PopularDishesAdapter that can limit how many items it shows and also keeps a dish status
 * string. With isRestrictSize set, getItemCount caps at two: five items show two and one item
 * shows one, while the items list itself keeps every entry.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import com.dortarel.foodybuddy.adapters.viewholders.RequestClicks;
import com.dortarel.foodybuddy.cart.CartItemsChanged;

public class ProfileActiveRequestsAdapter extends PopularDishesAdapter {

    public String dishStatus;
    public boolean isRestrictSize;

    public ProfileActiveRequestsAdapter(Context context, CartItemsChanged cartItemsChanged, String dishStatus, boolean isRestrictSize) {
        // Shorthand for the full constructor with no RequestClicks handler.
        this(context, cartItemsChanged, dishStatus, isRestrictSize, null);
    }

    public ProfileActiveRequestsAdapter(Context context, CartItemsChanged cartItemsChanged, String dishStatus, boolean isRestrictSize,
                                        RequestClicks requestClicks) {
        super(context, cartItemsChanged, requestClicks);
        this.dishStatus = dishStatus;
        this.isRestrictSize = isRestrictSize;
    }

    @Override
    public int getItemCount() {
        return isRestrictSize ? Math.min(items.size(), 2) : items.size();
    }
}

/*
 * Builds a ProfileActiveRequestsAdapter. When a DishClicks is given, it replaces the click target
 * on the inherited rows field so dish taps go to that listener. With null, whatever the parent set
 * stays.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import com.dortarel.foodybuddy.adapters.viewholders.DishClicks;
import com.dortarel.foodybuddy.adapters.viewholders.RequestClicks;
import com.dortarel.foodybuddy.cart.CartItemsChanged;

public class UserProfileActiveRequestsAdapter extends ProfileActiveRequestsAdapter {

    public UserProfileActiveRequestsAdapter(Context context, CartItemsChanged cartItemsChanged, String dishStatus, boolean isRestrictSize,
                                            RequestClicks requestClicks, DishClicks dishClicks) {
        super(context, cartItemsChanged, dishStatus, isRestrictSize, requestClicks);
        if (dishClicks != null) {
            rows.clickListener = dishClicks;
        }
    }
}

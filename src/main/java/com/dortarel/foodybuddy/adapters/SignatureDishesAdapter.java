/*
 * Reuses PopularDishesAdapter as it is, passing the context, cart callback and request clicks up,
 * and keeps the isToday string and the isFoodyLanding flag in public fields.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import com.dortarel.foodybuddy.adapters.viewholders.RequestClicks;
import com.dortarel.foodybuddy.cart.CartItemsChanged;

public class SignatureDishesAdapter extends PopularDishesAdapter {

    public String isToday;
    public boolean isFoodyLanding;

    public SignatureDishesAdapter(Context context, CartItemsChanged cartItemsChanged, String isToday, RequestClicks requestClicks,
                                  boolean isFoodyLanding) {
        super(context, cartItemsChanged, requestClicks);
        this.isToday = isToday;
        this.isFoodyLanding = isFoodyLanding;
    }
}

/*
 * Both callbacks receive the BuddyCreditStoreItem of the row involved: one for a cart update, one
 * for opening details.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStoreItem;

/** Cart count changes and item taps of the buddy credit store list. */
public interface BuddyCreditStoreCartListener {
    void onCartUpdatedListener(BuddyCreditStoreItem instance);

    void gotoDetailsActivity(BuddyCreditStoreItem instance);
}

/*
 * Both callbacks receive the whole tapped GetFoodiesByPrefsData group rather than a single buyer.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.GetFoodiesByPrefsData;

/** View-all and notify-all taps on a meal-time group of buyers. */
public interface BuddyNotifyAllViewBuyerListeners {
    void viewAllBuyers(GetFoodiesByPrefsData getFoodiesByPrefsData);

    void notifyAllBuyers(GetFoodiesByPrefsData getFoodiesByPrefsData);
}

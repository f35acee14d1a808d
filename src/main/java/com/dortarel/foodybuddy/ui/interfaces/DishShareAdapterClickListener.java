/*
 * Both callbacks pass the GetAllPKFoodiesData of the tapped buyer row and leave the notify or
 * share action to the implementer.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesData;

/** Notify and WhatsApp share taps on a buyer row of the dish share lists. */
public interface DishShareAdapterClickListener {
    void notifyBuyerClicked(GetAllPKFoodiesData data);

    void whatsappShareClicked(GetAllPKFoodiesData data);
}

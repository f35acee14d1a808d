/*
 * Passes the notification type string together with the buyer's GetAllPKFoodiesData.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesData;

/** Proceed tap of the dialog shown before notifying a buyer. */
public interface NotifyPKDialogListener {
    void onProceedClick(String type, GetAllPKFoodiesData data);
}

/*
 * onDisable passes the chosen ApartmentInstanceData, while cancel reports the other answer with no
 * data.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;

/** Answer of the dialog that disables a dish in one apartment. */
public interface DisableDishListener {
    void onDisable(ApartmentInstanceData apartmentInstanceData);

    void cancel();
}

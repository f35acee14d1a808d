/*
 * Kitchen list built on AllKitchensAdapter that also keeps a total kitchens count given as text.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

public class PrivateKitchensAdapter extends AllKitchensAdapter {

    public String totalKitchensCount;

    public PrivateKitchensAdapter(Context context, boolean canJoinKitchen) {
        super(context, null, canJoinKitchen);
    }

    /**
     * Only stores the value; nothing here redraws the list.
     */
    public void setTotalKitchensCount(String totalKitchensCount) {
        this.totalKitchensCount = totalKitchensCount;
    }
}

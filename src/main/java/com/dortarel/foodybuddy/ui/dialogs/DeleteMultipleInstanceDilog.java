/*
 * ConfirmDialog for a batch of time slots; the question counts them and names the day, and yes
 * passes the same list to the listener.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.ui.interfaces.InstanceDeleteListener;

import java.util.ArrayList;

/** Asks before deleting every time slot of a dish on one day; yes hands the whole list over. */
public class DeleteMultipleInstanceDilog extends ConfirmDialog {

    public DeleteMultipleInstanceDilog(Context mContext, ArrayList<DishInstanceData> instancesList, String dishName, InstanceDeleteListener instanceDeleteListener) {
        // The day comes from the first slot's header string; an empty list only leaves out " on
        // …", giving "delete all 0 time slots of X?". With three slots the text reads "all 3 time
        // slots".
        super(mContext, "Are you sure?", "Do you want to delete all " + instancesList.size() + " time slots of " + dishName
                        + (instancesList.isEmpty() ? "" : " on " + instancesList.get(0).getHeaderString()) + "?",
                R.string.yes_string, () -> instanceDeleteListener.onDelete(instancesList));
    }
}

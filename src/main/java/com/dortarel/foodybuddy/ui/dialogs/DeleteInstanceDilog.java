/*
 * ConfirmDialog that names the dish and one slot's preparation time and, on yes, passes that slot
 * to the listener as a list.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.ui.interfaces.InstanceDeleteListener;

import java.util.ArrayList;
import java.util.Collections;

/** Asks before deleting one time slot of a dish; yes hands it over in a one-item list. */
public class DeleteInstanceDilog extends ConfirmDialog {

    public DeleteInstanceDilog(Context mContext, DishInstanceData dishInstanceData, String dishName, InstanceDeleteListener instanceDeleteListener) {
        // The date pattern renders a slot like "Tue, 05 Mar 7:30 PM". singletonList is fixed-size,
        // so it is copied into an ArrayList, the same list type the multi-slot dialog passes.
        super(mContext, "Are you sure?", "Do you want to delete " + dishName + " for "
                        + dishInstanceData.getFormattedPreparationDate("EEE, dd MMM h:mm a") + "?", R.string.yes_string,
                () -> instanceDeleteListener.onDelete(new ArrayList<>(Collections.singletonList(dishInstanceData))));
    }
}

/*
 * Confirms the deletion of time slots that already have orders. The message lists only the ordered
 * slots, formatted by InstanceLimitDialog.slots. Yes passes the full list of slots chosen for
 * deletion, ordered or not, to the listener's delete.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.CheckInstanceMapper;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown when the server reports orders on some of the time slots being deleted. Yes deletes all
 * the chosen slots through the listener.
 */
public class InstanceCheckErrorDialog extends ConfirmDialog {

    public InstanceCheckErrorDialog(Context mContext, List<DishInstanceData> orderedInstances, ArrayList<DishInstanceData> allDeletedInstances,
                                    String dishName, CheckInstanceMapper.CheckInstanceListener checkInstanceListener) {
        // The lambda holds a reference to allDeletedInstances, so the list's contents at the
        // moment yes is tapped are what gets deleted.
        super(mContext, "Are you sure?", dishName + " has orders for these time slots:" + InstanceLimitDialog.slots(orderedInstances)
                + "\nDo you still want to delete them?", R.string.yes_string, () -> checkInstanceListener.delete(allDeletedInstances));
    }
}

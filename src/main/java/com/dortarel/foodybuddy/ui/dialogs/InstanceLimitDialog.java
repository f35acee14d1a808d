/*
 * Warns that some new time slots fall on days that are already full and asks whether to go on. The
 * proceed label and the listener's continueAdding go to ConfirmDialog. The list text comes from
 * slots(), which InstanceCheckErrorDialog also uses.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the new time slots that fall on days already at their limit. Continue adds the others
 * through the listener; cancel adds nothing.
 */
public class InstanceLimitDialog extends ConfirmDialog {

    public interface InstanceLimitListener {
        void continueAdding();
    }

    public InstanceLimitDialog(Context mContext, ArrayList<DishInstanceData> limitReachedList, InstanceLimitListener instanceLimitListener) {
        super(mContext, "Limit reached", "These time slots cannot be added because their day has reached the limit:"
                + slots(limitReachedList) + "\nContinue with the rest?", R.string.proceed, instanceLimitListener::continueAdding);
    }

    /** The slots' times, one a line. */
    static String slots(List<DishInstanceData> instances) {
        // Every slot starts with a newline, so the list begins on the line after the message's
        // colon, and an empty list adds nothing. Each slot shows the short day name, day, short
        // month, 12-hour time and AM/PM marker.
        StringBuilder slots = new StringBuilder();
        for (DishInstanceData data : instances) {
            slots.append("\n").append(data.getFormattedPreparationDate("EEE, dd MMM h:mm a"));
        }
        return slots.toString();
    }
}

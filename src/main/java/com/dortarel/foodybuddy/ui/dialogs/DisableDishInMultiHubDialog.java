/*
 * ConfirmDialog whose question is chosen from hubName and hubCount, with both callbacks of
 * DialogOptionsListener wired: yes to onDisableDish, any cancel to onCancel.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;

/**
 * Asks before disabling a dish: in the one hub named (hubCount 1), in all hubs (-1), or, for
 * "PK_ONLY_DISABLE_OTHERS", in all other hubs so it can go private-kitchen only. Yes reports
 * onDisableDish, every other close onCancel.
 */
public class DisableDishInMultiHubDialog extends ConfirmDialog {

    public interface DialogOptionsListener {
        void onCancel();

        void onDisableDish();
    }

    public DisableDishInMultiHubDialog(Context mContext, DialogOptionsListener dialogOptionsListener, String dishName, int hubCount, String hubName) {
        // The sentinel is checked before hubCount; otherwise only hubCount 1 names the hub, and
        // any other count, such as -1 or 3, reads "all hubs".
        super(mContext, "Are you sure?", "PK_ONLY_DISABLE_OTHERS".equals(hubName)
                        ? "To sell " + dishName + " only in your Private Kitchen, it will be disabled in all other hubs. Continue?"
                        : "Do you want to disable " + dishName + " in " + (hubCount == 1 ? hubName : "all hubs") + "?",
                R.string.yes_string, dialogOptionsListener::onDisableDish);
        // Yes dismisses rather than cancels, so onCancel and onDisableDish never both fire.
        setOnCancelListener(dialog -> dialogOptionsListener.onCancel());
    }
}

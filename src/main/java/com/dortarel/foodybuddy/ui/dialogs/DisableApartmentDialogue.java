/*
 * ConfirmDialog naming the dish and its hub, with the DisableDishListener wired to both outcomes:
 * onDisable for yes, cancel for any other close.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.ui.interfaces.DisableDishListener;

/** Asks before disabling a dish in one apartment. Yes reports onDisable, every other close cancel. */
public class DisableApartmentDialogue extends ConfirmDialog {

    public DisableApartmentDialogue(Context mContext, ApartmentInstanceData apartmentInstanceData, DisableDishListener disableDishListener) {
        super(mContext, "Are you sure?", "Do you want to disable " + apartmentInstanceData.getName() + " in " + apartmentInstanceData.getHubName() + "?",
                R.string.yes_string, () -> disableDishListener.onDisable(apartmentInstanceData));
        // Set in the constructor, before the dialog is shown. Since yes dismisses rather than
        // cancels, this fires only for the cancel text, the back key or an outside tap.
        setOnCancelListener(dialog -> disableDishListener.cancel());
    }
}

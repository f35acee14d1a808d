/*
 * ConfirmDialog with fixed wording whose yes action is the listener's onDelete. No cancel listener
 * is set, so cancelling only closes the dialog.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.interfaces.DeleteDishListener;

/** Asks before deleting a dish; yes hands over to the listener. Reuses the clear-cart layout. */
public class DeleteDishDialog extends ConfirmDialog {

    public DeleteDishDialog(Context mContext, DeleteDishListener deleteDishListener) {
        super(mContext, "Are you sure?", "Do you want to delete this dish?", R.string.yes_string, deleteDishListener::onDelete);
    }
}

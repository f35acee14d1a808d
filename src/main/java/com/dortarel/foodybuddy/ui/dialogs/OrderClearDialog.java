/*
 * Warns that going back empties the cart. It passes ConfirmDialog a fixed title and message, with
 * the listener's onClearSelected as the yes action.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;

/** Asks, on leaving the cash-only orders, whether to clear the cart; yes calls onClearSelected. */
public class OrderClearDialog extends ConfirmDialog {

    public interface ClearListener {
        void onClearSelected();
    }

    public OrderClearDialog(Context mContext, ClearListener clearListener) {
        super(mContext, "Are you sure?", "Going back will clear the items in your cart. Do you want to continue?",
                R.string.yes_string, clearListener::onClearSelected);
    }
}

/*
 * Two-button yes/cancel dialog that the confirmation dialogs in this package extend by passing
 * texts and a Runnable. The heading, description and yes label are fixed at construction and
 * written into the views in onCreate. Tapping yes runs the Runnable and then dismisses; every
 * other way of closing goes through cancel().
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/** A question on the clear-cart layout; yes runs onYes, cancel cancels the dialog (its cancel listener, if any). */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public TextView yesTextView;
    public TextView noTextView;
    private final String heading;
    private final String description;
    /**
     * A string resource id, resolved with getString only in onCreate.
     */
    private final int yesText;
    private final Runnable onYes;

    public ConfirmDialog(Context mContext, String heading, String description, int yesText, Runnable onYes) {
        super(mContext);
        this.mContext = mContext;
        this.heading = heading;
        this.description = description;
        this.yesText = yesText;
        this.onYes = onYes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText(heading);
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText(description);
        yesTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        noTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);
        yesTextView.setText(mContext.getString(yesText));
        noTextView.setText(mContext.getString(R.string.cancel));
        yesTextView.setOnClickListener(this);
        noTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The action runs before dismiss; because dismiss does not fire the cancel listener, a
        // subclass that sets one hears about exactly one outcome, yes or cancel.
        if (v == yesTextView) {
            onYes.run();
            dismiss();
        } else {
            // The cancel text and the back key both land here, so they share the same cancel
            // listener.
            cancel();
        }
    }
}

/*
 * Turns the clear-cart layout into a one-button notice with fixed text. The yes button becomes OK
 * and only dismisses, and the no button is hidden. The dialog has no listener, so closing it
 * changes nothing elsewhere.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/** Tells the seller that the cost of an enabled dish cannot be changed. */
public class PriceChangeErrorDialog extends Dialog {

    public Context mContext;

    public PriceChangeErrorDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Cannot change price");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText(
                "This dish is enabled. Disable it in all hubs before changing its cost.");
        TextView okTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        okTextView.setText("OK");
        okTextView.setOnClickListener(v -> dismiss());
        // GONE rather than INVISIBLE means the hidden button takes no layout space, so OK is laid
        // out on its own.
        findViewById(R.id.clear_cart__dialog_no_text_view).setVisibility(View.GONE);
    }
}

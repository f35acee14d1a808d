/*
 * Explains, for one buyer in data, why no notice is sent straight away, and offers the matching
 * next step. onCreate reuses the clear-cart layout, chooses the message and proceed label from
 * type, and sets the buyer's name as the heading. onClick passes type and data to the listener
 * only on proceed and always dismisses afterwards, so the listener decides what proceed means for
 * each type.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesData;
import com.dortarel.foodybuddy.ui.interfaces.NotifyPKDialogListener;

/**
 * Explains why a buyer is not notified straight away: "NON_IN_APP" (not on the app: proceed
 * invites), "NOTIFIED_ALREADY", or "NOTIFIED_OTHER_DISH" (proceed notifies anyway). Proceed hands
 * the type and buyer to the listener.
 */
public class NotifyPKBuyersInfoDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public String type;
    public NotifyPKDialogListener notifyPKDialogListener;
    public GetAllPKFoodiesData data;
    public TextView proceedTextView;
    public TextView cancelTextView;

    public NotifyPKBuyersInfoDialog(Context mContext, String type, NotifyPKDialogListener notifyPKDialogListener, GetAllPKFoodiesData data) {
        super(mContext);
        this.mContext = mContext;
        this.type = type;
        this.notifyPKDialogListener = notifyPKDialogListener;
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        String description;
        proceedTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        cancelTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);
        // Types are matched without regard to case. Any other value, including null, gets the
        // notify-anyway text, because equalsIgnoreCase called on a constant returns false for
        // null.
        if ("NON_IN_APP".equalsIgnoreCase(type)) {
            description = data.getName() + " is not on the app yet. Invite them to download it?";
            proceedTextView.setText("Invite");
        } else if ("NOTIFIED_ALREADY".equalsIgnoreCase(type)) {
            description = data.getName() + " has already been notified about this dish.";
            proceedTextView.setText("OK");
            // Only OK remains here, but tapping it still calls onProceedClick with this type, so
            // the listener receives NOTIFIED_ALREADY as well.
            cancelTextView.setVisibility(View.GONE);
        } else {
            description = data.getName() + " has already been notified about another dish. Notify about this one too?";
            proceedTextView.setText("Notify");
        }
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText(data.getName());
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText(description);
        // The cancel label is set for every type, even when the view has just been hidden.
        cancelTextView.setText(mContext.getString(R.string.cancel));
        proceedTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == proceedTextView) {
            // Cancel skips this call. Both buttons then fall through to dismiss.
            notifyPKDialogListener.onProceedClick(type, data);
        }
        dismiss();
    }
}

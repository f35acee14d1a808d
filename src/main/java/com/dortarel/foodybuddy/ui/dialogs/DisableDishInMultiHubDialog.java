package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/**
 * Asks before disabling a dish: in the one hub named (hubCount 1), in all hubs (-1), or, for
 * "PK_ONLY_DISABLE_OTHERS", in all other hubs so it can go private-kitchen only. Yes reports
 * onDisableDish, every other close onCancel.
 */
public class DisableDishInMultiHubDialog extends Dialog implements View.OnClickListener {

    public interface DialogOptionsListener {
        void onCancel();

        void onDisableDish();
    }

    public Context mContext;
    public DialogOptionsListener dialogOptionsListener;
    public String dishName;
    public int hubCount;
    public String hubName;
    public TextView yesTextView;
    public TextView noTextView;

    public DisableDishInMultiHubDialog(Context mContext, DialogOptionsListener dialogOptionsListener, String dishName, int hubCount, String hubName) {
        super(mContext);
        this.mContext = mContext;
        this.dialogOptionsListener = dialogOptionsListener;
        this.dishName = dishName;
        this.hubCount = hubCount;
        this.hubName = hubName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        String description;
        if ("PK_ONLY_DISABLE_OTHERS".equals(hubName)) {
            description = "To sell " + dishName + " only in your Private Kitchen, it will be disabled in all other hubs. Continue?";
        } else if (hubCount == 1) {
            description = "Do you want to disable " + dishName + " in " + hubName + "?";
        } else {
            description = "Do you want to disable " + dishName + " in all hubs?";
        }
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Are you sure?");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText(description);
        yesTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        noTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);
        yesTextView.setText(mContext.getString(R.string.yes_string));
        noTextView.setText(mContext.getString(R.string.cancel));
        yesTextView.setOnClickListener(this);
        noTextView.setOnClickListener(this);
        setOnCancelListener(dialog -> dialogOptionsListener.onCancel());
    }

    @Override
    public void onClick(View v) {
        if (v == yesTextView) {
            dialogOptionsListener.onDisableDish();
            dismiss();
        } else {
            cancel();
        }
    }
}

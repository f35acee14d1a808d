/*
 * Reuses the order-confirmation layout as a two-choice sheet: the title is hidden, and the yes and
 * no views become e-mail and call. Each tap starts an outside app through an intent and then
 * closes the sheet.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;

/**
 * Contact-us sheet: write to the support e-mail or dial the support number.
 */
public class FeedBackDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public TextView emailTextView;
    public TextView callTextView;

    public FeedBackDialog(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_order_layout);
        // Set after setContentView so the sheet fills the screen width.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.titleTextView).setVisibility(View.GONE);
        emailTextView = (TextView) findViewById(R.id.yesTextView);
        callTextView = (TextView) findViewById(R.id.noTextView);
        emailTextView.setText(mContext.getString(R.string.email_us));
        callTextView.setText(mContext.getString(R.string.call_us));
        emailTextView.setOnClickListener(this);
        callTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == emailTextView) {
            // The address is URI-encoded after "mailto:" so any special characters in it still
            // form a valid URI, and ACTION_SENDTO with mailto reaches e-mail apps; the chooser
            // lets the user pick one.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(
                    "mailto:" + Uri.encode(mContext.getString(R.string.support_email))));
            mContext.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } else if (v == callTextView) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call; the
            // resource string is parsed as it stands, with no scheme added.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(mContext.getString(R.string.support_phone)));
            mContext.startActivity(callIntent);
        }
        // Reached for both choices, so the sheet closes once the intent has been sent.
        dismiss();
    }
}

package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/** Offers to clear the closed requests (confirmed, rejected, expired counts); yes calls onSelectClear. */
public class FoodyRequestClearDialog extends Dialog implements View.OnClickListener {

    public interface ClearListener {
        void onSelectClear();
    }

    public Context mContext;
    public ClearListener clearListener;
    public int confirmedCount;
    public int rejectedCount;
    public int expiredCount;
    public String isBuddy;
    public TextView yesTextView;
    public TextView noTextView;

    public FoodyRequestClearDialog(Context mContext, ClearListener clearListener, int confirmedCount, int rejectedCount, int expiredCount, String isBuddy) {
        super(mContext);
        this.mContext = mContext;
        this.clearListener = clearListener;
        this.confirmedCount = confirmedCount;
        this.rejectedCount = rejectedCount;
        this.expiredCount = expiredCount;
        this.isBuddy = isBuddy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        StringBuilder counts = new StringBuilder();
        appendCount(counts, confirmedCount, "confirmed");
        appendCount(counts, rejectedCount, "rejected");
        appendCount(counts, expiredCount, "expired");
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Clear requests?");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText("You have " + counts
                + (confirmedCount + rejectedCount + expiredCount == 1 ? " request" : " requests") + ". Do you want to clear them?");
        yesTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        noTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);
        yesTextView.setText(mContext.getString(R.string.yes_string));
        noTextView.setText(mContext.getString(R.string.cancel));
        yesTextView.setOnClickListener(this);
        noTextView.setOnClickListener(this);
    }

    private void appendCount(StringBuilder counts, int count, String status) {
        if (count > 0) {
            counts.append(counts.length() > 0 ? ", " : "").append(count).append(" ").append(status);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == yesTextView) {
            clearListener.onSelectClear();
        }
        dismiss();
    }
}

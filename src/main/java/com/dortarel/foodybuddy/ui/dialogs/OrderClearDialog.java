package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/** Asks, on leaving the cash-only orders, whether to clear the cart; yes calls onClearSelected. */
public class OrderClearDialog extends Dialog implements View.OnClickListener {

    public interface ClearListener {
        void onClearSelected();
    }

    public Context mContext;
    public ClearListener clearListener;
    public TextView yesTextView;
    public TextView noTextView;

    public OrderClearDialog(Context mContext, ClearListener clearListener) {
        super(mContext);
        this.mContext = mContext;
        this.clearListener = clearListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Are you sure?");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText("Going back will clear the items in your cart. Do you want to continue?");
        yesTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        noTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);
        yesTextView.setText(mContext.getString(R.string.yes_string));
        noTextView.setText(mContext.getString(R.string.cancel));
        yesTextView.setOnClickListener(this);
        noTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == yesTextView) {
            clearListener.onClearSelected();
        }
        dismiss();
    }
}

package com.dortarel.foodybuddy.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ClearAmountResponse;
import com.dortarel.foodybuddy.mappers.ClearAmountMapper;
import com.dortarel.foodybuddy.ui.AccountSummaryActivity;

/**
 * Two steps: enter an amount up to the pending dues, then confirm it before the clear request is
 * sent.
 */
public class ClearAmountDialog extends Dialog implements View.OnClickListener {

    /**
     * Upper bound for the entered amount, compared as a whole number.
     */
    public int pendingAmount;
    public Context ctx;
    public TextView cancelAmountTextview, submitTextview, cancelConfirmAmountTextview, confirmTextview,
                    confirmAmountDescriptionTextview;
    public EditText amountEdittext;
    public LinearLayout amountLayout, confirmLayout;

    /**
     * Constructor to initialise the dialog
     * @param pendingAmount     Amount pending
     * @param ctx               Context of the activity
     */
    public ClearAmountDialog(int pendingAmount, Context ctx) {
        super(ctx);
        this.ctx = ctx;
        this.pendingAmount = pendingAmount;
    }

    /**
     * onClick listener for the dialog views
     * @param view      The view that has been clicked
     */
    @Override
    public void onClick(View view) {
        if (view == cancelAmountTextview)           //The request amount is cancelled
        {
            cancel();
        } else if (view == submitTextview)          //Submit the amount to be cleared and check the entered amount for validity
        {
            // Valid when the field is non-empty and its integer value is at most pendingAmount; 0
            // passes. Example: pending 500, entry 600 gives the "cannot be greater than 500"
            // toast, entry 500 moves to confirmation.
            try {
            if (amountEdittext.getText().toString().length() != 0 && Integer.parseInt(amountEdittext.getText().toString()) <= pendingAmount)  //Valid Amount
            {
                confirmAmountDescriptionTextview.setText("You will be raising a request to clear Rs." + amountEdittext.getText() + ". The amount will be removed from your pending dues.");
                amountLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
            } else if(amountEdittext.getText().toString().trim().length() != 0) {             //Invalid amount
                Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(), "Amount cannot be greater than " + pendingAmount,
                        Toast.LENGTH_LONG).show();
            }
            else{
                Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(), "Please enter correct amount",
                        Toast.LENGTH_LONG).show();
            }
            } catch (NumberFormatException e) {                //Amount is not a whole number
                Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(), "Please enter correct amount",
                        Toast.LENGTH_LONG).show();
            }
        } else if (view == cancelConfirmAmountTextview)         //The request to release amount is cancelled
        {
            cancel();
        } else if (view == confirmTextview)                     //The request to clear the given amount is confirmed
        {
            // Sends the field text as typed, not the parsed number; the dialog stays open until
            // the response arrives.
            new ClearAmountMapper().clearAmount(ctx, amountEdittext.getText().toString(), listener);
        }
    }

    /**
     * Dialog onCreate function to initialise the dialog
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_amount);
        cancelAmountTextview = (TextView) findViewById(R.id.cancel_amount_textview);
        submitTextview = (TextView) findViewById(R.id.submit_textview);
        cancelConfirmAmountTextview = (TextView) findViewById(R.id.cancel_confirm_amount_textview);
        confirmTextview = (TextView) findViewById(R.id.confirm_textview);
        confirmAmountDescriptionTextview = (TextView) findViewById(R.id.confirm_amount_description_textview);
        amountEdittext = (EditText) findViewById(R.id.amount_edittext);
        amountLayout = (LinearLayout) findViewById(R.id.amount_layout);
        confirmLayout = (LinearLayout) findViewById(R.id.confirm_layout);
        cancelAmountTextview.setOnClickListener(this);
        submitTextview.setOnClickListener(this);
        cancelConfirmAmountTextview.setOnClickListener(this);
        confirmTextview.setOnClickListener(this);
    }

    /**
     * Listener for the clear pending amount service
     */
    public ClearAmountMapper.ClearAmountListener listener = new ClearAmountMapper.ClearAmountListener() {
        @Override
        public void onSuccess(ClearAmountResponse clearAmountResponse) {
            // ctx must be an AccountSummaryActivity, or the cast throws; on success that activity
            // is finished and a new one started in its place.
            if (clearAmountResponse.getSuccess())           //Successfully requested to clear amount
            {
                ((AccountSummaryActivity) ctx).finish();
                ctx.startActivity(new Intent(ctx, AccountSummaryActivity.class));
            } else {                                        //The amount cannot be cleared
                // Prefixing "" turns a null message into the text "null" rather than failing.
                Toast.makeText(ctx, "" + clearAmountResponse.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };


}

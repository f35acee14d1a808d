package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;

import java.util.ArrayList;

/**
 * Lists the new time slots that fall on days already at their limit. Continue adds the others
 * through the listener; cancel adds nothing.
 */
public class InstanceLimitDialog extends Dialog implements View.OnClickListener {

    public interface InstanceLimitListener {
        void continueAdding();
    }

    public Context mContext;
    public ArrayList<DishInstanceData> limitReachedList;
    public InstanceLimitListener instanceLimitListener;
    public TextView yesTextView;
    public TextView noTextView;

    public InstanceLimitDialog(Context mContext, ArrayList<DishInstanceData> limitReachedList, InstanceLimitListener instanceLimitListener) {
        super(mContext);
        this.mContext = mContext;
        this.limitReachedList = limitReachedList;
        this.instanceLimitListener = instanceLimitListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        StringBuilder slots = new StringBuilder();
        for (DishInstanceData data : limitReachedList) {
            slots.append("\n").append(data.getFormattedPreparationDate("EEE, dd MMM h:mm a"));
        }
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Limit reached");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText(
                "These time slots cannot be added because their day has reached the limit:" + slots + "\nContinue with the rest?");
        yesTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        noTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);
        yesTextView.setText(mContext.getString(R.string.proceed));
        noTextView.setText(mContext.getString(R.string.cancel));
        yesTextView.setOnClickListener(this);
        noTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == yesTextView) {
            instanceLimitListener.continueAdding();
        }
        dismiss();
    }
}

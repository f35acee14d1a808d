package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.ui.interfaces.InstanceDeleteListener;

import java.util.ArrayList;

/** Asks before deleting every time slot of a dish on one day; yes hands the whole list over. */
public class DeleteMultipleInstanceDilog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public ArrayList<DishInstanceData> instancesList;
    public String dishName;
    public InstanceDeleteListener instanceDeleteListener;
    public TextView yesTextView;
    public TextView noTextView;

    public DeleteMultipleInstanceDilog(Context mContext, ArrayList<DishInstanceData> instancesList, String dishName, InstanceDeleteListener instanceDeleteListener) {
        super(mContext);
        this.mContext = mContext;
        this.instancesList = instancesList;
        this.dishName = dishName;
        this.instanceDeleteListener = instanceDeleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        String day = instancesList.isEmpty() ? "" : " on " + instancesList.get(0).getHeaderString();
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Are you sure?");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText("Do you want to delete all " + instancesList.size()
                + " time slots of " + dishName + day + "?");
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
            instanceDeleteListener.onDelete(instancesList);
        }
        dismiss();
    }
}

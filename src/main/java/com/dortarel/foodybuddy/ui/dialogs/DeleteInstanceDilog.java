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

/** Asks before deleting one time slot of a dish; yes hands it over in a one-item list. */
public class DeleteInstanceDilog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public DishInstanceData dishInstanceData;
    public String dishName;
    public InstanceDeleteListener instanceDeleteListener;
    public TextView yesTextView;
    public TextView noTextView;

    public DeleteInstanceDilog(Context mContext, DishInstanceData dishInstanceData, String dishName, InstanceDeleteListener instanceDeleteListener) {
        super(mContext);
        this.mContext = mContext;
        this.dishInstanceData = dishInstanceData;
        this.dishName = dishName;
        this.instanceDeleteListener = instanceDeleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Are you sure?");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText("Do you want to delete " + dishName + " for "
                + dishInstanceData.getFormattedPreparationDate("EEE, dd MMM h:mm a") + "?");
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
            ArrayList<DishInstanceData> list = new ArrayList<>();
            list.add(dishInstanceData);
            instanceDeleteListener.onDelete(list);
        }
        dismiss();
    }
}

package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.CheckInstanceMapper;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown when the server reports orders on some of the time slots being deleted. Yes deletes all
 * the chosen slots through the listener.
 */
public class InstanceCheckErrorDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public List<DishInstanceData> orderedInstances;
    public ArrayList<DishInstanceData> allDeletedInstances;
    public String dishName;
    public CheckInstanceMapper.CheckInstanceListener checkInstanceListener;
    public TextView yesTextView;
    public TextView noTextView;

    public InstanceCheckErrorDialog(Context mContext, List<DishInstanceData> orderedInstances, ArrayList<DishInstanceData> allDeletedInstances,
                                    String dishName, CheckInstanceMapper.CheckInstanceListener checkInstanceListener) {
        super(mContext);
        this.mContext = mContext;
        this.orderedInstances = orderedInstances;
        this.allDeletedInstances = allDeletedInstances;
        this.dishName = dishName;
        this.checkInstanceListener = checkInstanceListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        StringBuilder slots = new StringBuilder();
        for (DishInstanceData data : orderedInstances) {
            slots.append("\n").append(data.getFormattedPreparationDate("EEE, dd MMM h:mm a"));
        }
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Are you sure?");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText(dishName
                + " has orders for these time slots:" + slots + "\nDo you still want to delete them?");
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
            checkInstanceListener.delete(allDeletedInstances);
        }
        dismiss();
    }
}

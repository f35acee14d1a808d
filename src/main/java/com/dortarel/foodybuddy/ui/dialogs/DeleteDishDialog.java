package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.interfaces.DeleteDishListener;

/** Asks before deleting a dish; yes hands over to the listener. Reuses the clear-cart layout. */
public class DeleteDishDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public DeleteDishListener deleteDishListener;
    public TextView yesTextView;
    public TextView noTextView;

    public DeleteDishDialog(Context mContext, DeleteDishListener deleteDishListener) {
        super(mContext);
        this.mContext = mContext;
        this.deleteDishListener = deleteDishListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText("Are you sure?");
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText("Do you want to delete this dish?");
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
            deleteDishListener.onDelete();
        }
        dismiss();
    }
}

/*
 * Asks the user to confirm disabling one menu dish in all apartments, reusing the clear-cart
 * layout with its own texts, and reports the answer to a DisableSIngleAPartment listener. Yes
 * calls onDisableDish with the dish; the No button and any cancel, such as back press, call
 * cancel. Every path then dismisses the dialog.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.ui.interfaces.DisableSIngleAPartment;
import com.dortarel.foodybuddy.utils.DateUtil;

public class SingleDishDisableDialog extends Dialog implements View.OnClickListener {

    public String dialogDescription = "";
    public String hubName = "";
    public String dishName = "";
    public Context mContext;
    public TextView headingTextView;
    public TextView dialogDescriptionTextView;
    public TextView yesTextView;
    public TextView noTextView;
    public DateUtil dateUtil;
    public MenuDish menuDish;
    public DisableSIngleAPartment disableListener;
    public String apartmentName;

    /**
     * menuDish must be non-null, since onCreate reads its name for the question text; the listener
     * is called on every outcome, so it must be non-null too.
     */
    public SingleDishDisableDialog(@NonNull Context mContext, MenuDish menuDish, DisableSIngleAPartment disableListener) {
        super(mContext);
        this.mContext = mContext;

        dateUtil = new DateUtil();
        this.disableListener = disableListener;
        this.menuDish = menuDish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout belongs to the clear-cart dialog, which is why the view ids carry clear_cart
        // names; every visible text is overwritten below.
        setContentView(R.layout.dialog_clear_cart);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        headingTextView = (TextView) findViewById(R.id.clear_cart_headding_text_view);
        dialogDescriptionTextView = (TextView) findViewById(R.id.clear_cart_dialog_description_text_view);
        yesTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        noTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);

        headingTextView.setText("Are you sure?");
        String description = "Do you want to disable " + menuDish.getName() + " in all Apartments?";

        dialogDescriptionTextView.setText(description);
        yesTextView.setText(getContext().getString(R.string.yes_string));
        noTextView.setText(getContext().getString(R.string.cancel));
        headingTextView.setVisibility(View.VISIBLE);

        yesTextView.setOnClickListener(this);
        noTextView.setOnClickListener(this);

        // A cancel, for example from back press, reaches the listener just as the No button does,
        // so the caller hears back even when neither button was tapped.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                disableListener.cancel();
                SingleDishDisableDialog.this.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id has a double underscore, unlike the yes id; it must match the layout
            // exactly, or taps on No would fall through the switch and do nothing.
            case R.id.clear_cart__dialog_no_text_view:
                disableListener.cancel();
                this.dismiss();
                break;

            case R.id.clear_cart_dialog_yes_text_view:
                disableListener.onDisableDish(menuDish);
                this.dismiss();
                break;
        }
    }
}

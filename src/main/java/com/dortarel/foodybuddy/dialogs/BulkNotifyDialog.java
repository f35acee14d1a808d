/*
 * Shows a confirmation dialog telling a seller how many of their buyers have the app and offering
 * to notify them all about a dish. The two counts come in through the constructor and are only
 * used when onCreate builds the title, message and button text. Proceed calls the supplied
 * listener and then closes the dialog; go back only closes it.
 */
package com.dortarel.foodybuddy.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.interfaces.BulkDishShareWarningDialogListener;

public class BulkNotifyDialog extends Dialog implements View.OnClickListener {

    public String inAppBuyers, totalPkFoodies;
    public Context context;
    public TextView dialogMsg, titleDialog, goBack, proceedButton;
    public BulkDishShareWarningDialogListener bulkDishShareWarningDialogListener;

    /**
     * The counts are kept as strings and inserted verbatim into the text, so nothing here parses
     * or checks them.
     */
    public BulkNotifyDialog(Context context, String inAppBuyers, String totalPkFoodies, BulkDishShareWarningDialogListener bulkDishShareWarningDialogListener) {
        super(context);
        this.context = context;
        this.inAppBuyers = inAppBuyers;
        this.totalPkFoodies = totalPkFoodies;
        this.bulkDishShareWarningDialogListener = bulkDishShareWarningDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dish_share_warn);
        titleDialog = (TextView) findViewById(R.id.titleDialog);
        goBack = (TextView) findViewById(R.id.goBack);
        dialogMsg = (TextView) findViewById(R.id.dialogMsg);
        proceedButton = (TextView) findViewById(R.id.proceedButton);
        // For example, inAppBuyers "12" and totalPkFoodies "40" give the title "Notify 12/40
        // Buyers".
        titleDialog.setText("Notify " + inAppBuyers+"/"+totalPkFoodies + " Buyers");

        dialogMsg.setText( inAppBuyers + " of your " + totalPkFoodies + " buyers in your kitchen have installed FoodyBuddy. You can notify all " + inAppBuyers + " of your buyers who have installed FoodyBuddy about this dish with one click.");
        proceedButton.setText("Notify All " + inAppBuyers + " Buyers");

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so its work starts while the dialog is still
                // showing.
                bulkDishShareWarningDialogListener.proceedClickListener();
                dismiss();
            }
        });

        // Going back never calls the listener, so the caller gets no callback for this choice.
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }
}

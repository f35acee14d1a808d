/*
 * Full-width two-button dialog whose title and button text depend on isUnHide, while the value
 * sent on approve depends on isHide. Approve sends onApprove and then dismisses; every other close
 * goes through cancel() and so reaches onCancel.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;

/**
 * Asks before hiding a signature dish from the seller profile, or showing it again. Approve hands
 * the new hidden status to the listener: "1" to hide, "0" to unhide.
 */
public class DiscardImageDialog extends Dialog implements View.OnClickListener {

    /**
     * onApprove gets the hidden status as a string, "1" or "0", not a boolean.
     */
    public interface DialogOptionsListener {
        void onApprove(String message);

        void onCancel();
    }

    public Context mContext;
    public DialogOptionsListener dialogOptionsListener;
    public boolean isHide;
    public boolean isUnHide;
    public TextView titleTextView;
    public TextView approveTextView;
    public TextView cancelTextView;

    public DiscardImageDialog(@NonNull Context mContext, DialogOptionsListener dialogOptionsListener, boolean isHide, boolean isUnHide) {
        super(mContext);
        this.mContext = mContext;
        this.dialogOptionsListener = dialogOptionsListener;
        this.isHide = isHide;
        this.isUnHide = isUnHide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discard_image_dialog);
        // Set after setContentView so the window spans the screen width and is only as tall as its
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        approveTextView = (TextView) findViewById(R.id.discard);
        cancelTextView = (TextView) findViewById(R.id.cancel);
        // Only isUnHide picks the texts; the hide wording is the default.
        if (isUnHide) {
            titleTextView.setText(mContext.getString(R.string.unhide_dish_question));
            approveTextView.setText(mContext.getString(R.string.unhide));
        } else {
            titleTextView.setText(mContext.getString(R.string.hide_dish_question));
            approveTextView.setText(mContext.getString(R.string.hide));
        }
        approveTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        // Covers the cancel text, the back key and outside taps in one place.
        setOnCancelListener(dialog -> dialogOptionsListener.onCancel());
    }

    @Override
    public void onClick(View v) {
        if (v == approveTextView) {
            // dismiss does not fire the cancel listener, so approving never also reports onCancel.
            dialogOptionsListener.onApprove(isHide ? "1" : "0");
            dismiss();
        } else {
            cancel();
        }
    }
}

/*
 * Shows the feedback layout in a dialog without a window title. The class sets no text and wires
 * no views, so everything shown comes from dialog_user_app_feedback.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;

/**
 * Asks the seller for feedback on the app. Opens with its title.
 */
public class UserAppFeedbackDialog extends Dialog {

    public Context mContext;

    public UserAppFeedbackDialog(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_app_feedback);
    }
}

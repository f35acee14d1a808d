/*
 * Shows the outcome of a class or store order from two extras. A success picks the class message
 * or the goodies message according to isClass. Any failure shows one shared message, and a missing
 * "isSuccess" extra counts as a failure.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

public class ClassStoreOrderResponseActivity extends BaseActivity {

    public boolean isSuccess;
    public boolean isClass;
    public TextView messageTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_store_order_response);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_class_store_order_response));
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        isClass = getIntent().getBooleanExtra("isClass", false);
        messageTextView = findViewById(R.id.order_message_text_view);
        if (isSuccess) {
            messageTextView.setText(isClass ? R.string.class_order_success : R.string.goodies_order_success);
        } else {
            messageTextView.setText(R.string.class_store_order_failed);
        }
    }
}

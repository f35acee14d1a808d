/*
 * Records the user's agreement to the promise in preferences, then reports RESULT_OK to the caller
 * and closes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * The FoodyBuddy promise: agreeing records it for the side given in "user_type" (FOODY or BUDDY).
 */
public class PromisePage extends BaseActivity {

    /**
     * Compared case-insensitively with BUDDY. Any other value, including null when the extra is
     * missing, counts as the buyer side.
     */
    public String userType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promise_page);
        userType = getIntent().getStringExtra("user_type");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_promise_page));
        findViewById(R.id.agree_promise_button).setOnClickListener(v -> {
            if ("BUDDY".equalsIgnoreCase(userType)) {
                preferences.setBuddyPromiseAgreed(true);
            } else {
                preferences.setFoodyPromiseAgreed(true);
            }
            // The result is set only on agreeing; leaving any other way gives the caller the
            // default cancelled result.
            setResult(RESULT_OK);
            finish();
        });
    }
}

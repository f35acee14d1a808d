/*
 * Shows whether a referral went through, using the name, phone and success flag passed in as
 * extras, and offers to refer again. A missing "isSuccess" extra counts as a failure. The
 * refer-again button returns to the referral page with the flag that makes it reload the referred
 * list.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

public class BuddyReferralResultActivity extends BaseActivity {

    public String name;
    public String phone;
    public boolean isSuccess;
    public TextView messageTextView, referAgainTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_referral_result);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_referral_result));
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        messageTextView = findViewById(R.id.referral_message_text_view);
        // Both messages take the name and phone as format arguments, so a missing extra appears in
        // the text as "null".
        messageTextView.setText(getString(isSuccess ? R.string.referral_success : R.string.referral_failed, name, phone));
        referAgainTextView = findViewById(R.id.refer_again_text_view);
        referAgainTextView.setText(R.string.refer_again_text_view);
        referAgainTextView.setOnClickListener(v -> navigator.gotoBuddyReferralPageFromResult(true));
    }
}

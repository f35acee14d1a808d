/*
 * Reads two intent extras and then sets up the toolbar with a back icon and the screen title.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Introduces referrals (up to "maxCredit" credits). Opens with its title.
 */
public class ReferralFTUEActivity extends BaseActivity {

    /**
     * False unless the caller explicitly passes true.
     */
    public boolean isFromLearnMore;
    public int maxCredit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_ftue);
        isFromLearnMore = getIntent().getBooleanExtra("isFromLearnMore", false);
        // Defaults to 0 credits when the caller leaves out the extra.
        maxCredit = getIntent().getIntExtra("maxCredit", 0);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_referral_ftue));
    }
}

/*
 * Reads the level-up extras into fields and shows a single line, built from the level string,
 * under a toolbar with a back icon.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/**
 * Shown when a seller reaches "level" ("questIdArr" done).
 */
public class SellerQuestLevelUpActivity extends BaseActivity {

    public String level;
    public int questCount;
    public String[] questIdArr;
    public boolean isCreditWon, isBuddyChallenge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_quest_level_up);
        level = getIntent().getStringExtra("level");
        // A missing extra falls back to 0, null or false; a missing level is still formatted into
        // the text.
        questCount = getIntent().getIntExtra("questCount", 0);
        questIdArr = getIntent().getStringArrayExtra("questIdArr");
        isCreditWon = getIntent().getBooleanExtra("isCreditWon", false);
        isBuddyChallenge = getIntent().getBooleanExtra("isBuddyChallenge", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_seller_quest_level_up));
        ((TextView) findViewById(R.id.level_up_text)).setText(getString(R.string.sellacct_level_up, level));
    }
}

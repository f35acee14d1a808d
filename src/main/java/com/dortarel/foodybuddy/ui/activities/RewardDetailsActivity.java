/*
 * Opens the reward details screen: it copies the reward flags and the quest and level numbers from
 * the launching intent into public fields, then sets up the toolbar with a back icon.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Details of the reward of quest "questId" at "level". Opens with its title.
 */
public class RewardDetailsActivity extends BaseActivity {

    public boolean isRewardWon, isBuddyChallenge;
    public int questId, level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_details);
        isRewardWon = getIntent().getBooleanExtra("isRewardWon", false);
        // A missing extra reads as 0, the same as an explicit 0.
        questId = getIntent().getIntExtra("questId", 0);
        level = getIntent().getIntExtra("level", 0);
        isBuddyChallenge = getIntent().getBooleanExtra("isBuddyChallenge", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_reward_details));
    }
}

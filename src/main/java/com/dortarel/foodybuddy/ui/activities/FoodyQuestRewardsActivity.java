/*
 * Turns the reward list passed in the intent into two-line rows, name over description, in a plain
 * ListView. It also retitles the toolbar with the level and sets RESULT_OK for the caller as soon
 * as it opens.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyUnseenQuestReward;

import java.util.ArrayList;
import java.util.List;

/**
 * The foody quest rewards won at a level.
 */
public class FoodyQuestRewardsActivity extends BaseActivity {

    public List<FoodyUnseenQuestReward> rewardList;
    public int level;
    public ListView rewardsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foody_quest_rewards);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_foody_quest_rewards));
        // Unchecked cast: the caller must put a Serializable List of FoodyUnseenQuestReward under
        // rewardList.
        rewardList = (List<FoodyUnseenQuestReward>) getIntent().getSerializableExtra("rewardList");
        level = getIntent().getIntExtra("level", 0);
        // Replaces the generic title set just above; level is 0 when the extra is absent.
        setToolBarTitle(getString(R.string.foody_level_rewards, level));
        List<String> rewards = new ArrayList<>();
        for (FoodyUnseenQuestReward reward : rewardList) {
            rewards.add(reward.getRewardName() + "\n" + reward.getRewardDescription());
        }
        rewardsListView = findViewById(R.id.rewards_list_view);
        rewardsListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rewards));
        // Set during creation, so leaving by back still returns RESULT_OK.
        setResult(RESULT_OK);
    }
}

package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

public class CompletedQuestActivity extends BaseActivity {

    public String[] questIdArr;
    public boolean isBuddyChallenge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_quest);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_completed_quest));
        questIdArr = getIntent().getStringArrayExtra("questIdArr");
        isBuddyChallenge = getIntent().getBooleanExtra("isBuddyChallenge", false);
    }
}

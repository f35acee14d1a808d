package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Replies to a question or answer ("postedId", "answerId") in topic "topicId". Opens with its title.
 */
public class TopicReplyActivity extends BaseActivity {

    public String postedBy, postedByProfile, postedString, postedAt, postedId, topicId, answerId;
    public int expertiseRank;
    public boolean isReplyingToAnswer, isTopAnswer, showKeyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_reply);
        postedBy = getIntent().getStringExtra("postedBy");
        postedByProfile = getIntent().getStringExtra("postedByProfile");
        postedString = getIntent().getStringExtra("postedString");
        postedAt = getIntent().getStringExtra("postedAt");
        postedId = getIntent().getStringExtra("postedId");
        expertiseRank = getIntent().getIntExtra("expertiseRank", 0);
        isReplyingToAnswer = getIntent().getBooleanExtra("isReplyingToAnswer", false);
        isTopAnswer = getIntent().getBooleanExtra("isTopAnswer", false);
        topicId = getIntent().getStringExtra("topicId");
        answerId = getIntent().getStringExtra("answerId");
        showKeyboard = getIntent().getBooleanExtra("showKeyboard", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_topic_reply));
    }
}

package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Asks a question in a topic ("topicId"/"topicName"), edits one ("questionId"/"question") or asks the community ("isAskCommunityFlow"). Opens with its title.
 */
public class PostQuestionToTopicActivity extends BaseActivity {

    public String topicId, topicName, questionId, question;
    public boolean isAskCommunityFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_question_to_topic);
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        questionId = getIntent().getStringExtra("questionId");
        question = getIntent().getStringExtra("question");
        isAskCommunityFlow = getIntent().getBooleanExtra("isAskCommunityFlow", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_post_question_to_topic));
    }
}

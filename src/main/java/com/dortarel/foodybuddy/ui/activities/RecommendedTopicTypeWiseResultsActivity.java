package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Recommended topics of one topic type ("TopicType", "TopicTypeId"). Opens with its title.
 */
public class RecommendedTopicTypeWiseResultsActivity extends BaseActivity {

    public String topicType, topicTypeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_topic_type_wise_results);
        topicType = getIntent().getStringExtra("TopicType");
        topicTypeId = getIntent().getStringExtra("TopicTypeId");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_recommended_topic_type_wise_results));
    }
}

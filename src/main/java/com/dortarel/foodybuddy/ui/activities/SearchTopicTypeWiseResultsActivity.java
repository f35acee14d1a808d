package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Searches the topics of one type ("TopicType", "TopicTypeId"; bookmarked ones when "bookMarkedTopicsSearch"). Opens with its title.
 */
public class SearchTopicTypeWiseResultsActivity extends BaseActivity {

    public String topicType, topicTypeId;
    public boolean bookMarkedTopicsSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic_type_wise_results);
        topicType = getIntent().getStringExtra("TopicType");
        topicTypeId = getIntent().getStringExtra("TopicTypeId");
        bookMarkedTopicsSearch = getIntent().getBooleanExtra("bookMarkedTopicsSearch", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_search_topic_type_wise_results));
    }
}

/*
 * Specializes the topic-type search by switching it into bookmarked mode and giving it its own
 * title through the two hook overrides.
 */
package com.dortarel.foodybuddy.ui.activities;

import com.dortarel.foodybuddy.R;

/**
 * Searches the bookmarked topics of one topic type ("TopicType", "TopicTypeId").
 */
public class BookmarkedTopicTypeSearchActivity extends SearchTopicTypeWiseResultsActivity {

    @Override
    public boolean isBookmarkedSearch() {
        return true;
    }

    @Override
    public int titleId() {
        return R.string.title_bookmarked_topic_type_search;
    }
}

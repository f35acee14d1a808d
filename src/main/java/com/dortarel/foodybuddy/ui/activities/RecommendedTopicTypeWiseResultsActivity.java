/*
 * Reuses the parent topic-type search screen unchanged apart from the toolbar title, which it
 * supplies by overriding titleId.
 */
package com.dortarel.foodybuddy.ui.activities;

import com.dortarel.foodybuddy.R;

/**
 * Searches the topics of one topic type ("TopicType", "TopicTypeId"), opened from the Dishtionary home's topic
 * type links.
 */
public class RecommendedTopicTypeWiseResultsActivity extends SearchTopicTypeWiseResultsActivity {

    @Override
    public int titleId() {
        return R.string.title_recommended_topic_type_wise_results;
    }
}

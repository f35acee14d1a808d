/*
 * The callback passes the TopicsSearchListData of the tapped suggestion to the implementer.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListData;

/** Tap on a suggested topic. */
public interface TopicSuggestionOnClickListener {
    void topicSuggestionOnClick(TopicsSearchListData topicsSearchListData);
}

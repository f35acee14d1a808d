/*
 * The callback passes the tapped TopicTypes entry itself.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.TopicTypes;

/** Tap on a topic type. */
public interface TopicTypeClickListener {
    void topicTypeOnClick(TopicTypes topicTypes);
}

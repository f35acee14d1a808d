/*
 * Every item arrives as a plain Object, so the implementer has to tell questions, answers and
 * comments apart itself.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/** Action taps on a question, answer or comment row of a topic. */
public interface TopicQuestionsAnsweredListener {
    void upvoteClicked(Object item);

    void replyClicked(Object item);

    void notifyMeClicked(Object item);

    void shareClicked(Object item);

    void optionsClicked(Object item);
}

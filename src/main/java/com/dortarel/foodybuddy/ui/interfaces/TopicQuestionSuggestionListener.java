/*
 * The callback receives the suggestion text itself as a String.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/** Tap on a question suggestion. */
public interface TopicQuestionSuggestionListener {
    void suggestion(String suggestion);
}

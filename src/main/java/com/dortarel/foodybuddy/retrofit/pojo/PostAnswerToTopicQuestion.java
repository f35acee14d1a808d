/*
 * Request body with a single answer string, set by the constructor.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** Body of posting or updating an answer. */
public class PostAnswerToTopicQuestion {

    public String answer;

    public PostAnswerToTopicQuestion(String answer) {
        this.answer = answer;
    }
}

/*
 * Request body holding just the question text, set by the constructor.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** Body of posting a question to a topic. */
public class PostQuestionToTopic {

    public String question;

    public PostQuestionToTopic(String question) {
        this.question = question;
    }
}

/*
 * Both fields are set once by the constructor; swapping its two arguments would send the question
 * as the topic name.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** Body of asking a question under a topic name. */
public class PostAskQuestionRequestObject {

    public String question;
    public String topic_name;

    public PostAskQuestionRequestObject(String question, String topic_name) {
        this.question = question;
        this.topic_name = topic_name;
    }
}

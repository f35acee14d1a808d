/*
 * Request body for creating a topic from a name, a type id and a description. The constructor sets
 * all three, and they are sent under their underscore field names.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class PostNewTopicRequestObject {
    public String topic_name;
    /**
     * The type id is a String, not a number, so it is serialized as a quoted JSON string even when
     * it holds digits.
     */
    public String topic_type_id;
    public String topic_description;

    public PostNewTopicRequestObject(String topic_name, String topic_type_id, String topic_description) {
        this.topic_name = topic_name;
        this.topic_type_id = topic_type_id;
        this.topic_description = topic_description;
    }

    public String getTopic_description() {
        return topic_description;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_type_id() {
        return topic_type_id;
    }

    public void setTopic_description(String topic_description) {
        this.topic_description = topic_description;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setTopic_type_id(String topic_type_id) {
        this.topic_type_id = topic_type_id;
    }
}

/*
 * Request body that names a pns event together with the entity it concerns, given by type and
 * origin id; the constructor fills all three fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class PostPnsSubscribeTopicQuestionRequestObject {
    /**
     * These are the candidate values for pns_event_name. Being static they are not serialized, and
     * the constructor accepts any string without checking it against them.
     */
    public static final String pnsTypeForTopic = "pns_to_topic_bookmarked_users_on_question_asked";
    public static final String pnsTypeForQuestion = "pns_to_question_followed_users_on_answer_given";

    public String pns_event_name;
    public String entity_type;
    public String entity_origin_id;

    public PostPnsSubscribeTopicQuestionRequestObject(String pns_event_name, String entity_type, String entity_origin_id) {
        this.pns_event_name = pns_event_name;
        this.entity_type = entity_type;
        this.entity_origin_id = entity_origin_id;
    }

    public String getEntity_origin_id() {
        return entity_origin_id;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public String getPns_event_name() {
        return pns_event_name;
    }

    public void setEntity_origin_id(String entity_origin_id) {
        this.entity_origin_id = entity_origin_id;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public void setPns_event_name(String pns_event_name) {
        this.pns_event_name = pns_event_name;
    }
}

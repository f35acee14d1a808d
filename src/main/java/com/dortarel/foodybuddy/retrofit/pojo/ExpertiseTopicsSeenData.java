/*
 * Pairs a topic id with a fb_conversations_topic_expertise_points_id, both strings, for one seen
 * expertise topic. It has no Gson annotations, so under Gson's default naming its field names
 * double as the JSON keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class ExpertiseTopicsSeenData {
  public String topic_id;
  public String fb_conversations_topic_expertise_points_id;

    /**
     * Both values must be given at construction because no no-argument constructor is declared.
     */
    public ExpertiseTopicsSeenData(String topic_id, String fb_conversations_topic_expertise_points_id) {
        this.topic_id = topic_id;
        this.fb_conversations_topic_expertise_points_id = fb_conversations_topic_expertise_points_id;
    }

    public String getFb_conversations_topic_expertise_points_id() {
        return fb_conversations_topic_expertise_points_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setFb_conversations_topic_expertise_points_id(String fb_conversations_topic_expertise_points_id) {
        this.fb_conversations_topic_expertise_points_id = fb_conversations_topic_expertise_points_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}

/*
 * Wraps a list of ExpertiseTopicsSeenData in a field named expert_topic_seen, which is the JSON
 * key when Gson serializes it with default naming.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.ArrayList;

public class ExpertiseTopicsSeenRequestObject {
    public ArrayList<ExpertiseTopicsSeenData> expert_topic_seen;

    /**
     * Stores the given list itself rather than a copy, so later edits to that list show through.
     */
    public ExpertiseTopicsSeenRequestObject(ArrayList<ExpertiseTopicsSeenData> expert_topic_seen) {
        this.expert_topic_seen = expert_topic_seen;
    }

    public ArrayList<ExpertiseTopicsSeenData> getExpert_topic_seen() {
        return expert_topic_seen;
    }

    public void setExpert_topic_seen(ArrayList<ExpertiseTopicsSeenData> expert_topic_seen) {
        this.expert_topic_seen = expert_topic_seen;
    }
}

/*
 * Builds the request body that records one action, such as sharing, an upvote or a report, against
 * an entity identified by its type and origin id. The constructor sets all three instance fields,
 * and the static string constants supply values for the type and action fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class PostActionToEntityTopic {
    public String entity_type;
    public String entity_action_type;
    public String entity_origin_id;

    /**
     * Gson skips static fields by default, so none of these constants is sent in the body; only
     * the three instance fields are.
     */
    public static String ENTITY_TYPE_QUESTION = "question";
    public static String ENTITY_TYPE_ANSWER = "answer";
    public static String ENTITY_TYPE_COMMENT = "comment";
    public static String ENTITY_TYPE_TOPIC = "topic";

    public static String ACTION_TYPE_SHARING = "sharing";
    /**
     * The value of this constant is the plural upvotes, unlike its name, so pass the constant
     * rather than retyping the string.
     */
    public static String ACTION_TYPE_UPVOTE = "upvotes";
    public static String ACTION_TYPE_BOOKMARK = "bookmark";
    public static String ACTION_TYPE_CLAIM_EXPERTISE = "claim_expertise";
    public static String ACTION_TYPE_FOLLOWING = "following";
    public static String ACTION_TYPE_IRRELEVANT = "irrelevant";
    public static String ACTION_TYPE_REPORT_ABUSE = "report_abuse";

    public PostActionToEntityTopic(String entity_type, String entity_action_type, String entity_origin_id) {
        this.entity_type = entity_type;
        this.entity_action_type = entity_action_type;
        this.entity_origin_id = entity_origin_id;
    }

    public String getEntity_action_type() {
        return entity_action_type;
    }

    public String getEntity_origin_id() {
        return entity_origin_id;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public void setEntity_action_type(String entity_action_type) {
        this.entity_action_type = entity_action_type;
    }

    public void setEntity_origin_id(String entity_origin_id) {
        this.entity_origin_id = entity_origin_id;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }
}

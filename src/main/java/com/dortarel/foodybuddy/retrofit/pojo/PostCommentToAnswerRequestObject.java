/*
 * Carries a comment body, optionally tied by origin id and type to the entity the comment replies
 * to.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class PostCommentToAnswerRequestObject {
    public String comment;
    public String entity_origin_id;
    public String entity_type;

    /**
     * These are static, so they are not serialized; they are the two values offered for
     * entity_type.
     */
    public static String ENTITY_TYPE_ANSWER = "answer";
    public static String ENTITY_TYPE_COMMENT = "comment";


    /**
     * This constructor leaves entity_origin_id and entity_type null. Gson omits null fields unless
     * it is built with serializeNulls, so the body then holds only the comment.
     */
    public PostCommentToAnswerRequestObject(String comment) {
        this.comment = comment;
    }

    public PostCommentToAnswerRequestObject(String comment, String entity_origin_id, String entity_type) {
        this.comment = comment;
        this.entity_origin_id = entity_origin_id;
        this.entity_type = entity_type;
    }

    public String getComment() {
        return comment;
    }

    public String getEntity_origin_id() {
        return entity_origin_id;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEntity_origin_id(String entity_origin_id) {
        this.entity_origin_id = entity_origin_id;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }
}

/*
 * Carries a token, a comment id and a liked value for a request that likes or unlikes a comment.
 * All three values must be given to the single constructor. The accessors keep the snake_case
 * field names.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class RecipeLikeCommentRequestObject {

    public String comment_id;
    public int is_liked;
    public String token;


    /**
     * The parameters come in the order token, comment_id, is_liked, which differs from the order
     * the fields are declared in. Since the first two are both Strings, swapping them still
     * compiles.
     */
    public RecipeLikeCommentRequestObject(String token, String comment_id, int is_liked) {
        this.token = token;
        this.comment_id = comment_id;
        this.is_liked = is_liked;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getToken() {
        return token;
    }

    public int getis_liked(){
        return is_liked;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setis_liked(int is_liked) {
        this.is_liked = is_liked;
    }

}

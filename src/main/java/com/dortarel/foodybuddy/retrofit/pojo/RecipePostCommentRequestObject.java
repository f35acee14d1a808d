/*
 * Carries the values needed to post a comment on an article: a token, the article id, the article
 * owner's id, the comment text and the user name. The only constructor takes all five, and the
 * accessors then read or replace each one.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class RecipePostCommentRequestObject {

    public String article_id;
    public String article_owner_id;
    public String comment;
    public String token;
    public String user_name;

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed out of order. The
     * order is token, article_id, article_owner_id, comment, user_name, which differs from the
     * order the fields are declared in.
     */
    public RecipePostCommentRequestObject(String token, String article_id, String article_owner_id, String comment, String user_name) {
        this.token = token;
        this.article_id = article_id;
        this.article_owner_id = article_owner_id;
        this.comment = comment;
        this.user_name = user_name;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_owner_id() {
        return article_owner_id;
    }

    public String getComment() {
        return comment;
    }

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setArticle_owner_id(String article_owner_id) {
        this.article_owner_id = article_owner_id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}

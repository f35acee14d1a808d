/*
 * Carries a token, an article id and a liked value for a request that likes or unlikes an article.
 * The only constructor takes all three values.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class RecipeLikeUnlikeRequestObject {
    public String token;
    public String article_id;
    public int is_liked;

    /**
     * Takes token first and article_id second. Both are Strings, so passing them in the wrong
     * order compiles without complaint.
     */
    public RecipeLikeUnlikeRequestObject(String token, String article_id, int is_liked) {
        this.token = token;
        this.article_id = article_id;
        this.is_liked = is_liked;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getToken() {
        return token;
    }

    /**
     * The accessor names keep the field name as written, with the "is" part in lower case, rather
     * than following the usual getter casing.
     */
    public int getis_liked(){
        return is_liked;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setis_liked(int is_liked) {
        this.is_liked = is_liked;
    }
}

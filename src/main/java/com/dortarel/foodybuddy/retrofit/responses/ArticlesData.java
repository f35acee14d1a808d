/*
 * One article section, with its position, a heading, body text and a list of image strings.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArticlesData {
    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("order")
    @Expose
    public int order;
    @SerializedName("header")
    @Expose
    public String header;
    @SerializedName("article_text")
    @Expose
    public String article_text;
    /**
     * Null when the images key is missing from the JSON; an empty JSON array gives an empty list.
     */
    @SerializedName("images")
    @Expose
    public ArrayList<String> images;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getArticle_text() {
        return article_text;
    }

    public void setArticle_text(String article_text) {
        this.article_text = article_text;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }


}

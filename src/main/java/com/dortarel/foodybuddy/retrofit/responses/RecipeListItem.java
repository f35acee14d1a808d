/*
 * Represents one recipe in a list response, filled by Gson from the JSON keys named in
 * @SerializedName. Its keys are a subset of those in RecipeDetailsData, lacking dish_id, user_id
 * and the nested articles and comments lists, so a list entry cannot stand in for a full detail
 * object. Getters and setters only read and write the public fields.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipeListItem {
    /**
     * An identifier kept as text, matching the String article_id in RecipeDetailsData, so the two
     * can be compared with equals.
     */
    @SerializedName("article_id")
    @Expose
    public String article_id;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * A Boolean wrapper, so an absent or null is_liked key leaves it null; test with
     * Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("is_liked")
    @Expose
    public Boolean is_liked;
    /**
     * Both counts here are Strings; Gson stores a JSON number like 5 as "5", so parse before
     * comparing or adding.
     */
    @SerializedName("likes_count")
    @Expose
    public String likes_count;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("total_comments")
    @Expose
    public String total_comments;
    @SerializedName("user_name")
    @Expose
    public String user_name;
    @SerializedName("user_profile")
    @Expose
    public String user_profile;

    public String getArticle_id() {
        return article_id;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public Boolean getIs_liked() {
        return is_liked;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_comments() {
        return total_comments;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_liked(Boolean is_liked) {
        this.is_liked = is_liked;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_comments(String total_comments) {
        this.total_comments = total_comments;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }
}

/*
 * Holds the detail payload for one recipe article as Gson reads it from JSON, with each field
 * bound to a snake_case key through @SerializedName. Besides the article's own scalar values it
 * carries two nested lists, articles of ArticlesData and comments of RecipeComments, which Gson
 * fills element by element. No method does more than return or replace a field, so the object
 * keeps whatever the server sent, including nulls for absent keys.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecipeDetailsData {
    /**
     * Starts as null and stays null when the JSON has no articles key or sends null, so callers
     * must check before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("articles")
    @Expose
    public ArrayList<ArticlesData> articles = null;
    @SerializedName("article_id")
    @Expose
    public String article_id;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("dish_id")
    @Expose
    public String dish_id;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * Boxed Boolean so a missing key reads as null rather than false; unboxing it straight into a
     * boolean would throw a NullPointerException.
     */
    @SerializedName("is_liked")
    @Expose
    public Boolean is_liked;
    /**
     * Kept as a String even though it is a count: Gson turns a JSON number such as 12 into the
     * text "12", so any arithmetic needs Integer.parseInt first. The same holds for
     * total_comments.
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
    @SerializedName("user_id")
    @Expose
    public String user_id;
    @SerializedName("user_name")
    @Expose
    public String user_name;
    @SerializedName("user_profile")
    @Expose
    public String user_profile;

    /**
     * Same null rule as articles: null unless the response includes a comments array.
     */
    @SerializedName("comments")
    @Expose
    public ArrayList<RecipeComments> comments = null;

    public String getArticle_id() {
        return article_id;
    }

    public ArrayList<ArticlesData> getArticles() {
        return articles;
    }

    public ArrayList<RecipeComments> getComments() {
        return comments;
    }

    public String getDate() {
        return date;
    }

    public String getDish_id() {
        return dish_id;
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

    public String getUser_id() {
        return user_id;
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

    public void setArticles(ArrayList<ArticlesData> articles) {
        this.articles = articles;
    }

    public void setComments(ArrayList<RecipeComments> comments) {
        this.comments = comments;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }
}

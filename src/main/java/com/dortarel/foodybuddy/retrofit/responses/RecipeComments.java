/*
 * Holds one recipe comment read by Gson: the id, text, time, author name and profile, plus like
 * state and like count. Unlike the other response types here, it is not Parcelable and so cannot
 * be put into a Parcel directly.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipeComments {

    @SerializedName("comment_id")
    @Expose
    public String comment_id;

    @SerializedName("comment")
    @Expose
    public String comment;

    /**
     * Stored as the raw string sent by the server. Nothing here parses it as a date.
     */
    @SerializedName("commented_on")
    @Expose
    public String commented_on;

    @SerializedName("user_name")
    @Expose
    public String user_name;

    @SerializedName("user_profile")
    @Expose
    public String user_profile;

    /**
     * A boxed Boolean, so it is null when "is_liked" is absent. Unboxing it without a null check
     * throws.
     */
    @SerializedName("is_liked")
    @Expose
    public Boolean is_liked;

    /**
     * The like count is text. Incrementing it needs parsing by the caller.
     */
    @SerializedName("likes_count")
    @Expose
    public String likes_count;

    public String getComment() {
        return comment;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getCommented_on() {
        return commented_on;
    }

    public Boolean getIs_liked() {
        return is_liked;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setCommented_on(String commented_on) {
        this.commented_on = commented_on;
    }

    public void setIs_liked(Boolean is_liked) {
        this.is_liked = is_liked;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }
}

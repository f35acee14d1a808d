/*
 * Maps one comment from the reply, renaming user_name, user_profile and created_at to camel-case
 * fields, and also offers setters so code can fill or change a comment outside Gson.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One comment on a trending dish image. */
public class CommentDatum {

    @SerializedName("comment")
    @Expose
    public String comment;

    @SerializedName("user_name")
    @Expose
    public String userName;

    @SerializedName("user_profile")
    @Expose
    public String userProfile;

    /**
     * createdAt is kept as the server's raw string; nothing here parses or formats it.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;

    public String getComment() {
        return comment;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}

/*
 * Describes one notification read from JSON: its id, owner, title and text, image links,
 * timestamps, status flags, display keywords, type and an attached data object. Every scalar field
 * is a String, including the flag-like ones, so each holds whatever text the server sent and must
 * be compared as a string. The data field is parsed into a nested PrivateKitchenNotifyData. The
 * getters and setters only read and write the fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("notification_title")
    @Expose
    public String notificationTitle;
    @SerializedName("notification_text")
    @Expose
    public String notificationText;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    @SerializedName("image_thumb_url")
    @Expose
    public String imageThumbUrl;
    /**
     * Timestamps are kept as raw text with no date parsing, so any ordering or formatting is up to
     * the caller.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    /**
     * isDeleted, isSeen and hasCta are Strings rather than booleans, so any check on them is a
     * string comparison, and a missing key leaves null.
     */
    @SerializedName("is_deleted")
    @Expose
    public String isDeleted;
    @SerializedName("is_seen")
    @Expose
    public String isSeen;
    /**
     * Gson leaves these keyword fields null when the keys are absent; dateKeyword uses the same
     * key name as the one on NotificationsDatum that heads each list of notifications.
     */
    @SerializedName("time_keyword")
    @Expose
    public String timeKeyword;
    @SerializedName("date_keyword")
    @Expose
    public String dateKeyword;
    @SerializedName("notification_type")
    @Expose
    public String notificationType;
    @SerializedName("has_cta")
    @Expose
    public String hasCta;
    /**
     * Parsed as a nested JSON object; Gson throws a JsonSyntaxException if the server sends a
     * non-object value here, and it stays null when the key is missing.
     */
    @SerializedName("data")
    @Expose
    public PrivateKitchenNotifyData data;

    public String getCreatedAt() {
        return createdAt;
    }

    public PrivateKitchenNotifyData getData() {
        return data;
    }

    public String getDateKeyword() {
        return dateKeyword;
    }

    public String getHasCta() {
        return hasCta;
    }

    public String getId() {
        return id;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getIsSeen() {
        return isSeen;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getTimeKeyword() {
        return timeKeyword;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(PrivateKitchenNotifyData data) {
        this.data = data;
    }

    public void setDateKeyword(String dateKeyword) {
        this.dateKeyword = dateKeyword;
    }

    public void setHasCta(String hasCta) {
        this.hasCta = hasCta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsSeen(String isSeen) {
        this.isSeen = isSeen;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setTimeKeyword(String timeKeyword) {
        this.timeKeyword = timeKeyword;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Describes one scheduling conflict returned by the server: a date string, the hub id and name,
 * and a message, all parsed by Gson. A separate, unannotated field holds a display form of the
 * date that the app sets itself.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConflictingInstance {

    @SerializedName("date")
    @Expose
    public String date;
    /**
     * The hub id arrives as a String, not a number, so comparing it with integer ids needs
     * explicit conversion.
     */
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("message")
    @Expose
    public String message;

    public String assortedDateString = "";

    public String getAssortedDateString() {
        return assortedDateString;
    }

    public String getDate() {
        return date;
    }

    public String getHubId() {
        return hubId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getMessage() {
        return message;
    }

    public void setAssortedDateString(String assortedDateString) {
        this.assortedDateString = assortedDateString;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

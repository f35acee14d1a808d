/*
 * Holds a registration reply that Gson parses from the keys "success", "message", "data",
 * "hub_status" and "is_new_user". Unlike the profile classes it is not Parcelable, and every value
 * except success stays a raw string.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRegistrationResponse {
    /**
     * A Boolean rather than a boolean, so a reply without "success" leaves it null, and callers
     * that unbox it must check for null first.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;


    @SerializedName("data")
    @Expose
    public String data;

    @SerializedName("hub_status")
    @Expose
    public String hub_status;

    @SerializedName("is_new_user")
    @Expose
    public String is_new_user;


    public String getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getHub_status() {
        return hub_status;
    }

    public void setHub_status(String hub_status) {
        this.hub_status = hub_status;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}

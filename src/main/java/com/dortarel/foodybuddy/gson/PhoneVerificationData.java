/*
 * Holds the "data" part of PhoneVerificationResponse: token, user_id and is_new_user, all kept as
 * strings.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneVerificationData {
    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * The flag is a String that nothing here converts, so callers must compare its text rather
     * than treat it as a boolean.
     */
    @Expose
    @SerializedName("is_new_user")
    public String is_new_user;

    public String getIs_new_user() {
        return is_new_user;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

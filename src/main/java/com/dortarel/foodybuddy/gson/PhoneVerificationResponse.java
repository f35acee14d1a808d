/*
 * Wraps a reply holding a success flag, a message and a nested PhoneVerificationData read from the
 * key "data".
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneVerificationResponse {
    /**
     * The field shares its type's name; in expressions inside this class the bare name means the
     * field, while in type positions it means the class.
     */
    @SerializedName("data")
    @Expose
    public PhoneVerificationData PhoneVerificationData;
    /**
     * Boxed, so a missing success key leaves it null rather than false.
     */
    @Expose
    public Boolean success;
    @Expose
    public String message;

    public String getMessage() {
        return message;
    }

    public PhoneVerificationData getPhoneVerificationData() {
        return PhoneVerificationData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhoneVerificationData(PhoneVerificationData PhoneVerificationData) {
        this.PhoneVerificationData = PhoneVerificationData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}

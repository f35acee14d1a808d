/*
 * Response envelope with a success flag, a message and an AvailableData payload under the key
 * data. The success and message keys map to fields of the same name.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DishAvailabilityData {

    @SerializedName("data")
    @Expose
    public AvailableData availableData;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * This is a boxed Boolean, so a missing success key leaves it null, and unboxing it in an if
     * condition throws a NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public AvailableData getAvailableData() {
        return availableData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setAvailableData(AvailableData availableData) {
        this.availableData = availableData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}

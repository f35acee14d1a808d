package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenCreationData {

    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Boxed Boolean, so it is null when the key is absent. Unboxing it in a condition then throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * The accessors are named get/setPrivateKitchenParentData, but the JSON key is "data".
     */
    @SerializedName("data")
    @Expose
    public PrivateKitchenParentData data;

    /**
     * No args constructor for use in serialization
     */
    public PrivateKitchenCreationData() {
    }

    /**
     * @return The code
     */
    public Integer getCode() {
        return code;
    }

    /**
     * @param code The code
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * @return The data
     */
    public PrivateKitchenParentData getPrivateKitchenParentData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setPrivateKitchenParentData(PrivateKitchenParentData data) {
        this.data = data;
    }

}

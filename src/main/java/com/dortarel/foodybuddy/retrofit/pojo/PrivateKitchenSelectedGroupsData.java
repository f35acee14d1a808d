/*
 * Maps a response envelope whose "data" key holds one SelectedGroupsData object, alongside a
 * numeric "code", a "success" flag and a "message"; Gson fills the public fields and the accessors
 * pass them through.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenSelectedGroupsData {

    @SerializedName("code")
    @Expose
    public Integer code;
    /**
     * Boxed Boolean: it stays null when the key is missing, so unboxing it in a condition throws a
     * NullPointerException; check for null first.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public SelectedGroupsData selectedGroupsData;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SelectedGroupsData getSelectedGroupsData() {
        return selectedGroupsData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelectedGroupsData(SelectedGroupsData selectedGroupsData) {
        this.selectedGroupsData = selectedGroupsData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}

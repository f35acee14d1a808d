/*
 * Generic reply carrying a success flag, a message text and a numeric message code, parsed by
 * Gson.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuccessMessageCodeResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * An Integer that is null when msg_code is absent, so compare it with equals or check for null
     * before unboxing.
     */
    @SerializedName("msg_code")
    @Expose
    public Integer msgCode;

    public String getMessage() {
        return message;
    }

    public Integer getMsgCode() {
        return msgCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgCode(Integer msgCode) {
        this.msgCode = msgCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}

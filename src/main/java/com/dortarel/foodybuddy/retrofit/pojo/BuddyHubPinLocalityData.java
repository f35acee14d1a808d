/*
 * Wraps a locality-hub response: a LocalityHubData payload under the data key, plus success,
 * httpStatus and message, all filled by Gson. The fields are never cross-checked, so a response
 * can carry success true alongside any httpStatus value. The getters and setters only pass through
 * the same public fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyHubPinLocalityData {

    @SerializedName("data")
    @Expose
    public LocalityHubData localityHubData;
    /**
     * A Boolean object rather than boolean, so a missing key yields null instead of false.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * The key is camelCase, unlike the snake_case keys elsewhere in this package. The field is an
     * Integer, so it is null when absent, and unboxing it then throws NullPointerException.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * 
     * @return
     *     The localityHubData
     */
    public LocalityHubData getLocalityHubData() {
        return localityHubData;
    }

    /**
     * 
     * @param localityHubData
     *     The data
     */
    public void setLocalityHubData (LocalityHubData localityHubData) {
        this.localityHubData = localityHubData;
    }

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * 
     * @return
     *     The httpStatus
     */
    public Integer getHttpStatus() {
        return httpStatus;
    }

    /**
     * 
     * @param httpStatus
     *     The httpStatus
     */
    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

}

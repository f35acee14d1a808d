/*
 * Response envelope whose data key is parsed into a list of PinSearchDatum, next to success and
 * httpStatus.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HubLevelPinLocalitySearchData {

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public List<PinSearchDatum> getPinSearchData() {
        return pinSearchData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setPinSearchData(List<PinSearchDatum> pinSearchData) {
        this.pinSearchData = pinSearchData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * success and httpStatus are boxed, so absent keys give null; getSuccess returns the Boolean
     * itself, and using it in an if without a null check throws on a missing key.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<PinSearchDatum> pinSearchData = null;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
}

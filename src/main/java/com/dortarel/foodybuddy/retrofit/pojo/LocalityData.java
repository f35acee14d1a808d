/*
 * Maps one locality record, with its city and pin code, from JSON onto five string fields that
 * Gson fills by their @SerializedName keys. It reads exactly the same keys as LocalitiesAll, so
 * either class can parse the same object.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalityData {

    @SerializedName("city_id")
    @Expose
    public String cityId;
    @SerializedName("city_name")
    @Expose
    public String cityName;
    /**
     * The id is a String here, while Locality keeps locality_id as an Integer. Values moved
     * between the two need converting, and Integer.parseInt throws on a non-numeric id.
     */
    @SerializedName("locality_id")
    @Expose
    public String localityId;
    @SerializedName("locality_name")
    @Expose
    public String localityName;
    @SerializedName("pin_code")
    @Expose
    public String pinCode;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLocalityId() {
        return localityId;
    }

    public String getLocalityName() {
        return localityName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLocalityId(String localityId) {
        this.localityId = localityId;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}

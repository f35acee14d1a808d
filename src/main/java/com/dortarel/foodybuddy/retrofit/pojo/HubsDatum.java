/*
 * One locality as read by Gson: its name and id plus two lists, apartments and
 * individual_residencies, each null until its key appears in the JSON.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HubsDatum {

    public List<Apartment> getApartments() {
        return apartments;
    }

    public List<IndividualResidency> getIndividualResidencies() {
        return individualResidencies;
    }

    public String getLocalityId() {
        return localityId;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setApartments(List<Apartment> apartments) {
        this.apartments = apartments;
    }

    public void setIndividualResidencies(List<IndividualResidency> individualResidencies) {
        this.individualResidencies = individualResidencies;
    }

    public void setLocalityId(String localityId) {
        this.localityId = localityId;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    @SerializedName("locality_name")
    @Expose
    public String localityName;
    /**
     * The locality id is a String, so a numeric JSON id such as 42 is read by Gson as the text 42.
     */
    @SerializedName("locality_id")
    @Expose
    public String localityId;
    /**
     * Check both lists for null before iterating.
     */
    @SerializedName("apartments")
    @Expose
    public List<Apartment> apartments = null;
    @SerializedName("individual_residencies")
    @Expose
    public List<IndividualResidency> individualResidencies = null;
}

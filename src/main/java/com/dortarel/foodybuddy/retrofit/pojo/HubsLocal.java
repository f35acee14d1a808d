/*
 * Gson target with the same two JSON keys as HubsDatum, apartments and individual_residencies, but
 * mapped to ApartmentsLocal and IndividualResidenciesLocal items and with no locality name or id.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HubsLocal {

    /**
     * The accessors carry a Local suffix while the fields are named apartments and
     * individualResidencies.
     */
    public List<ApartmentsLocal> getApartmentsLocal() {
        return apartments;
    }

    public List<IndividualResidenciesLocal> getIndividualResidenciesLocal() {
        return individualResidencies;
    }

    public void setApartmentsLocal(List<ApartmentsLocal> apartments) {
        this.apartments = apartments;
    }

    public void setIndividualResidenciesLocal(List<IndividualResidenciesLocal> individualResidencies) {
        this.individualResidencies = individualResidencies;
    }

    @SerializedName("apartments")
    @Expose
    public List<ApartmentsLocal> apartments = null;
    @SerializedName("individual_residencies")
    @Expose
    public List<IndividualResidenciesLocal> individualResidencies = null;
}

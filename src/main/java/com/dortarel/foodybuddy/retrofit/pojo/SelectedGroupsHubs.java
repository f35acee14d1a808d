/*
 * Splits the selected hubs into two groups, apartments and individual residencies, each with a
 * header string from the reply. Gson fills all four from apartment_header, apartments,
 * residency_header and individual_residencies.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectedGroupsHubs {

    @SerializedName("apartment_header")
    @Expose
    public String apartmentHeader;
    /**
     * Null, not empty, when the reply has no apartments key. SelectedGroupsApartment compares by
     * hub id, so contains on this list finds a match by id alone.
     */
    @SerializedName("apartments")
    @Expose
    public List<SelectedGroupsApartment> selectedGroupsApartments = null;
    /**
     * The header text arrives with the reply, and its getter passes it through unchanged.
     */
    @SerializedName("residency_header")
    @Expose
    public String residencyHeader;
    /**
     * Also null when its key is absent; otherwise Gson fills it with
     * SelectedGroupsIndividualResidency items.
     */
    @SerializedName("individual_residencies")
    @Expose
    public List<SelectedGroupsIndividualResidency> selectedGroupsIndividualResidencies = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public SelectedGroupsHubs() {
    }

    public String getApartmentHeader() {
        return apartmentHeader;
    }

    public String getResidencyHeader() {
        return residencyHeader;
    }

    public List<SelectedGroupsApartment> getSelectedGroupsApartments() {
        return selectedGroupsApartments;
    }

    public List<SelectedGroupsIndividualResidency> getSelectedGroupsIndividualResidencies() {
        return selectedGroupsIndividualResidencies;
    }

    public void setApartmentHeader(String apartmentHeader) {
        this.apartmentHeader = apartmentHeader;
    }

    public void setResidencyHeader(String residencyHeader) {
        this.residencyHeader = residencyHeader;
    }

    public void setSelectedGroupsApartments(List<SelectedGroupsApartment> selectedGroupsApartments) {
        this.selectedGroupsApartments = selectedGroupsApartments;
    }

    public void setSelectedGroupsIndividualResidencies(List<SelectedGroupsIndividualResidency> selectedGroupsIndividualResidencies) {
        this.selectedGroupsIndividualResidencies = selectedGroupsIndividualResidencies;
    }

}

/*
 * Groups areas into apartments and residencies, keeping a string and a list of
 * PrivateKitchenAreaData for each.
 */
package com.dortarel.foodybuddy.utils;

import java.util.List;

public class PrivateKitchenHubListData {

    /**
     * These strings are stored separately from the lists and are never computed from their sizes,
     * so a list of three apartments can sit beside any apartments string the caller set.
     */
    public String apartments;
    public String residencies;

    public List<PrivateKitchenAreaData> apartmentList;
    public List<PrivateKitchenAreaData> residencyList;

    public String getApartments() {
        return apartments;
    }

    public void setApartments(String apartments) {
        this.apartments = apartments;
    }

    public String getResidencies() {
        return residencies;
    }

    public void setResidencies(String residencies) {
        this.residencies = residencies;
    }

    public List<PrivateKitchenAreaData> getApartmentList() {
        return apartmentList;
    }

    public void setApartmentList(List<PrivateKitchenAreaData> apartmentList) {
        this.apartmentList = apartmentList;
    }

    public List<PrivateKitchenAreaData> getResidencyList() {
        return residencyList;
    }

    public void setResidencyList(List<PrivateKitchenAreaData> residencyList) {
        this.residencyList = residencyList;
    }

}

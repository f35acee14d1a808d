/*
 * Holds two hub lists that Gson reads from the keys "apartment" and "office". Both use the same
 * element type, so only the list an entry sits in tells the two kinds apart.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HubListData {
    @SerializedName("apartment")
    @Expose
    public List<ApartmentListData> apartment = new ArrayList<>();

    /**
     * Starts empty like apartment, so a response without "office" still yields a non-null list.
     */
    @SerializedName("office")
    @Expose
    public List<ApartmentListData> office = new ArrayList<>();

    public List<ApartmentListData> getApartment() {
        return apartment;
    }

    public List<ApartmentListData> getOffice() {
        return office;
    }

    public void setApartment(List<ApartmentListData> apartment) {
        this.apartment = apartment;
    }

    public void setOffice(List<ApartmentListData> office) {
        this.office = office;
    }
}

/*
 * Gson target holding two hub lists: Apartment_Old items from the apartment key and Office items
 * from the office key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HubData {

    /**
     * The getter and setter are named ApartmentOld but read and write the apartment field.
     */
    public List<Apartment_Old> getApartmentOld() {
        return apartment;
    }

    public List<Office> getOffice() {
        return office;
    }

    public void setApartmentOld(List<Apartment_Old> apartment) {
        this.apartment = apartment;
    }

    public void setOffice(List<Office> office) {
        this.office = office;
    }

    @SerializedName("apartment")
    @Expose
    public List<Apartment_Old> apartment = null;
    @SerializedName("office")
    @Expose
    public List<Office> office = null;
}

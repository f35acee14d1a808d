/*
 * Maps one city with its hubs from JSON, listing the hubs as ApartmentListData entries. It also
 * nests Data, which wraps the apartment and office lists keyed by city. ApartmentByCity is
 * Serializable for Java serialization, but Data does not declare it.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApartmentByCity implements Serializable {

    @SerializedName("city")
    @Expose
    public String city;
    /**
     * cityId is a String even though it is an id, so comparisons must use equals rather than
     * numeric checks.
     */
    @SerializedName("city_id")
    @Expose
    public String cityId;
    @SerializedName("hubs")
    @Expose
    public List<ApartmentListData> hubs = null;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<ApartmentListData> getHubs() {
        return hubs;
    }

    public void setHubs(List<ApartmentListData> hubs) {
        this.hubs = hubs;
    }

    /**
     * Groups two top-level lists: "apartmentByCity" as ApartmentByCity entries and "officeByCity"
     * as OfficeByCity entries. Either list stays null when its key is absent.
     */
    public class Data {

        @SerializedName("apartmentByCity")
        @Expose
        public List<ApartmentByCity> apartmentByCity = null;

        @SerializedName("officeByCity")
        @Expose
        public List<OfficeByCity> officeByCity = null;

        public List<ApartmentByCity> getApartmentByCity() {
            return apartmentByCity;
        }

        public void setApartmentByCity(List<ApartmentByCity> apartmentByCity) {
            this.apartmentByCity = apartmentByCity;
        }

        public List<OfficeByCity> getOfficeByCity() {
            return officeByCity;
        }

        public void setOfficeByCity(List<OfficeByCity> officeByCity) {
            this.officeByCity = officeByCity;
        }
    }

}

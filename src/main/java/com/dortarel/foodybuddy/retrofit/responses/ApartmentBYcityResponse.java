/*
 * Response holding a message, a success flag and a Data block of three ApartmentByCity lists.
 * Data.getCites builds one list of apartment entries, then adds office entries for any city not
 * yet seen. The locality list is not used in that merge. Both classes are Serializable, and Data
 * is a non-static inner class, so serializing Data also writes its enclosing response.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.ApartmentByCity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApartmentBYcityResponse implements Serializable {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("data")
    @Expose
    public Data data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance holds a reference to an enclosing
     * ApartmentBYcityResponse.
     */
    public class Data implements Serializable {

        /**
         * Each of the three lists is null until filled, and getCites needs both the apartment list
         * and the office list to be non-null.
         */
        @SerializedName("apartmentByCity")
        @Expose
        public List<ApartmentByCity> apartmentByCity = null;
        @SerializedName("officeByCity")
        @Expose
        public List<ApartmentByCity> officeByCity = null;
        @SerializedName("localityByCity")
        @Expose
        public List<ApartmentByCity> localityByCity = null;

        public List<ApartmentByCity> getApartmentByCity() {
            return apartmentByCity;
        }

        public void setApartmentByCity(List<ApartmentByCity> apartmentByCity) {
            this.apartmentByCity = apartmentByCity;
        }

        public List<ApartmentByCity> getOfficeByCity() {
            return officeByCity;
        }

        public void setOfficeByCity(List<ApartmentByCity> officeByCity) {
            this.officeByCity = officeByCity;
        }

        public List<ApartmentByCity> getLocalityByCity() {
            return localityByCity;
        }

        public void setLocalityByCity(List<ApartmentByCity> localityByCity) {
            this.localityByCity = localityByCity;
        }

        // Apartment entries plus office entries whose city is not yet covered
        public List<ApartmentByCity> getCites() {
            // Names of cities already covered, checked with contains, which is a linear scan per
            // office entry.
            List<String> cites = new ArrayList<>();
            // Copies the apartment list so that adding office entries does not change the stored
            // field.
            List<ApartmentByCity> cities=new ArrayList<>(apartmentByCity);
            // Every apartment entry is kept, even when two of them share a city; only the office
            // entries are filtered.
            for (ApartmentByCity apartmentByCity : apartmentByCity) {
                cites.add(apartmentByCity.getCity());
            }
            for (ApartmentByCity apartmentByCity : officeByCity) {
                // Example: apartments A in Pune and B in Delhi, offices C in Pune and D in Goa. C
                // is skipped and D is added, giving A, B, D.
                if (!cites.contains(apartmentByCity.getCity())) {
                    // Recording the city here means a second office in the same city is also
                    // skipped.
                    cites.add(apartmentByCity.getCity());
                    cities.add(apartmentByCity);
                }
            }

            return cities;
        }
    }



}

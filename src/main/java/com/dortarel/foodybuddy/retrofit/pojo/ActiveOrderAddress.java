/*
 * Serializable holder for an order's delivery address: a numeric id, the apartment locality and
 * the door number, mapped from camelCase JSON keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveOrderAddress implements Serializable {
    /**
     * A primitive int, so an absent id reads as 0.
     */
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("apartmentLocality")
    @Expose
    public String apartmentLocality;
    @SerializedName("doorNumber")
    @Expose
    public String doorNumber;

    /**
     * The no-argument constructor lets Gson create the object before it fills the fields.
     */
    public ActiveOrderAddress() {
    }

    public String getApartmentLocality() {
        return apartmentLocality;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public int getId() {
        return id;
    }

    public void setApartmentLocality(String apartmentLocality) {
        this.apartmentLocality = apartmentLocality;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Describes the buyer of an order: id, full name, image URL, phone, and a nested
 * ActiveOrderAddress parsed from the address JSON object. The class is Serializable, so it can be
 * passed along with the address it references.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveOrderBuyer implements Serializable {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("fullName")
    @Expose
    public String fullName;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;
    @SerializedName("phone")
    @Expose
    public String phone;
    /**
     * ActiveOrderAddress also implements Serializable. Java serialization of this class needs
     * that, because the field is not transient.
     */
    @SerializedName("address")
    @Expose
    public ActiveOrderAddress activeOrderAddress;

    public ActiveOrderBuyer() {
    }

    public ActiveOrderAddress getActiveOrderAddress() {
        return activeOrderAddress;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setActiveOrderAddress(ActiveOrderAddress activeOrderAddress) {
        this.activeOrderAddress = activeOrderAddress;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

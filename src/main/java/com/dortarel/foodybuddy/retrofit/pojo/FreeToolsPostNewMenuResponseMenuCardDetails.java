/*
 * Maps the card-details JSON object into nine String fields, each bound to its key by
 * @SerializedName, with plain getters and setters. Every field, times included, is kept as the raw
 * text the reply sends, and nothing here parses or checks it. Callers that need times or numbers
 * must convert them themselves and must handle null for any key the reply omits.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsPostNewMenuResponseMenuCardDetails {

    /**
     * Kept exactly as received; nothing here validates it as a link.
     */
    @SerializedName("quickOrderLink")
    @Expose
    public String quickOrderLink;
    @SerializedName("deliveryType")
    @Expose
    public String deliveryType;
    /**
     * These times are held as text in whatever format the server sends, and nothing here checks
     * that a start comes before an end.
     */
    @SerializedName("deliveryStartTime")
    @Expose
    public String deliveryStartTime;
    @SerializedName("deliveryEndTime")
    @Expose
    public String deliveryEndTime;
    @SerializedName("orderEndTime")
    @Expose
    public String orderEndTime;
    /**
     * This id is a String, while the menu item classes use Integer ids, so convert before
     * comparing ids across them.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("doorNo")
    @Expose
    public String doorNo;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("name")
    @Expose
    public String name;

    public String getQuickOrderLink() {
        return quickOrderLink;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getId() {
        return id;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public String getLocality() {
        return locality;
    }

    public String getName() {
        return name;
    }

    public void setQuickOrderLink(String quickOrderLink) {
        this.quickOrderLink = quickOrderLink;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setName(String name) {
        this.name = name;
    }

}

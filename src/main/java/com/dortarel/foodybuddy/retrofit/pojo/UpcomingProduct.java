/*
 * Holds one upcoming product order as decoded by Gson: its item id, title, description and
 * thumbnail, the units ordered and the grand total, an end time and a status string.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingProduct {

    @SerializedName("description")
    @Expose
    public String description;
    /**
     * The end time is kept as unparsed text.
     */
    @SerializedName("end_time")
    @Expose
    public String endTime;
    /**
     * Boxed Double, so a missing total reads as null, and unboxing it directly would throw
     * NullPointerException.
     */
    @SerializedName("grand_total")
    @Expose
    public Double grandTotal;
    @SerializedName("item_id")
    @Expose
    public Integer itemId;
    /**
     * Boxed Integer, which is null, not 0, when ordered_unit is absent.
     */
    @SerializedName("ordered_unit")
    @Expose
    public Integer orderedUnit;
    /**
     * Free-form status text; the set of possible values is not defined in this class.
     */
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * The thumbnail reference as received; it may be null.
     */
    @SerializedName("thumb_image")
    @Expose
    public String thumbImage;
    @SerializedName("title")
    @Expose
    public String title;

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Integer getOrderedUnit() {
        return orderedUnit;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGrandTotal(Double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setOrderedUnit(Integer orderedUnit) {
        this.orderedUnit = orderedUnit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Describes one shipping option read from JSON: an image, a title, a type string and a nested
 * ShipDetails object. Gson fills the public fields, and the accessors pass them through unchanged.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductShippingDetail {

    @SerializedName("image")
    @Expose
    public String image;
    /**
     * The Java name differs from the JSON key "details". Renaming the field is therefore harmless,
     * but the annotation value must stay as it is.
     */
    @SerializedName("details")
    @Expose
    public com.dortarel.foodybuddy.retrofit.pojo.ShipDetails shipDetails;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("type")
    @Expose
    public String type;

    public String getImage() {
        return image;
    }

    public com.dortarel.foodybuddy.retrofit.pojo.ShipDetails getShipDetails() {
        return shipDetails;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShipDetails(com.dortarel.foodybuddy.retrofit.pojo.ShipDetails shipDetails) {
        this.shipDetails = shipDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}

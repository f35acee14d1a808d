/*
 * Holds one entry of a product's event_other_details list: title, type and image as Strings, plus
 * a nested "details" object decoded into ProductDetails. Gson fills the public fields and the
 * accessors pass them through unchanged.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductEventOtherDetail {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * Read as a JSON object; a null or missing "details" key leaves this field null.
     */
    @SerializedName("details")
    @Expose
    public ProductDetails productDetails;

    public String getImage() {
        return image;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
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

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}

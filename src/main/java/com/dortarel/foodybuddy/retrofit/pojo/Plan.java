/*
 * Maps one plan entry from JSON, holding its name, limit, prices, discount values and status flags
 * all as strings, with getters and setters over the same public fields. Nothing here converts or
 * checks these values, so any arithmetic or flag test happens in the caller after parsing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan {

    /**
     * Gson's String adapter also accepts JSON numbers and booleans, so an id sent as 5 is stored
     * as the text "5".
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("foody_limit")
    @Expose
    public String foodyLimit;
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * The is_ flags are strings too, so a test must compare text; for example, a value sent as 1
     * arrives as "1", which is not equal to "true".
     */
    @SerializedName("is_deleted")
    @Expose
    public String isDeleted;
    /**
     * Filled from effective_price_per_day; the field name differs from the key, so renaming the
     * field leaves the mapping intact.
     */
    @SerializedName("effective_price_per_day")
    @Expose
    public String pricePerDay;
    @SerializedName("is_best_deal")
    @Expose
    public String isBestDeal;
    @SerializedName("is_active")
    @Expose
    public String isActive;
    @SerializedName("is_discounted")
    @Expose
    public String isDiscounted;
    /**
     * The discount fields are independent strings; this class neither derives discountedPrice from
     * price and discountPercentage nor checks that they agree.
     */
    @SerializedName("discount_percentage")
    @Expose
    public String discountPercentage;
    @SerializedName("discount_rs")
    @Expose
    public String discountRs;
    @SerializedName("discounted_price")
    @Expose
    public String discountedPrice;

    public String getDescription() {
        return description;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getDiscountRs() {
        return discountRs;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getFoodyLimit() {
        return foodyLimit;
    }

    public String getId() {
        return id;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsBestDeal() {
        return isBestDeal;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getIsDiscounted() {
        return isDiscounted;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPricePerDay() {
        return pricePerDay;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDiscountRs(String discountRs) {
        this.discountRs = discountRs;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setFoodyLimit(String foodyLimit) {
        this.foodyLimit = foodyLimit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsBestDeal(String isBestDeal) {
        this.isBestDeal = isBestDeal;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsDiscounted(String isDiscounted) {
        this.isDiscounted = isDiscounted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricePerDay(String pricePerDay) {
        this.pricePerDay = pricePerDay;
    }
}

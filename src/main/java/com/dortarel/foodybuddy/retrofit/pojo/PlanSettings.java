/*
 * Maps one plan's settings from JSON, with prices and status flags as primitive ints and name,
 * limit, description, expiry and upgrade text as strings. Getters and setters read and write the
 * same public fields. Two getter names differ from their fields, such as getFoodyLimit for
 * foody_limit.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanSettings {
    /**
     * id is the only boxed number, so it is null when absent, while the int fields fall back to 0.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("foody_limit")
    @Expose
    public String foody_limit;
    /**
     * For these int fields Gson accepts either a number or a quoted numeric string, such as 120 or
     * "120", but a value like 99.5 makes parsing fail with JsonSyntaxException.
     */
    @SerializedName("hiked_is_discounted")
    @Expose
    public int hiked_is_discounted;
    @SerializedName("price")
    @Expose
    public int price;
    @SerializedName("hiked_price")
    @Expose
    public int hikedPrice;
    @SerializedName("discounted_price")
    @Expose
    public int discountedPrice;
    /**
     * The key hiked_disounted_price is matched character by character, so it must stay exactly as
     * written to keep filling this field.
     */
    @SerializedName("hiked_disounted_price")
    @Expose
    public int hiked_disounted_price;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Kept as the raw text from the response; no date parsing happens here.
     */
    @SerializedName("plan_expiry_date")
    @Expose
    public String planExpiryDate;
    @SerializedName("upgrade_text")
    @Expose
    public String upgradeText;
    /**
     * A missing is_active or is_discounted reads as 0, the same as an explicit 0, so the two cases
     * cannot be told apart after parsing.
     */
    @SerializedName("is_active")
    @Expose
    public int isActive;
    @SerializedName("is_discounted")
    @Expose
    public int isDiscounted;

    public String getDescription() {
        return description;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public String getFoodyLimit() {
        return foody_limit;
    }

    public int getHikedPrice() {
        return hikedPrice;
    }

    public int getHiked_disounted_price() {
        return hiked_disounted_price;
    }

    public int getHiked_is_discounted() {
        return hiked_is_discounted;
    }

    public Integer getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsDiscounted() {
        return isDiscounted;
    }

    public String getName() {
        return name;
    }

    public String getPlanExpiryDate() {
        return planExpiryDate;
    }

    public int getPrice() {
        return price;
    }

    public String getUpgradeText() {
        return upgradeText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountedPrice(int discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setFoodyLimit(String foody_limit) {
        this.foody_limit = foody_limit;
    }

    public void setHikedPrice(int hikedPrice) {
        this.hikedPrice = hikedPrice;
    }

    public void setHiked_disounted_price(int hiked_disounted_price) {
        this.hiked_disounted_price = hiked_disounted_price;
    }

    public void setHiked_is_discounted(int hiked_is_discounted) {
        this.hiked_is_discounted = hiked_is_discounted;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsDiscounted(int isDiscounted) {
        this.isDiscounted = isDiscounted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanExpiryDate(String planExpiryDate) {
        this.planExpiryDate = planExpiryDate;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUpgradeText(String upgradeText) {
        this.upgradeText = upgradeText;
    }
}

/*
 * Holds one menu card decoded by Gson from a JSON object, together with its theme and its list of
 * themed items, and exposes plain getters and setters over the public fields. Each field is bound
 * to its JSON key by @SerializedName, so renaming a Java field leaves the wire format unchanged
 * but editing an annotation string does not. No value is checked or converted here: the time
 * fields stay as the strings the server sent, and each getter returns the stored reference.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuCardsWithTheme {

    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("deliveryEndTime")
    @Expose
    public String deliveryEndTime;
    @SerializedName("deliveryStartTime")
    @Expose
    public String deliveryStartTime;
    @SerializedName("deliveryType")
    @Expose
    public String deliveryType;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("doorNo")
    @Expose
    public String doorNo;
    /**
     * id and userId are primitive ints, so a missing or null key leaves them at 0 rather than
     * null; check for 0, not null, to tell whether they arrived.
     */
    @SerializedName("id")
    @Expose
    public int id;
    /**
     * isDeleted and isText default to false when their keys are absent, so an absent key and an
     * explicit false look the same.
     */
    @SerializedName("isDeleted")
    @Expose
    public boolean isDeleted;
    @SerializedName("isText")
    @Expose
    public boolean isText;
    @SerializedName("locality")
    @Expose
    public String locality;
    /**
     * Unlike id and userId, these two Integer fields stay null when their keys are missing, so
     * unboxing one into an int without a null check throws NullPointerException.
     * menuCardItemsCount is kept as received and is not recomputed from menuCardThemeItems, so the
     * two can differ.
     */
    @SerializedName("menuCardItemsCount")
    @Expose
    public Integer menuCardItemsCount;
    @SerializedName("menuCardThemeId")
    @Expose
    public Integer menuCardThemeId;
    /**
     * The JSON key menuCardTheme fills the field menuCardThemeInfo, so a search for the key finds
     * only this annotation.
     */
    @SerializedName("menuCardTheme")
    @Expose
    public MenuCardThemeInfo menuCardThemeInfo;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("orderEndTime")
    @Expose
    public String orderEndTime;
    @SerializedName("quickOrderLink")
    @Expose
    public String quickOrderLink;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;
    @SerializedName("userId")
    @Expose
    public int userId;
    /**
     * Filled from the key menuCardItems; with the explicit null initializer, a response without
     * that key gives null rather than an empty list, so iterate only after a null check.
     */
    @SerializedName("menuCardItems")
    @Expose
    public List<MenuCardThemeItem> menuCardThemeItems = null;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDescription() {
        return description;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public int getId() {
        return id;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public boolean isIsText() {
        return isText;
    }

    public String getLocality() {
        return locality;
    }

    public Integer getMenuCardItemsCount() {
        return menuCardItemsCount;
    }

    public Integer getMenuCardThemeId() {
        return menuCardThemeId;
    }

    public MenuCardThemeInfo getMenuCardThemeInfo() {
        return menuCardThemeInfo;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this card's
     * list.
     */
    public List<MenuCardThemeItem> getMenuCardThemeItems() {
        return menuCardThemeItems;
    }

    public String getName() {
        return name;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getQuickOrderLink() {
        return quickOrderLink;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsText(boolean isText) {
        this.isText = isText;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setMenuCardItemsCount(Integer menuCardItemsCount) {
        this.menuCardItemsCount = menuCardItemsCount;
    }

    public void setMenuCardThemeId(Integer menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }

    public void setMenuCardThemeInfo(MenuCardThemeInfo menuCardThemeInfo) {
        this.menuCardThemeInfo = menuCardThemeInfo;
    }

    public void setMenuCardThemeItems(List<MenuCardThemeItem> menuCardThemeItems) {
        this.menuCardThemeItems = menuCardThemeItems;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setQuickOrderLink(String quickOrderLink) {
        this.quickOrderLink = quickOrderLink;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

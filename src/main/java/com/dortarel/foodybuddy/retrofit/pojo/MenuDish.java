/*
 * Carries one dish record from a JSON response: pricing, rating and points fields, the buddy and
 * hub details, and tag, category and image references, all kept as strings. Gson fills the public
 * fields by their snake_case keys. The class also implements Parcelable so a dish can be passed
 * between Android components: writeToParcel writes thirty-nine strings and the Parcel constructor
 * reads them back in the same order. One UI-side flag, isSelected, sits beside the JSON fields but
 * has no annotation and is not parceled. getIsHidden is the only accessor that interprets a value
 * instead of returning it as stored.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuDish implements Parcelable {

    @SerializedName("hub_id")
    @Expose
    public String hubId;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("category_id")
    @Expose
    public String categoryId;

    @SerializedName("dish_type")
    @Expose
    public String dishType;

    @SerializedName("dish_content")
    @Expose
    public String dishContent;

    /**
     * Money amounts arrive and stay as strings, so any arithmetic needs parsing first; for example
     * a cost of "120" and a delivery_charge of "20" are neither summed nor checked anywhere in
     * this class.
     */
    @SerializedName("cost")
    @Expose
    public String cost;

    @SerializedName("service_charge")
    @Expose
    public String serviceCharge;

    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;

    @SerializedName("net_cost")
    @Expose
    public String netCost;

    @SerializedName("dish_rating")
    @Expose
    public String dishRating;

    @SerializedName("level")
    @Expose
    public String level;

    /**
     * Flag-like values such as is_enable and is_increased are strings and are returned exactly as
     * stored, unlike is_hidden, which getIsHidden maps to a Boolean.
     */
    @SerializedName("is_enable")
    @Expose
    public String isEnable;

    @SerializedName("change_in_points")
    @Expose
    public String changeInPoints;

    @SerializedName("is_increased")
    @Expose
    public String isIncreased;

    @SerializedName("points_info")
    @Expose
    public String pointsInfo;

    @SerializedName("points")
    @Expose
    public String points;

    @SerializedName("created_at")
    @Expose
    public String createdAt;

    @SerializedName("rating")
    @Expose
    public String rating;

    @SerializedName("buddy_id")
    @Expose
    public String buddyId;

    @SerializedName("buddy_name")
    @Expose
    public String buddyName;

    @SerializedName("buddy_phone")
    @Expose
    public String buddyPhone;

    @SerializedName("buddy_profile")
    @Expose
    public String buddyProfile;

    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;

    /**
     * The key meals_sold maps to a field spelled mealesSold; the getter and setter use that
     * spelling, and the annotation keeps the wire name.
     */
    @SerializedName("meals_sold")
    @Expose
    public String mealesSold;

    @SerializedName("buddy_status")
    @Expose
    public String buddyStatus;

    @SerializedName("hub_name")
    @Expose
    public String hubName;

    @SerializedName("hub_type")
    @Expose
    public String hubType;

    @SerializedName("bookmarks_count")
    @Expose
    public String bookmarksCount;

    @SerializedName("tag_id")
    @Expose
    public String tagId;

    @SerializedName("tag_name")
    @Expose
    public String tagName;

    @SerializedName("category_name")
    @Expose
    public String categoryName;

    @SerializedName("active_hub_count")
    @Expose
    public String activeHubCount;

    /**
     * Three accessors reach this field: getIsPriceEditable, isPriceEditable, and the return value
     * of setPriceEditable.
     */
    @Expose
    @SerializedName("is_price_editable")
    public String isPriceEditable;

    // is_hidden arrives as a string ("1" or "true" mean hidden)
    @Expose
    @SerializedName("is_hidden")
    public String isHidden = "false";

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("image_thumb")
    public String imageThumb;

    @Expose
    @SerializedName("buddy_profile_thumb")
    public String buddyProfileThumb;

    public boolean isSelected = false;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Stores the value and then returns it. setIsPriceEditable makes the same assignment without a
     * return value, and both write the same field.
     */
    public String setPriceEditable(String priceEditable) {
        isPriceEditable = priceEditable;
        return isPriceEditable;
    }

    public String getIsPriceEditable() {
        return isPriceEditable;
    }

    /**
     * The comparison is exact and case-sensitive: "TRUE", "yes" or "0" all give false. A null
     * isHidden also gives false. Its "false" initial value covers a key missing from the JSON, but a
     * null set through setIsHidden or read back from a parcel replaces it.
     */
    public Boolean getIsHidden() {
        return ("1".equals(isHidden) || "true".equals(isHidden)) ? true : false;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public void setIsPriceEditable(String isPriceEditable) {
        this.isPriceEditable = isPriceEditable;
    }

    /**
     * Despite the is prefix, this returns the raw string rather than a boolean; it reads the same
     * field as getIsPriceEditable.
     */
    public String isPriceEditable() {
        return isPriceEditable;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public String getBuddyProfileThumb() {
        return buddyProfileThumb;
    }

    public void setBuddyProfileThumb(String buddyProfileThumb) {
        this.buddyProfileThumb = buddyProfileThumb;
    }

    /**
     * No-argument constructor used by Gson and for building a dish by hand; every field starts
     * null except isHidden, which starts as "false", and isSelected, which starts as false.
     */
    public MenuDish() {
    }

    public String getActiveHubCount() {
        return activeHubCount;
    }

    public String getBookmarksCount() {
        return bookmarksCount;
    }

    public String getBuddyCompletedOrders() {
        return buddyCompletedOrders;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getBuddyPhone() {
        return buddyPhone;
    }

    public String getBuddyProfile() {
        return buddyProfile;
    }

    public String getBuddyStatus() {
        return buddyStatus;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChangeInPoints() {
        return changeInPoints;
    }

    public String getCost() {
        return cost;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDescription() {
        return description;
    }

    public String getDishContent() {
        return dishContent;
    }

    public String getDishRating() {
        return dishRating;
    }

    public String getDishType() {
        return dishType;
    }

    public String getHubId() {
        return hubId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getHubType() {
        return hubType;
    }

    public String getId() {
        return id;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getIsIncreased() {
        return isIncreased;
    }

    public String getLevel() {
        return level;
    }

    public String getMealesSold() {
        return mealesSold;
    }

    public String getName() {
        return name;
    }

    public String getNetCost() {
        return netCost;
    }

    public String getPoints() {
        return points;
    }

    public String getPointsInfo() {
        return pointsInfo;
    }

    public String getRating() {
        return rating;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setActiveHubCount(String activeHubCount) {
        this.activeHubCount = activeHubCount;
    }

    public void setBookmarksCount(String bookmarksCount) {
        this.bookmarksCount = bookmarksCount;
    }

    public void setBuddyCompletedOrders(String buddyCompletedOrders) {
        this.buddyCompletedOrders = buddyCompletedOrders;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setBuddyPhone(String buddyPhone) {
        this.buddyPhone = buddyPhone;
    }

    public void setBuddyProfile(String buddyProfile) {
        this.buddyProfile = buddyProfile;
    }

    public void setBuddyStatus(String buddyStatus) {
        this.buddyStatus = buddyStatus;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChangeInPoints(String changeInPoints) {
        this.changeInPoints = changeInPoints;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDishContent(String dishContent) {
        this.dishContent = dishContent;
    }

    public void setDishRating(String dishRating) {
        this.dishRating = dishRating;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsIncreased(String isIncreased) {
        this.isIncreased = isIncreased;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMealesSold(String mealesSold) {
        this.mealesSold = mealesSold;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetCost(String netCost) {
        this.netCost = netCost;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPointsInfo(String pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hubId);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.categoryId);
        dest.writeString(this.dishType);
        dest.writeString(this.dishContent);
        dest.writeString(this.cost);
        dest.writeString(this.serviceCharge);
        dest.writeString(this.deliveryCharge);
        dest.writeString(this.netCost);
        dest.writeString(this.dishRating);
        dest.writeString(this.level);
        dest.writeString(this.isEnable);
        dest.writeString(this.changeInPoints);
        dest.writeString(this.isIncreased);
        dest.writeString(this.pointsInfo);
        dest.writeString(this.points);
        dest.writeString(this.createdAt);
        dest.writeString(this.rating);
        dest.writeString(this.buddyId);
        dest.writeString(this.buddyName);
        dest.writeString(this.buddyPhone);
        dest.writeString(this.buddyProfile);
        dest.writeString(this.buddyCompletedOrders);
        dest.writeString(this.mealesSold);
        dest.writeString(this.buddyStatus);
        dest.writeString(this.hubName);
        dest.writeString(this.hubType);
        dest.writeString(this.bookmarksCount);
        dest.writeString(this.tagId);
        dest.writeString(this.tagName);
        dest.writeString(this.categoryName);
        dest.writeString(this.activeHubCount);
        dest.writeString(this.isPriceEditable);
        dest.writeString(this.isHidden);
        dest.writeString(this.image);
        dest.writeString(this.imageThumb);
        dest.writeString(this.buddyProfileThumb);
    }

    /**
     * Reads the thirty-nine strings back in the order writeToParcel wrote them. Field initializers
     * run before this body, so isHidden's "false" is overwritten by the parcel value. isSelected
     * is not read and keeps its false initializer.
     */
    public MenuDish(Parcel in) {
        this.hubId = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.categoryId = in.readString();
        this.dishType = in.readString();
        this.dishContent = in.readString();
        this.cost = in.readString();
        this.serviceCharge = in.readString();
        this.deliveryCharge = in.readString();
        this.netCost = in.readString();
        this.dishRating = in.readString();
        this.level = in.readString();
        this.isEnable = in.readString();
        this.changeInPoints = in.readString();
        this.isIncreased = in.readString();
        this.pointsInfo = in.readString();
        this.points = in.readString();
        this.createdAt = in.readString();
        this.rating = in.readString();
        this.buddyId = in.readString();
        this.buddyName = in.readString();
        this.buddyPhone = in.readString();
        this.buddyProfile = in.readString();
        this.buddyCompletedOrders = in.readString();
        this.mealesSold = in.readString();
        this.buddyStatus = in.readString();
        this.hubName = in.readString();
        this.hubType = in.readString();
        this.bookmarksCount = in.readString();
        this.tagId = in.readString();
        this.tagName = in.readString();
        this.categoryName = in.readString();
        this.activeHubCount = in.readString();
        this.isPriceEditable = in.readString();
        this.isHidden = in.readString();
        this.image = in.readString();
        this.imageThumb = in.readString();
        this.buddyProfileThumb = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when it unparcels a MenuDish;
     * createFromParcel hands the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<MenuDish> CREATOR = new Parcelable.Creator<MenuDish>() {
        @Override
        public MenuDish createFromParcel(Parcel source) {
            return new MenuDish(source);
        }

        @Override
        public MenuDish[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill when it reads
            // typed arrays.
            return new MenuDish[size];
        }
    };
}

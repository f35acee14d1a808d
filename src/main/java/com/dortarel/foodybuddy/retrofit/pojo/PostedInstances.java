/*
 * Holds one posted dish listing as the server sends it: buddy details, serving counts, delivery
 * data and a list of hub details, passed between Android components as a Parcelable. Gson fills
 * the public fields from the JSON keys named in @SerializedName. The getters and setters only read
 * and assign those same fields, so direct field access and the accessors see the same state.
 * writeToParcel and the Parcel constructor pass only the String fields, in one fixed order that
 * both must share, and CREATOR rebuilds instances through that constructor. The Object-typed
 * fields and the hub list are left out of the parcel, so a copy rebuilt from a Parcel has them
 * null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostedInstances implements Parcelable{

    /**
     * Every scalar field here is a String, even counts, ratings and costs. Gson's String adapter
     * also accepts a JSON number or boolean and stores its text, so a caller must parse values
     * such as rating or netCost itself.
     */
    @SerializedName("buddy_status")
    @Expose
    public String buddyStatus;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    @SerializedName("dish_content")
    @Expose
    public String dishContent;
    @SerializedName("rating")
    @Expose
    public String rating;
    @SerializedName("level")
    @Expose
    public String level;
    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("net_cost")
    @Expose
    public String netCost;
    /**
     * Flag-like fields such as isHide stay as the text the server sends. Nothing here converts
     * them to boolean, so a check must compare against the exact string received.
     */
    @SerializedName("is_hide")
    @Expose
    public String isHide;
    @SerializedName("tag_id")
    @Expose
    public String tagId;

    @SerializedName("category_id")
    @Expose
    public String categoryId;

    @SerializedName("bookmarks_count")
    @Expose
    public String bookmarksCount;
    @SerializedName("is_price_editable")
    @Expose
    public String isPriceEditable;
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
    @SerializedName("followers_count")
    @Expose
    public String followersCount;
    /**
     * Typed as Object so Gson keeps whatever JSON value arrives here without failing. That can be
     * a string, a number, a map for a nested object, or null, so a caller must check the runtime
     * type before using it.
     */
    @SerializedName("door_num")
    @Expose
    public Object doorNum;
    @SerializedName("landmark")
    @Expose
    public Object landmark;
    @SerializedName("locality")
    @Expose
    public Object locality;
    @SerializedName("address_id")
    @Expose
    public String addressId;
    /**
     * Both delivery charge values are plain text. No number or currency format is applied or
     * checked here.
     */
    @SerializedName("delivery_charge_id")
    @Expose
    public String deliveryChargeId;
    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;
    @SerializedName("block")
    @Expose
    public Object block;
    /**
     * The serving counts are independent strings. Nothing in this class keeps servingsLeft
     * consistent with totalServings or orderedServings, so any arithmetic on them needs parsing
     * and range checks by the caller.
     */
    @SerializedName("servings_per_day")
    @Expose
    public String servingsPerDay;
    @SerializedName("total_servings")
    @Expose
    public String totalServings;
    @SerializedName("servings_left")
    @Expose
    public String servingsLeft;
    @SerializedName("ordered_servings")
    @Expose
    public String orderedServings;
    @SerializedName("address_option")
    @Expose
    public String addressOption;
    @SerializedName("advance_order_time")
    @Expose
    public String advanceOrderTime;
    @SerializedName("active_days_count")
    @Expose
    public String activeDaysCount;
    @SerializedName("is_enabled")
    @Expose
    public String isEnabled;
    @SerializedName("address")
    @Expose
    public Object address;
    @SerializedName("meals_sold")
    @Expose
    public String mealsSold;
    @SerializedName("following")
    @Expose
    public String following;
    /**
     * following and isBookmarked are also text, so comparing them needs the exact string the
     * server uses rather than a boolean test.
     */
    @SerializedName("is_bookmarked")
    @Expose
    public String isBookmarked;
    /**
     * This stays null, not empty, when the JSON has no postedHubDetails key and after rebuilding
     * from a Parcel. Iterate it only after a null check.
     */
    @SerializedName("postedHubDetails")
    @Expose
    public List<PostedHubDetails> postedHubDetails = null;

    /**
     * Gson creates instances through this no-argument constructor when deserializing. Every field
     * starts out null.
     */
    public PostedInstances(){}

    /**
     * The accessors below read and write the public fields directly, with no conversion or
     * validation. A setter given null stores null.
     */
    public String getActiveDaysCount() {
        return activeDaysCount;
    }

    public Object getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressOption() {
        return addressOption;
    }

    public String getAdvanceOrderTime() {
        return advanceOrderTime;
    }

    public Object getBlock() {
        return block;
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

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDeliveryChargeId() {
        return deliveryChargeId;
    }

    public String getDescription() {
        return description;
    }

    public String getDishContent() {
        return dishContent;
    }

    public String getDishType() {
        return dishType;
    }

    public Object getDoorNum() {
        return doorNum;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getFollowing() {
        return following;
    }

    public String getId() {
        return id;
    }

    public String getIsBookmarked() {
        return isBookmarked;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public String getIsHide() {
        return isHide;
    }

    public String getIsPriceEditable() {
        return isPriceEditable;
    }

    public Object getLandmark() {
        return landmark;
    }

    public String getLevel() {
        return level;
    }

    public Object getLocality() {
        return locality;
    }

    public String getMealsSold() {
        return mealsSold;
    }

    public String getName() {
        return name;
    }

    public String getNetCost() {
        return netCost;
    }

    public String getOrderedServings() {
        return orderedServings;
    }

    public String getPoints() {
        return points;
    }

    public List<PostedHubDetails> getPostedHubDetails() {
        return postedHubDetails;
    }

    public String getRating() {
        return rating;
    }

    public String getServingsLeft() {
        return servingsLeft;
    }

    public String getServingsPerDay() {
        return servingsPerDay;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTotalServings() {
        return totalServings;
    }

    public void setActiveDaysCount(String activeDaysCount) {
        this.activeDaysCount = activeDaysCount;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressOption(String addressOption) {
        this.addressOption = addressOption;
    }

    public void setAdvanceOrderTime(String advanceOrderTime) {
        this.advanceOrderTime = advanceOrderTime;
    }

    public void setBlock(Object block) {
        this.block = block;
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

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryChargeId(String deliveryChargeId) {
        this.deliveryChargeId = deliveryChargeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDishContent(String dishContent) {
        this.dishContent = dishContent;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setDoorNum(Object doorNum) {
        this.doorNum = doorNum;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBookmarked(String isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public void setIsPriceEditable(String isPriceEditable) {
        this.isPriceEditable = isPriceEditable;
    }

    public void setLandmark(Object landmark) {
        this.landmark = landmark;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocality(Object locality) {
        this.locality = locality;
    }

    public void setMealsSold(String mealsSold) {
        this.mealsSold = mealsSold;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetCost(String netCost) {
        this.netCost = netCost;
    }

    public void setOrderedServings(String orderedServings) {
        this.orderedServings = orderedServings;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPostedHubDetails(List<PostedHubDetails> postedHubDetails) {
        this.postedHubDetails = postedHubDetails;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setServingsLeft(String servingsLeft) {
        this.servingsLeft = servingsLeft;
    }

    public void setServingsPerDay(String servingsPerDay) {
        this.servingsPerDay = servingsPerDay;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTotalServings(String totalServings) {
        this.totalServings = totalServings;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(buddyStatus);
        parcel.writeString(id);
        parcel.writeString(buddyId);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(dishType);
        parcel.writeString(dishContent);
        parcel.writeString(rating);
        parcel.writeString(level);
        parcel.writeString(points);
        parcel.writeString(netCost);
        parcel.writeString(isHide);
        parcel.writeString(tagId);
        parcel.writeString(categoryId);
        parcel.writeString(bookmarksCount);
        parcel.writeString(isPriceEditable);
        parcel.writeString(buddyName);
        parcel.writeString(buddyPhone);
        parcel.writeString(buddyProfile);
        parcel.writeString(buddyCompletedOrders);
        parcel.writeString(followersCount);
        // addressId follows followersCount directly because doorNum, landmark and locality are
        // Object-typed and are not written.
        parcel.writeString(addressId);
        parcel.writeString(deliveryChargeId);
        parcel.writeString(deliveryCharge);
        // block is skipped between deliveryCharge and servingsPerDay for the same reason.
        parcel.writeString(servingsPerDay);
        parcel.writeString(totalServings);
        parcel.writeString(servingsLeft);
        parcel.writeString(orderedServings);
        parcel.writeString(addressOption);
        parcel.writeString(advanceOrderTime);
        parcel.writeString(activeDaysCount);
        parcel.writeString(isEnabled);
        // address, also an Object, is not written before mealsSold.
        parcel.writeString(mealsSold);
        parcel.writeString(following);
        parcel.writeString(isBookmarked);
    }

    /**
     * Restores the fields in writeToParcel's order. Fields that were never written, the Object
     * ones and postedHubDetails, keep their null defaults.
     */
    public PostedInstances(Parcel in) {
        buddyStatus = in.readString();
        id = in.readString();
        buddyId = in.readString();
        name = in.readString();
        description = in.readString();
        dishType = in.readString();
        dishContent = in.readString();
        rating = in.readString();
        level = in.readString();
        points = in.readString();
        netCost = in.readString();
        isHide = in.readString();
        tagId = in.readString();
        categoryId = in.readString();
        bookmarksCount = in.readString();
        isPriceEditable = in.readString();
        buddyName = in.readString();
        buddyPhone = in.readString();
        buddyProfile = in.readString();
        buddyCompletedOrders = in.readString();
        followersCount = in.readString();
        addressId = in.readString();
        deliveryChargeId = in.readString();
        deliveryCharge = in.readString();
        servingsPerDay = in.readString();
        totalServings = in.readString();
        servingsLeft = in.readString();
        orderedServings = in.readString();
        addressOption = in.readString();
        advanceOrderTime = in.readString();
        activeDaysCount = in.readString();
        isEnabled = in.readString();
        mealsSold = in.readString();
        following = in.readString();
        isBookmarked = in.readString();
    }

    /**
     * Android requires this public static CREATOR for Parcelable types. createFromParcel delegates
     * to the Parcel constructor, and newArray allocates a null-filled array of the requested size.
     */
    public static final Creator<PostedInstances> CREATOR = new Creator<PostedInstances>() {
        @Override
        public PostedInstances createFromParcel(Parcel in) {
            return new PostedInstances(in);
        }

        @Override
        public PostedInstances[] newArray(int size) {
            return new PostedInstances[size];
        }
    };
}

/*
 * Gson target for one posted dish together with its poster's profile, counters, delivery and
 * location details, all as flat public fields with plain getters and setters. Almost every value,
 * including counts, ids, flags and the cost, is kept as the raw String from the JSON, so callers
 * parse or compare the strings themselves. Five location-like fields are typed Object and take
 * whatever JSON shape arrives. No method here validates, converts or links fields: each getter
 * returns its field and each setter replaces it.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostedDishes {

    @SerializedName("active_days_count")
    @Expose
    public String activeDaysCount;
    /**
     * Typed Object, so Gson picks the Java type from the JSON: a string gives String, a number
     * gives Double, an object gives a Map, an array gives a List, and null stays null. Callers
     * must check with instanceof before casting.
     */
    @SerializedName("address")
    @Expose
    public Object address;
    @SerializedName("address_id")
    @Expose
    public String addressId;
    @SerializedName("address_option")
    @Expose
    public String addressOption;
    /**
     * Kept as the raw string; no unit or format is applied here.
     */
    @SerializedName("advance_order_time")
    @Expose
    public String advanceOrderTime;
    /**
     * Object for the same reason as address; a numeric value comes back as a Double, e.g. 4
     * becomes 4.0.
     */
    @SerializedName("block")
    @Expose
    public Object block;
    /**
     * Counts like this one arrive as strings: Integer.parseInt("12") gives 12, while parseInt on
     * null or an empty string throws NumberFormatException.
     */
    @SerializedName("bookmarks_count")
    @Expose
    public String bookmarksCount;
    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;
    /**
     * buddyId and the other buddy_ fields describe the poster and are stored flat on this object,
     * not as a nested one.
     */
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
    @SerializedName("buddy_status")
    @Expose
    public String buddyStatus;
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    /**
     * deliveryCharge and deliveryChargeId are independent strings; nothing here keeps them
     * consistent, so setting one leaves the other unchanged.
     */
    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;
    @SerializedName("delivery_charge_id")
    @Expose
    public String deliveryChargeId;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("dish_content")
    @Expose
    public String dishContent;
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    /**
     * Object even though door numbers may look numeric: a JSON 12 arrives as Double 12.0, so
     * String.valueOf gives "12.0", not "12".
     */
    @SerializedName("door_num")
    @Expose
    public Object doorNum;
    @SerializedName("followers_count")
    @Expose
    public String followersCount;
    /**
     * Kept as a string holding whatever text the JSON carries, so any check on it is a string
     * comparison.
     */
    @SerializedName("following")
    @Expose
    public String following;
    /**
     * The id is a string, so compare it with equals rather than ==, since equal ids read from
     * separate responses can be separate String objects.
     */
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * The is_ flags here are Strings, not booleans, so test them with equals on the expected text.
     * Gson's String handling turns a JSON true into "true" and a number 1 into "1".
     */
    @SerializedName("is_bookmarked")
    @Expose
    public String isBookmarked;
    @SerializedName("is_enabled")
    @Expose
    public String isEnabled;
    @SerializedName("is_hide")
    @Expose
    public String isHide;
    @SerializedName("is_price_editable")
    @Expose
    public String isPriceEditable;
    /**
     * Another Object field; a JSON null leaves it null, as with the other four.
     */
    @SerializedName("landmark")
    @Expose
    public Object landmark;
    @SerializedName("level")
    @Expose
    public String level;
    /**
     * A typed list of Locality objects, distinct from the untyped locality field below; null when
     * the key is absent.
     */
    @SerializedName("localities")
    @Expose
    public List<Locality> localities = null;
    /**
     * Untyped, so it may hold a String, a Map or a List depending on the JSON, unlike localities
     * above.
     */
    @SerializedName("locality")
    @Expose
    public Object locality;
    @SerializedName("meals_sold")
    @Expose
    public String mealsSold;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * netCost is text: "99.50" must be parsed, for example with new BigDecimal, before it can be
     * added to deliveryCharge, which is text too.
     */
    @SerializedName("net_cost")
    @Expose
    public String netCost;
    @SerializedName("ordered_servings")
    @Expose
    public String orderedServings;
    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("rating")
    @Expose
    public String rating;
    /**
     * servingsLeft, servingsPerDay, totalServings and orderedServings are separate strings; none
     * is derived from the others in this class.
     */
    @SerializedName("servings_left")
    @Expose
    public String servingsLeft;
    @SerializedName("servings_per_day")
    @Expose
    public String servingsPerDay;
    @SerializedName("tag_id")
    @Expose
    public String tagId;
    @SerializedName("total_servings")
    @Expose
    public String totalServings;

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

    /**
     * Returns the stored list itself, or null if the key was absent.
     */
    public List<Locality> getLocalities() {
        return localities;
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

    /**
     * Accepts any Object, so a caller can store a type that a later instanceof check does not
     * expect.
     */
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

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getLocalities.
     */
    public void setLocalities(List<Locality> localities) {
        this.localities = localities;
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

    /**
     * Like every setter here, overwrites the field with no parsing or null check.
     */
    public void setTotalServings(String totalServings) {
        this.totalServings = totalServings;
    }




}

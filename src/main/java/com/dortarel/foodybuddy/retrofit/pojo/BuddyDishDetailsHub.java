/*
 * Maps one hub-level dish record from a JSON response into public String fields, each bound to a
 * snake_case key through @SerializedName, plus a nested list of DishInstanceData. Gson fills the
 * fields directly by reflection, so the getters and setters are plain pass-throughs over the same
 * public state, and either path sees the same values. Every scalar is kept as text whatever its
 * JSON type, which leaves parsing, null checks and number-format handling to the callers that read
 * it. Nothing is validated or defaulted, so a key missing from the response leaves its field null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuddyDishDetailsHub {

    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Kept as a String even when the server sends a number, because Gson's string adapter turns a
     * JSON 42 into "42". Comparisons against other ids must therefore use string equality, not ==.
     */
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    /**
     * Same text form as hubId, and null whenever the tag_id key is missing, so guard it before
     * calling equals on it.
     */
    @SerializedName("tag_id")
    @Expose
    public String tagId;
    /**
     * Compare it with equals called on a constant, e.g. "5".equals(categoryId), which gives false
     * rather than throwing when the field is null.
     */
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    /**
     * A count held as text; Integer.parseInt throws NumberFormatException on it for null, empty or
     * decimal input such as "2.5".
     */
    @SerializedName("active_days_count")
    @Expose
    public String activeDaysCount;
    /**
     * Read from its own key, separate from points below; the class never cross-checks the two.
     */
    @SerializedName("points_info")
    @Expose
    public String pointsInfo;
    /**
     * Display text taken as sent, with no trimming or length limit.
     */
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Free text that may be empty or null independently of name.
     */
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Numeric text. This count, orderedServings and servingsLeft arrive under separate keys and
     * are never checked against each other, so "10", "7" and "9" are accepted just as readily as
     * "10", "7" and "3".
     */
    @SerializedName("total_servings")
    @Expose
    public String totalServings;
    /**
     * Cost as text. Double.parseDouble accepts "120.50" but throws NullPointerException on null
     * and NumberFormatException on "".
     */
    @SerializedName("net_cost")
    @Expose
    public String netCost;
    /**
     * Raw string from the level key. Any ordering between values must be parsed by the caller,
     * since string comparison puts "10" before "9".
     */
    @SerializedName("level")
    @Expose
    public String level;
    /**
     * Rating as text; Float.parseFloat gives 4.5 for "4.5" and throws on null.
     */
    @SerializedName("rating")
    @Expose
    public String rating;
    /**
     * Per-day figure as text, held independently of totalServings.
     */
    @SerializedName("servings_per_day")
    @Expose
    public String servingsPerDay;
    /**
     * Stored verbatim; any structure inside the text is left for the caller to parse.
     */
    @SerializedName("dish_content")
    @Expose
    public String dishContent;
    /**
     * A flag held as a String: a JSON true becomes "true" and a JSON 1 becomes "1", so checks must
     * match the literal the response actually carries.
     */
    @SerializedName("is_hide")
    @Expose
    public String isHide;
    /**
     * Numeric text with the same parsing rules as totalServings.
     */
    @SerializedName("ordered_servings")
    @Expose
    public String orderedServings;
    /**
     * Read from its own key and not computed here from the other serving counts.
     */
    @SerializedName("servings_left")
    @Expose
    public String servingsLeft;
    /**
     * Raw string; the class enforces no relation between it and pointsInfo.
     */
    @SerializedName("points")
    @Expose
    public String points;
    /**
     * A flag as text, with the same string-matching caveat as isHide.
     */
    @SerializedName("is_enabled")
    @Expose
    public String isEnabled;
    /**
     * Option value as text; the class does not restrict it to any set of values.
     */
    @SerializedName("address_option")
    @Expose
    public String addressOption;
    /**
     * Held as one string. doorNum, block, locality and landmark arrive under separate keys and are
     * never joined here.
     */
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * Kept as text, so a value such as "12A" stays intact.
     */
    @SerializedName("door_num")
    @Expose
    public String doorNum;
    /**
     * Text that may be null when the key is absent.
     */
    @SerializedName("block")
    @Expose
    public String block;
    /**
     * A plain string here, unlike the Locality objects that BuddyDishDetailsData holds.
     */
    @SerializedName("locality")
    @Expose
    public String locality;
    /**
     * Optional text, null when absent.
     */
    @SerializedName("landmark")
    @Expose
    public String landmark;
    /**
     * A flag as text. getIsBookmarked returns it unchanged, so callers test its content rather
     * than a boolean.
     */
    @SerializedName("is_bookmarked")
    @Expose
    public String isBookmarked;
    /**
     * Time value as text with no parsing, so its units and format are whatever the response
     * carries.
     */
    @SerializedName("advance_order_time")
    @Expose
    public String advanceOrderTime;
    /**
     * Identifier as text, held separately from deliveryCharge; the class never derives one from
     * the other.
     */
    @SerializedName("delivery_charge_id")
    @Expose
    public String deliveryChargeId;
    /**
     * Raw text, not mapped to an enum, so unexpected values pass through unchanged.
     */
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    /**
     * The buddy fields from here on are flattened into this class rather than nested in their own
     * object.
     */
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    /**
     * A count as text; parse it before doing arithmetic.
     */
    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;
    /**
     * Raw string; nothing here checks its form.
     */
    @SerializedName("buddy_profile")
    @Expose
    public String buddyProfile;
    /**
     * Display text that may be null.
     */
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    /**
     * Held as a String, so a leading zero or plus sign survives where an integer type would drop
     * it.
     */
    @SerializedName("buddy_phone")
    @Expose
    public String buddyPhone;
    /**
     * Status as text, compared against whatever literals the caller uses.
     */
    @SerializedName("buddy_status")
    @Expose
    public String buddyStatus;
    /**
     * Taken as given from the hub_name key.
     */
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    /**
     * Raw text with no enum mapping.
     */
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    /**
     * A count as text; "1200" must be parsed before any numeric comparison or formatting.
     */
    @SerializedName("followers_count")
    @Expose
    public String followersCount;
    /**
     * An amount as text, with the same parsing behaviour as netCost.
     */
    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;
    /**
     * A count as text, stored separately from isBookmarked.
     */
    @SerializedName("bookmarks_count")
    @Expose
    public String bookmarksCount;
    /**
     * Held as text, so a JSON true reads back as "true".
     */
    @SerializedName("following")
    @Expose
    public String following;
    /**
     * A count as text; parse it before arithmetic.
     */
    @SerializedName("meals_sold")
    @Expose
    public String mealsSold;
    /**
     * A flag as text, with the same string-matching caveat as isHide.
     */
    @SerializedName("is_price_editable")
    @Expose
    public String isPriceEditable;
    /**
     * Starts null, and Gson leaves it null when dish_instances is missing, while an empty JSON
     * array yields an empty list. Callers must therefore handle both cases before iterating.
     */
    @SerializedName("dish_instances")
    @Expose
    public List<DishInstanceData> dishInstances = null;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The hubId
     */
    public String getHubId() {
        return hubId;
    }

    /**
     * 
     * @param hubId
     *     The hub_id
     */
    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    /**
     * 
     * @return
     *     The tagId
     */
    public String getTagId() {
        return tagId;
    }

    /**
     * 
     * @param tagId
     *     The tag_id
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * 
     * @return
     *     The categoryId
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * 
     * @param categoryId
     *     The category_id
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 
     * @return
     *     The activeDaysCount
     */
    public String getActiveDaysCount() {
        return activeDaysCount;
    }

    /**
     * 
     * @param activeDaysCount
     *     The active_days_count
     */
    public void setActiveDaysCount(String activeDaysCount) {
        this.activeDaysCount = activeDaysCount;
    }

    /**
     * 
     * @return
     *     The pointsInfo
     */
    public String getPointsInfo() {
        return pointsInfo;
    }

    /**
     * 
     * @param pointsInfo
     *     The points_info
     */
    public void setPointsInfo(String pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The totalServings
     */
    public String getTotalServings() {
        return totalServings;
    }

    /**
     * 
     * @param totalServings
     *     The total_servings
     */
    public void setTotalServings(String totalServings) {
        this.totalServings = totalServings;
    }

    /**
     * 
     * @return
     *     The netCost
     */
    public String getNetCost() {
        return netCost;
    }

    /**
     * 
     * @param netCost
     *     The net_cost
     */
    public void setNetCost(String netCost) {
        this.netCost = netCost;
    }

    /**
     * 
     * @return
     *     The level
     */
    public String getLevel() {
        return level;
    }

    /**
     * 
     * @param level
     *     The level
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * 
     * @return
     *     The rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * 
     * @param rating
     *     The rating
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * 
     * @return
     *     The servingsPerDay
     */
    public String getServingsPerDay() {
        return servingsPerDay;
    }

    /**
     * 
     * @param servingsPerDay
     *     The servings_per_day
     */
    public void setServingsPerDay(String servingsPerDay) {
        this.servingsPerDay = servingsPerDay;
    }

    /**
     * 
     * @return
     *     The dishContent
     */
    public String getDishContent() {
        return dishContent;
    }

    /**
     * 
     * @param dishContent
     *     The dish_content
     */
    public void setDishContent(String dishContent) {
        this.dishContent = dishContent;
    }

    /**
     * 
     * @return
     *     The isHide
     */
    public String getIsHide() {
        return isHide;
    }

    /**
     * 
     * @param isHide
     *     The is_hide
     */
    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    /**
     * 
     * @return
     *     The orderedServings
     */
    public String getOrderedServings() {
        return orderedServings;
    }

    /**
     * 
     * @param orderedServings
     *     The ordered_servings
     */
    public void setOrderedServings(String orderedServings) {
        this.orderedServings = orderedServings;
    }

    /**
     * 
     * @return
     *     The servingsLeft
     */
    public String getServingsLeft() {
        return servingsLeft;
    }

    /**
     * 
     * @param servingsLeft
     *     The servings_left
     */
    public void setServingsLeft(String servingsLeft) {
        this.servingsLeft = servingsLeft;
    }

    /**
     * 
     * @return
     *     The points
     */
    public String getPoints() {
        return points;
    }

    /**
     * 
     * @param points
     *     The points
     */
    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * 
     * @return
     *     The isEnabled
     */
    public String getIsEnabled() {
        return isEnabled;
    }

    /**
     * 
     * @param isEnabled
     *     The is_enabled
     */
    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * 
     * @return
     *     The addressOption
     */
    public String getAddressOption() {
        return addressOption;
    }

    /**
     * 
     * @param addressOption
     *     The address_option
     */
    public void setAddressOption(String addressOption) {
        this.addressOption = addressOption;
    }

    /**
     * 
     * @return
     *     The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * 
     * @param address
     *     The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 
     * @return
     *     The doorNum
     */
    public String getDoorNum() {
        return doorNum;
    }

    /**
     * 
     * @param doorNum
     *     The door_num
     */
    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    /**
     * 
     * @return
     *     The block
     */
    public String getBlock() {
        return block;
    }

    /**
     * 
     * @param block
     *     The block
     */
    public void setBlock(String block) {
        this.block = block;
    }

    /**
     * 
     * @return
     *     The locality
     */
    public String getLocality() {
        return locality;
    }

    /**
     * 
     * @param locality
     *     The locality
     */
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * 
     * @return
     *     The landmark
     */
    public String getLandmark() {
        return landmark;
    }

    /**
     * 
     * @param landmark
     *     The landmark
     */
    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * 
     * @return
     *     The isBookmarked
     */
    public String getIsBookmarked() {
        return isBookmarked;
    }

    /**
     * 
     * @param isBookmarked
     *     The is_bookmarked
     */
    public void setIsBookmarked(String isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    /**
     * 
     * @return
     *     The advanceOrderTime
     */
    public String getAdvanceOrderTime() {
        return advanceOrderTime;
    }

    /**
     * 
     * @param advanceOrderTime
     *     The advance_order_time
     */
    public void setAdvanceOrderTime(String advanceOrderTime) {
        this.advanceOrderTime = advanceOrderTime;
    }

    /**
     * 
     * @return
     *     The deliveryChargeId
     */
    public String getDeliveryChargeId() {
        return deliveryChargeId;
    }

    /**
     * 
     * @param deliveryChargeId
     *     The delivery_charge_id
     */
    public void setDeliveryChargeId(String deliveryChargeId) {
        this.deliveryChargeId = deliveryChargeId;
    }

    /**
     * 
     * @return
     *     The dishType
     */
    public String getDishType() {
        return dishType;
    }

    /**
     * 
     * @param dishType
     *     The dish_type
     */
    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    /**
     * 
     * @return
     *     The buddyId
     */
    public String getBuddyId() {
        return buddyId;
    }

    /**
     * 
     * @param buddyId
     *     The buddy_id
     */
    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    /**
     * 
     * @return
     *     The buddyCompletedOrders
     */
    public String getBuddyCompletedOrders() {
        return buddyCompletedOrders;
    }

    /**
     * 
     * @param buddyCompletedOrders
     *     The buddy_completed_orders
     */
    public void setBuddyCompletedOrders(String buddyCompletedOrders) {
        this.buddyCompletedOrders = buddyCompletedOrders;
    }

    /**
     * 
     * @return
     *     The buddyProfile
     */
    public String getBuddyProfile() {
        return buddyProfile;
    }

    /**
     * 
     * @param buddyProfile
     *     The buddy_profile
     */
    public void setBuddyProfile(String buddyProfile) {
        this.buddyProfile = buddyProfile;
    }

    /**
     * 
     * @return
     *     The buddyName
     */
    public String getBuddyName() {
        return buddyName;
    }

    /**
     * 
     * @param buddyName
     *     The buddy_name
     */
    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    /**
     * 
     * @return
     *     The buddyPhone
     */
    public String getBuddyPhone() {
        return buddyPhone;
    }

    /**
     * 
     * @param buddyPhone
     *     The buddy_phone
     */
    public void setBuddyPhone(String buddyPhone) {
        this.buddyPhone = buddyPhone;
    }

    /**
     * 
     * @return
     *     The buddyStatus
     */
    public String getBuddyStatus() {
        return buddyStatus;
    }

    /**
     * 
     * @param buddyStatus
     *     The buddy_status
     */
    public void setBuddyStatus(String buddyStatus) {
        this.buddyStatus = buddyStatus;
    }

    /**
     * 
     * @return
     *     The hubName
     */
    public String getHubName() {
        return hubName;
    }

    /**
     * 
     * @param hubName
     *     The hub_name
     */
    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    /**
     * 
     * @return
     *     The hubType
     */
    public String getHubType() {
        return hubType;
    }

    /**
     * 
     * @param hubType
     *     The hub_type
     */
    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    /**
     * 
     * @return
     *     The followersCount
     */
    public String getFollowersCount() {
        return followersCount;
    }

    /**
     * 
     * @param followersCount
     *     The followers_count
     */
    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    /**
     * 
     * @return
     *     The deliveryCharge
     */
    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    /**
     * 
     * @param deliveryCharge
     *     The delivery_charge
     */
    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    /**
     * 
     * @return
     *     The bookmarksCount
     */
    public String getBookmarksCount() {
        return bookmarksCount;
    }

    /**
     * 
     * @param bookmarksCount
     *     The bookmarks_count
     */
    public void setBookmarksCount(String bookmarksCount) {
        this.bookmarksCount = bookmarksCount;
    }

    /**
     * 
     * @return
     *     The following
     */
    public String getFollowing() {
        return following;
    }

    /**
     * 
     * @param following
     *     The following
     */
    public void setFollowing(String following) {
        this.following = following;
    }

    /**
     * 
     * @return
     *     The mealsSold
     */
    public String getMealsSold() {
        return mealsSold;
    }

    /**
     * 
     * @param mealsSold
     *     The meals_sold
     */
    public void setMealsSold(String mealsSold) {
        this.mealsSold = mealsSold;
    }

    /**
     * 
     * @return
     *     The isPriceEditable
     */
    public String getIsPriceEditable() {
        return isPriceEditable;
    }

    /**
     * 
     * @param isPriceEditable
     *     The is_price_editable
     */
    public void setIsPriceEditable(String isPriceEditable) {
        this.isPriceEditable = isPriceEditable;
    }

    /**
     * 
     * @return
     *     The dishInstances
     */
    public List<DishInstanceData> getDishInstances() {
        // Returns the live list, so adding or removing items through it changes this object.
        return dishInstances;
    }

    /**
     * 
     * @param dishInstances
     *     The dish_instances
     */
    public void setDishInstances(List<DishInstanceData> dishInstances) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getDishInstances.
        this.dishInstances = dishInstances;
    }

}

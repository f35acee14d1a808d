/*
 * Carries one dish post in two groups of fields. Gson fills the @Expose fields from snake_case
 * JSON keys, and the remaining fields hold app-side state that only the setters change. Every
 * price, count, time and id arrives as a String, so any arithmetic or date handling needs parsing
 * by the caller. The class is Serializable, so a whole instance, including the non-JSON fields,
 * can pass through Java serialization. Getters and setters only read or assign fields; nothing is
 * validated or converted here.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DishesData implements Serializable {
    /**
     * Fixed stream version id; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -3821719333933800747L;
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("buddy_total_servings")
    @Expose
    public String buddyTotalServings;
    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;
    @SerializedName("buddy_profile")
    @Expose
    public String buddyProfile;
    @SerializedName("buddy_phone")
    @Expose
    public String buddyPhone;
    @SerializedName("buddy_profile_thumb")
    @Expose
    public String buddyProfileThumb;
    @SerializedName("address_id")
    @Expose
    public String addressId;
    @Expose
    public String address;
    @Expose
    public String locality;
    @Expose
    public String landmark;
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    @SerializedName("post_type")
    @Expose
    public String postType;
    /**
     * Bound to the key "id" by field name; it is a separate key from buddy_id, address_id and
     * hub_id.
     */
    @Expose
    public String id;
    /**
     * cost, service_charge, delivery_charge and net_cost are kept as separate strings, and nothing
     * in this class derives net_cost from the others, so the received value is returned unchanged.
     */
    @Expose
    public String cost;
    /**
     * Deadlines are raw strings with no parsing here; their format is whatever the JSON carries.
     */
    @SerializedName("order_end_time")
    @Expose
    public String orderEndTime;
    @SerializedName("preparation_end_time")
    @Expose
    public String preparationEndTime;
    @Expose
    public String name;
    @Expose
    public String description;
    /**
     * total_servings and remaining_servings are strings, so comparing them must be done on parsed
     * integers: as text, "10" sorts before "9".
     */
    @SerializedName("total_servings")
    @Expose
    public String totalServings;
    @SerializedName("remaining_servings")
    @Expose
    public String remainingServings;
    @SerializedName("service_charge")
    @Expose
    public String serviceCharge;
    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;
    @SerializedName("net_cost")
    @Expose
    public String netCost;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("dish_content")
    @Expose
    public String dishContent;
    /**
     * Unlike most fields this is an Integer, so a missing key leaves it null, and unboxing it to
     * int would throw NullPointerException.
     */
    @Expose
    public Integer following;
    @SerializedName("rating")
    @Expose
    public String rating;
    /**
     * is_display is likewise an Integer that stays null when its key is absent.
     */
    @SerializedName("is_display")
    @Expose
    public Integer isDisplay;
    @SerializedName("address_option")
    @Expose
    public String addressOption;
    /**
     * Hub fields are plain strings with no cross-check against address_option or the address
     * fields.
     */
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    public String wishId;
    /**
     * Boxed Boolean: it is null until set, and getIsRecurringCancelled returns that null, so
     * unboxing it in a condition throws NullPointerException.
     */
    public Boolean isRecurringCancelled;
    public String daysArray;
    public String endsDate;
    public String recurringPostId;
    /**
     * Starts at 0 and stays 0 unless setRecurringDish is called or a default Gson finds a
     * recurringDish key.
     */
    public int recurringDish = 0;
    /**
     * Six primitive flags declared together, each false by default; their setters drop the "is"
     * prefix (setDiwali, setFirst), while autoConfirmDish has no prefix on the field at all.
     */
    public boolean isDiwali, isApartmentDish, autoConfirmDish, isAcceptToday, isReadyToday, isFirst;

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressOption() {
        return addressOption;
    }

    public String getBuddyCompletedOrders() {
        return buddyCompletedOrders;
    }

    /**
     * Accessors like this one return the stored field as is, so null comes back for any key the
     * JSON omitted.
     */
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

    public String getBuddyProfileThumb() {
        return buddyProfileThumb;
    }

    public String getBuddyTotalServings() {
        return buddyTotalServings;
    }

    public String getCost() {
        return cost;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDaysArray() {
        return daysArray;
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

    public String getDishType() {
        return dishType;
    }

    public String getEndsDate() {
        return endsDate;
    }

    public Integer getFollowing() {
        return following;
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

    public Integer getIsDisplay() {
        return isDisplay;
    }

    public Boolean getIsRecurringCancelled() {
        return isRecurringCancelled;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocality() {
        return locality;
    }

    public String getName() {
        return name;
    }

    public String getNetCost() {
        return netCost;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getPostType() {
        return postType;
    }

    public String getPreparationEndTime() {
        return preparationEndTime;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Returns the primitive, so the result is 0 rather than null when the field was never set.
     */
    public int getRecurringDish() {
        return recurringDish;
    }

    public String getRecurringPostId() {
        return recurringPostId;
    }

    public String getRemainingServings() {
        return remainingServings;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getTotalServings() {
        return totalServings;
    }

    public String getWishId() {
        return wishId;
    }

    /**
     * Boolean getters use the JavaBeans is-form, so bean introspection sees properties named
     * acceptToday, apartmentDish, diwali and so on.
     */
    public boolean isAcceptToday() {
        return isAcceptToday;
    }

    public boolean isApartmentDish() {
        return isApartmentDish;
    }

    public boolean isAutoConfirmDish() {
        return autoConfirmDish;
    }

    public boolean isDiwali() {
        return isDiwali;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isReadyToday() {
        return isReadyToday;
    }

    /**
     * Setters assign without checks; passing null to a String or boxed setter clears the value.
     */
    public void setAcceptToday(boolean acceptToday) {
        isAcceptToday = acceptToday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressOption(String addressOption) {
        this.addressOption = addressOption;
    }

    public void setApartmentDish(boolean apartmentDish) {
        isApartmentDish = apartmentDish;
    }

    /**
     * Here the parameter shares the field's name, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay false.
     */
    public void setAutoConfirmDish(boolean autoConfirmDish) {
        this.autoConfirmDish = autoConfirmDish;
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

    public void setBuddyProfileThumb(String buddyProfileThumb) {
        this.buddyProfileThumb = buddyProfileThumb;
    }

    public void setBuddyTotalServings(String buddyTotalServings) {
        this.buddyTotalServings = buddyTotalServings;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDaysArray(String daysArray) {
        this.daysArray = daysArray;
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

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setDiwali(boolean diwali) {
        isDiwali = diwali;
    }

    public void setEndsDate(String endsDate) {
        this.endsDate = endsDate;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setFollowing(Integer following) {
        this.following = following;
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

    /**
     * Accepts null, after which getIsDisplay returns null again.
     */
    public void setIsDisplay(Integer isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setIsRecurringCancelled(Boolean isRecurringCancelled) {
        this.isRecurringCancelled = isRecurringCancelled;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetCost(String netCost) {
        this.netCost = netCost;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setPreparationEndTime(String preparationEndTime) {
        this.preparationEndTime = preparationEndTime;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReadyToday(boolean readyToday) {
        isReadyToday = readyToday;
    }

    public void setRecurringDish(int recurringDish) {
        this.recurringDish = recurringDish;
    }

    public void setRecurringPostId(String recurringPostId) {
        this.recurringPostId = recurringPostId;
    }

    public void setRemainingServings(String remainingServings) {
        this.remainingServings = remainingServings;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setTotalServings(String totalServings) {
        this.totalServings = totalServings;
    }

    public void setWishId(String wishId) {
        this.wishId = wishId;
    }
}

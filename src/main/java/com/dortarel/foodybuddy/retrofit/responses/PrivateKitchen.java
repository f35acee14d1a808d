/*
 * Holds one kitchen record as Gson reads it from JSON, with every field kept as the raw string
 * from its key, and lets the record travel between Android components as a Parcelable. The Parcel
 * constructor reads values back in exactly the order writeToParcel writes them, so the two methods
 * must change together. The nested cuisines list is written and rebuilt through CuisineData's own
 * Parcelable support. The constants give the string codes that type, status-like and security
 * fields are compared against.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivateKitchen implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("created_by")
    @Expose
    public String createdBy;

    @SerializedName("security_level")
    @Expose
    public String securityLevel;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("hub_id")
    @Expose
    public String hubId;

    @SerializedName("created_at")
    @Expose
    public String createdAt;

    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    /**
     * Counts, ratings and sales figures below are stored as text exactly as received. Any
     * arithmetic needs the caller to parse them, and each may be null when its key is absent from
     * the JSON.
     */
    @SerializedName("members_count")
    @Expose
    public String membersCount;

    @SerializedName("user_status")
    @Expose
    public String userStatus;

    @SerializedName("buddy_name")
    @Expose
    public String buddyName;

    @SerializedName("profile")
    @Expose
    public String profile;

    @SerializedName("rating")
    @Expose
    public String rating;

    @SerializedName("hub_name")
    @Expose
    public String hubName;

    /**
     * Stays null when the response has no "cuisines" key, and that null survives a Parcel round
     * trip because writeTypedList and createTypedArrayList both handle it.
     */
    @SerializedName("cuisines")
    @Expose
    public List<CuisineData> cuisines = null;

    @SerializedName("meals_sold")
    @Expose
    public String mealsSold;

    @SerializedName("profile_thumb")
    @Expose
    public String profileThumb;

    @SerializedName("active_dish_count")
    @Expose
    public String activeDishesCount;



    /**
     * Several of these codes share a value: KITCHEN_TYPE_COMPLETE, TYPE_REQUEST_APPROVED and
     * TYPE_SECURITY_LEVEL_HIGH are all "1". A check is only meaningful against the field it was
     * meant for.
     */
    public static final String KITCHEN_TYPE_COMPLETE = "1";
    public static final String KITCHEN_TYPE_COD="2";
    public static final String TYPE_REQUEST_REJECTED = "0";
    public static final String TYPE_REQUEST_APPROVED = "1";
    public static final String TYPE_REQUEST_PENDING = "2";
    public static final String TYPE_REQUEST_CANCELLED = "3";
    public static final String TYPE_USER_REMOVED = "4";
    public static final String TYPE_USER_LEFT = "5";

    public static final String TYPE_SECURITY_LEVEL_HIGH = "1";
    public static final String TYPE_SECURITY_LEVEL_LOW = "2";

    public String getActiveDishesCount() {
        return activeDishesCount;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public List<CuisineData> getCuisines() {
        return cuisines;
    }

    public String getHubId() {
        return hubId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getId() {
        return id;
    }

    public String getMealsSold() {
        return mealsSold;
    }

    public String getMembersCount() {
        return membersCount;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getProfileThumb() {
        return profileThumb;
    }

    public String getRating() {
        return rating;
    }

    public String getSecurityLevel() {
        return securityLevel;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setActiveDishesCount(String activeDishesCount) {
        this.activeDishesCount = activeDishesCount;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCuisines(List<CuisineData> cuisines) {
        this.cuisines = cuisines;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMealsSold(String mealsSold) {
        this.mealsSold = mealsSold;
    }

    public void setMembersCount(String membersCount) {
        this.membersCount = membersCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setProfileThumb(String profileThumb) {
        this.profileThumb = profileThumb;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }


    /**
     * Needed by Gson, which builds the object through this constructor and then fills the fields
     * by reflection.
     */
    public PrivateKitchen() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 19 entries in a fixed order, with cuisines as the 16th. Adding, removing or
        // moving a field here without the same change in the Parcel constructor shifts every later
        // read onto the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.createdBy);
        dest.writeString(this.securityLevel);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.hubId);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.membersCount);
        dest.writeString(this.userStatus);
        dest.writeString(this.buddyName);
        dest.writeString(this.profile);
        dest.writeString(this.rating);
        dest.writeString(this.hubName);
        // Writes the element count and then each CuisineData through its own writeToParcel. A null
        // list is written as a count of -1.
        dest.writeTypedList(this.cuisines);
        dest.writeString(this.mealsSold);
        dest.writeString(this.profileThumb);
        dest.writeString(this.activeDishesCount);
    }

    public PrivateKitchen(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.createdBy = in.readString();
        this.securityLevel = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.hubId = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.membersCount = in.readString();
        this.userStatus = in.readString();
        this.buddyName = in.readString();
        this.profile = in.readString();
        this.rating = in.readString();
        this.hubName = in.readString();
        // Rebuilds an ArrayList using CuisineData.CREATOR. A count of -1 gives back null, matching
        // a null list on the writing side.
        this.cuisines = in.createTypedArrayList(CuisineData.CREATOR);
        this.mealsSold = in.readString();
        this.profileThumb = in.readString();
        this.activeDishesCount = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling, so it must stay public,
     * static and named exactly so.
     */
    public static final Creator<PrivateKitchen> CREATOR = new Creator<PrivateKitchen>() {
        @Override
        public PrivateKitchen createFromParcel(Parcel source) {
            return new PrivateKitchen(source);
        }

        @Override
        public PrivateKitchen[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new PrivateKitchen[size];
        }
    };
}

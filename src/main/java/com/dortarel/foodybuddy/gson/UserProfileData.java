/*
 * Maps a user-profile JSON object onto public fields through Gson's SerializedName keys, and makes
 * the whole profile Parcelable so it can be handed between Android components. The Parcel
 * constructor and writeToParcel mirror each other field for field. Nested lists and the
 * ActiveDishes object are handed to their own CREATORs and writeToParcel. Most values, including
 * counts and flags such as following or meals sold, stay as the strings the server sends; only
 * pendingOrders, hasPrivateKitchen and isPkJoinRequestEnabled use numeric or boolean types. A new
 * field must take the same position in both Parcel methods.
 */
package com.dortarel.foodybuddy.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.ActiveDishes;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.Hub;
import com.dortarel.foodybuddy.retrofit.pojo.UserProfileBadgeData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfileData implements Parcelable {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("email_id")
    @Expose
    public String emailId;

    @SerializedName("phone")
    @Expose
    public String phone;

    @SerializedName("basic_info")
    @Expose
    public String basicInfo;

    @SerializedName("profile")
    @Expose
    public String profile;

    @SerializedName("cover")
    @Expose
    public String cover;

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("following")
    @Expose
    public String following;
    @SerializedName("num_of_followers")
    @Expose
    public String numOfFollowers;
    /**
     * This is a boxed Integer, so a missing "pending_orders" key leaves it null instead of 0, and
     * the Parcel code uses writeValue and readValue because writeInt cannot carry null.
     */
    @SerializedName("pending_orders")
    @Expose
    public Integer pendingOrders;

    /**
     * Starts as an empty list, so a profile whose JSON lacks "gallery" holds an empty list rather
     * than null; cuisines, signatureDish and badgeData follow the same pattern.
     */
    @SerializedName("gallery")
    @Expose
    public List<ImageData> gallery = new ArrayList<>();
    /**
     * Unlike the other lists, hubs starts as null, so callers of getHubs must handle null when
     * "hubs" is absent; writeTypedList writes a null list as a marker, and createTypedArrayList
     * reads it back as null.
     */
    @SerializedName("hubs")
    @Expose
    public List<Hub> hubs = null;

    @SerializedName("active_dishes")
    @Expose
    public ActiveDishes activeDishes;

    @SerializedName("meals_sold")
    @Expose
    public String mealsSold;

    @SerializedName("bookmarks_count")
    @Expose
    public String bookmarksCount;


    @SerializedName("block")
    @Expose
    public String block;


    @SerializedName("hub_name")
    @Expose
    public String hubName;

    /**
     * A primitive int, so a missing "has_private_kitchen" key leaves it at 0; it crosses the
     * Parcel with writeInt and readInt.
     */
    @SerializedName("has_private_kitchen")
    @Expose
    public int hasPrivateKitchen;

    @SerializedName("private_kitchen_user_status")
    @Expose
    public String privateKitchenUserStatus;

    @SerializedName("private_kitchen_id")
    @Expose
    public String privateKitchenId;

    @SerializedName("private_kitchen_security_level")
    @Expose
    public String privateKitchenSecurityLevel;

    @SerializedName("cuisines")
    @Expose
    public List<CuisineData> cuisines = new ArrayList<>();


    @SerializedName("signature_dish")
    @Expose
    public List<Dish> signatureDish = new ArrayList<>();

    @SerializedName("is_request_enabled")
    @Expose
    public String isRequestEnabled;

    @SerializedName("quest_level")
    @Expose
    public String questLevel;

    @SerializedName("badges")
    @Expose
    public List<UserProfileBadgeData> badgeData = new ArrayList<>();

    public UserProfileData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because Parcel data carries no field names;
     * any mismatch in order or type shifts every later value and can corrupt the whole profile.
     */
    public UserProfileData(Parcel in) {
        id = in.readString();
        name = in.readString();
        emailId = in.readString();
        phone = in.readString();
        basicInfo = in.readString();
        profile = in.readString();
        cover = in.readString();
        type = in.readString();
        status = in.readString();
        following = in.readString();
        numOfFollowers = in.readString();
        // readValue returns the Integer that writeValue stored, or null when pendingOrders was
        // null at write time.
        pendingOrders = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null when the written list was null, and otherwise builds
        // each element through the given CREATOR; hubs, cuisines, signatureDish and badgeData
        // below behave the same way.
        gallery = in.createTypedArrayList(ImageData.CREATOR);
        hubs = in.createTypedArrayList(Hub.CREATOR);
        // The class loader of ActiveDishes lets the Parcel resolve the class name that
        // writeParcelable stored ahead of the object's contents, and a null written there reads
        // back as null.
        activeDishes = in.readParcelable(ActiveDishes.class.getClassLoader());
        mealsSold = in.readString();
        bookmarksCount = in.readString();
        block = in.readString();
        hubName = in.readString();
        hasPrivateKitchen = in.readInt();
        privateKitchenUserStatus = in.readString();
        privateKitchenId = in.readString();
        privateKitchenSecurityLevel = in.readString();
        cuisines = in.createTypedArrayList(CuisineData.CREATOR);
        signatureDish = in.createTypedArrayList(Dish.CREATOR);
        isRequestEnabled = in.readString();
        questLevel = in.readString();
        badgeData=in.createTypedArrayList(UserProfileBadgeData.CREATOR);
        // The flag was written as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        isPkJoinRequestEnabled = in.readByte() != 0;
    }

    public static final Creator<UserProfileData> CREATOR = new Creator<UserProfileData>() {
        @Override
        public UserProfileData createFromParcel(Parcel in) {
            return new UserProfileData(in);
        }

        @Override
        public UserProfileData[] newArray(int size) {
            return new UserProfileData[size];
        }
    };

    public ActiveDishes getActiveDishes() {
        return activeDishes;
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public String getBlock() {
        return block;
    }

    public String getBookmarksCount() {
        return bookmarksCount;
    }

    public String getCover() {
        return cover;
    }

    public List<CuisineData> getCuisines() {
        return cuisines;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFollowing() {
        return following;
    }

    public List<ImageData> getGallery() {
        return gallery;
    }

    public int getHasPrivateKitchen() {
        return hasPrivateKitchen;
    }

    public String getHubName() {
        return hubName;
    }

    public List<Hub> getHubs() {
        return hubs;
    }

    public String getId() {
        return id;
    }

    public String getIsRequestEnabled() {
        return isRequestEnabled;
    }

    public String getMealsSold() {
        return mealsSold;
    }

    public String getName() {
        return name;
    }

    public String getNumOfFollowers() {
        return numOfFollowers;
    }

    public Integer getPendingOrders() {
        return pendingOrders;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrivateKitchenId() {
        return privateKitchenId;
    }

    public String getPrivateKitchenSecurityLevel() {
        return privateKitchenSecurityLevel;
    }

    public String getPrivateKitchenUserStatus() {
        return privateKitchenUserStatus;
    }

    public String getProfile() {
        return profile;
    }

    public String getQuestLevel() {
        return questLevel;
    }

    public List<Dish> getSignatureDish() {
        return signatureDish;
    }


    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * Declared after the accessors and so last in declaration order, which matches its last place
     * in both Parcel methods; Gson fills it from "is_pk_joining_request_enabled" and leaves it
     * false when that key is absent.
     */
    @SerializedName("is_pk_joining_request_enabled")
    @Expose
    public boolean isPkJoinRequestEnabled;

    public void setActiveDishes(ActiveDishes activeDishes) {
        this.activeDishes = activeDishes;
    }


    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setBlock(String block) {
        this.block = block;
    }


    public void setBookmarksCount(String bookmarksCount) {
        this.bookmarksCount = bookmarksCount;
    }


    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCuisines(List<CuisineData> cuisines) {
        this.cuisines = cuisines;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setGallery(List<ImageData> gallery) {
        this.gallery = gallery;
    }

    public void setHasPrivateKitchen(int hasPrivateKitchen) {
        this.hasPrivateKitchen = hasPrivateKitchen;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setHubs(List<Hub> hubs) {
        this.hubs = hubs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRequestEnabled(String isRequestEnabled) {
        this.isRequestEnabled = isRequestEnabled;
    }

    public void setMealsSold(String mealsSold) {
        this.mealsSold = mealsSold;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumOfFollowers(String numOfFollowers) {
        this.numOfFollowers = numOfFollowers;
    }

    public void setPendingOrders(Integer pendingOrders) {
        this.pendingOrders = pendingOrders;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPkJoinRequestEnabled() {
        return isPkJoinRequestEnabled;
    }

    public void setPkJoinRequestEnabled(boolean pkJoinRequestEnabled) {
        isPkJoinRequestEnabled = pkJoinRequestEnabled;
    }

    public void setPrivateKitchenId(String privateKitchenId) {
        this.privateKitchenId = privateKitchenId;
    }

    public void setPrivateKitchenSecurityLevel(String privateKitchenSecurityLevel) {
        this.privateKitchenSecurityLevel = privateKitchenSecurityLevel;
    }

    public void setPrivateKitchenUserStatus(String privateKitchenUserStatus) {
        this.privateKitchenUserStatus = privateKitchenUserStatus;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setQuestLevel(String questLevel) {
        this.questLevel = questLevel;
    }

    public void setSignatureDish(List<Dish> signatureDish) {
        this.signatureDish = signatureDish;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public void setType(String type) {
        this.type = type;
    }

    public List<UserProfileBadgeData> getBadgeData() {
        return badgeData;
    }

    public void setBadgeData(List<UserProfileBadgeData> badgeData) {
        this.badgeData = badgeData;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in declaration order, and the Parcel constructor depends on this
        // exact sequence and on each field's write method matching its read method.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(emailId);
        dest.writeString(phone);
        dest.writeString(basicInfo);
        dest.writeString(profile);
        dest.writeString(cover);
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(following);
        dest.writeString(numOfFollowers);
        // writeValue tags the value with its type, so both null and an Integer can be written;
        // writeInt would need auto-unboxing, which throws NullPointerException on null.
        dest.writeValue(pendingOrders);
        dest.writeTypedList(gallery);
        dest.writeTypedList(hubs);
        // The incoming flags are passed on so ActiveDishes is written under the same flags as this
        // profile.
        dest.writeParcelable(activeDishes, flags);
        dest.writeString(mealsSold);
        dest.writeString(bookmarksCount);
        dest.writeString(block);
        dest.writeString(hubName);
        dest.writeInt(hasPrivateKitchen);
        dest.writeString(privateKitchenUserStatus);
        dest.writeString(privateKitchenId);
        dest.writeString(privateKitchenSecurityLevel);
        dest.writeTypedList(cuisines);
        dest.writeTypedList(signatureDish);
        dest.writeString(isRequestEnabled);
        dest.writeString(questLevel);
        dest.writeTypedList(badgeData);
        // True is stored as byte 1 and false as byte 0, and the constructor tests the byte against
        // 0.
        dest.writeByte((byte) (isPkJoinRequestEnabled ? 1 : 0));
    }
}

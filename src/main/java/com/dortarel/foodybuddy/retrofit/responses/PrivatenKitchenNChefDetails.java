/*
 * Holds a kitchen together with its chef's details as Gson reads them, including the cuisines
 * offered and a nested operational-hubs object. It is parcelable so it can be handed between
 * screens. writeToParcel emits 13 entries: ten strings, the cuisine typed list, one more string,
 * and the nested hubs as a Parcelable. The Parcel constructor reads them back in that same
 * sequence. The nested hubs type parcels its own two lists, so the whole tree travels in a single
 * parcel.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrivatenKitchenNChefDetails implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("security_level")
    @Expose
    public String security_level;

    @SerializedName("created_by")
    @Expose
    public String created_by;

    @SerializedName("buddy_name")
    @Expose
    public String buddy_name;

    @SerializedName("rating")
    @Expose
    public String rating;

    /**
     * The join status stays a raw string. The request-state codes in PrivateKitchen use the same
     * kind of numeric-string values, but nothing here links them.
     */
    @SerializedName("join_status")
    @Expose
    public String joinStatus;

    @SerializedName("hub_name")
    @Expose
    public String hub_name;

    @SerializedName("locality")
    @Expose
    public String locality;

    @SerializedName("profile")
    @Expose
    public String profile;

    @SerializedName("members_count")
    @Expose
    public String members_count;

    /**
     * The key is "cuisines", as in PrivateKitchen, but here the field is an ArrayList. It is null
     * when the key is absent.
     */
    @SerializedName("cuisines")
    @Expose
    public ArrayList<CuisineData> cuisineDataArrayList;

    /**
     * The key is "meals_sold_count", which differs from PrivateKitchen's "meals_sold". The two
     * types cannot share JSON for this value.
     */
    @SerializedName("meals_sold_count")
    @Expose
    public String meals_sold_count;

    @SerializedName("pk_operational_hubs")
    @Expose
    public PrivateKitchenOperationalHubs pkOperationalHubs;

    public String getBuddy_name() {
        return buddy_name;
    }

    public String getCreated_by() {
        return created_by;
    }

    public ArrayList<CuisineData> getCuisineDataArrayList() {
        return cuisineDataArrayList;
    }

    public String getHub_name() {
        return hub_name;
    }

    public String getId() {
        return id;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public String getLocality() {
        return locality;
    }

    public String getMeals_sold_count() {
        return meals_sold_count;
    }

    public String getMembers_count() {
        return members_count;
    }

    public PrivateKitchenOperationalHubs getPkOperationalHubs() {
        return pkOperationalHubs;
    }

    public String getProfile() {
        return profile;
    }

    public String getRating() {
        return rating;
    }

    public String getSecurity_level() {
        return security_level;
    }



    public void setBuddy_name(String buddy_name) {
        this.buddy_name = buddy_name;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCuisineDataArrayList(ArrayList<CuisineData> cuisineDataArrayList) {
        this.cuisineDataArrayList = cuisineDataArrayList;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setMeals_sold_count(String meals_sold_count) {
        this.meals_sold_count = meals_sold_count;
    }

    public void setMembers_count(String members_count) {
        this.members_count = members_count;
    }

    public void setPkOperationalHubs(PrivateKitchenOperationalHubs pkOperationalHubs) {
        this.pkOperationalHubs = pkOperationalHubs;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSecurity_level(String security_level) {
        this.security_level = security_level;
    }

    /**
     * Gson uses this no-argument constructor before setting fields by reflection.
     */
    public PrivatenKitchenNChefDetails() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.security_level);
        dest.writeString(this.created_by);
        dest.writeString(this.buddy_name);
        dest.writeString(this.rating);
        dest.writeString(this.joinStatus);
        dest.writeString(this.hub_name);
        dest.writeString(this.locality);
        dest.writeString(this.profile);
        dest.writeString(this.members_count);
        // This is the 11th entry. It goes between members_count and meals_sold_count, and the
        // constructor must read it at the same position.
        dest.writeTypedList(this.cuisineDataArrayList);
        dest.writeString(this.meals_sold_count);
        // Writes the nested object's class name followed by its own fields. A null object is
        // written as a null marker, so a missing hubs value is allowed.
        dest.writeParcelable(this.pkOperationalHubs, flags);
    }

    public PrivatenKitchenNChefDetails(Parcel in) {
        this.id = in.readString();
        this.security_level = in.readString();
        this.created_by = in.readString();
        this.buddy_name = in.readString();
        this.rating = in.readString();
        this.joinStatus = in.readString();
        this.hub_name = in.readString();
        this.locality = in.readString();
        this.profile = in.readString();
        this.members_count = in.readString();
        this.cuisineDataArrayList = in.createTypedArrayList(CuisineData.CREATOR);
        this.meals_sold_count = in.readString();
        // The class loader is needed to resolve the class name written by writeParcelable. Reading
        // a null marker yields null.
        this.pkOperationalHubs = in.readParcelable(PrivateKitchenOperationalHubs.class.getClassLoader());
    }

    public static final Parcelable.Creator<PrivatenKitchenNChefDetails> CREATOR = new Parcelable.Creator<PrivatenKitchenNChefDetails>() {
        @Override
        public PrivatenKitchenNChefDetails createFromParcel(Parcel source) {
            return new PrivatenKitchenNChefDetails(source);
        }

        @Override
        public PrivatenKitchenNChefDetails[] newArray(int size) {
            return new PrivatenKitchenNChefDetails[size];
        }
    };
}

/*
 * Holds one foody record decoded by Gson from JSON (user, hub, order total, several notification
 * and meal flags) and lets it move between Android components as a Parcelable. Gson fills the
 * annotated public fields by their JSON keys, and getters and setters read and replace them
 * directly. localOrderId carries no JSON annotation; app code sets it, and the parcel carries it
 * along with the rest. A parcel holds no field names, so writeToParcel and the Parcel constructor
 * must keep the same field order. Android rebuilds instances through the static CREATOR.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAllPKFoodiesData implements Parcelable
{

    @SerializedName("user_id")
    @Expose
    public String user_id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("user_profile")
    @Expose
    public String user_profile;
    @SerializedName("user_profile_thumb")
    @Expose
    public String user_profile_thumb;
    @SerializedName("hub_id")
    @Expose
    public String hub_id;
    @SerializedName("hub_name")
    @Expose
    public String hub_name;
    /**
     * A missing total_orders key leaves this at 0, while the Boolean fields below stay null when
     * their keys are absent or null in the JSON.
     */
    @SerializedName("total_orders")
    @Expose
    public int total_orders;
    @SerializedName("in_app")
    @Expose
    public Boolean in_app;

    @SerializedName("is_notified")
    @Expose
    public Boolean is_notified;

    @SerializedName("other_notified")
    @Expose
    public Boolean other_notified;

    @SerializedName("is_non_veg")
    @Expose
    public Boolean is_non_veg;

    @SerializedName("meal_type")
    @Expose
    public String meal_type;

    @SerializedName("foody_id")
    @Expose
    public String foody_id;

    @SerializedName("is_new_user")
    @Expose
    public Boolean is_new_user;


    public int localOrderId;




    public String getFoody_id() {
        return foody_id;
    }

    public String getHub_id() {
        return hub_id;
    }

    public String getHub_name() {
        return hub_name;
    }

    /**
     * The Boolean getters here return the raw field, so they can yield null, and unboxing that
     * result into a boolean throws NullPointerException.
     */
    public Boolean getIn_app() {
        return in_app;
    }

    public Boolean getIs_new_user() {
        return is_new_user;
    }

    public Boolean getIs_non_veg() {
        return is_non_veg;
    }

    public Boolean getIs_notified() {
        return is_notified;
    }

    public int getLocalOrderId() {
        return localOrderId;
    }

    public String getMeal_type() {
        return meal_type;
    }

    public String getName() {
        return name;
    }

    public Boolean getOther_notified() {
        return other_notified;
    }

    public String getPhone() {
        return phone;
    }

    public int getTotal_orders() {
        return total_orders;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public String getUser_profile_thumb() {
        return user_profile_thumb;
    }

    public void setFoody_id(String foody_id) {
        this.foody_id = foody_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }

    public void setIn_app(Boolean in_app) {
        this.in_app = in_app;
    }

    public void setIs_new_user(Boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setIs_non_veg(Boolean is_non_veg) {
        this.is_non_veg = is_non_veg;
    }

    public void setIs_notified(Boolean is_notified) {
        this.is_notified = is_notified;
    }

    public void setLocalOrderId(int localOrderId) {
        this.localOrderId = localOrderId;
    }

    public void setMeal_type(String meal_type) {
        this.meal_type = meal_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOther_notified(Boolean other_notified) {
        this.other_notified = other_notified;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTotal_orders(int total_orders) {
        this.total_orders = total_orders;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }

    public void setUser_profile_thumb(String user_profile_thumb) {
        this.user_profile_thumb = user_profile_thumb;
    }



    /**
     * Reads in exactly the order writeToParcel writes: seven strings, the int total_orders, four
     * Booleans, two strings, one Boolean, then the int localOrderId. Changing either side alone
     * shifts every later value into the wrong field or misreads the stream.
     */
    public GetAllPKFoodiesData(Parcel in) {
        user_id = in.readString();
        name = in.readString();
        phone = in.readString();
        user_profile = in.readString();
        user_profile_thumb = in.readString();
        hub_id = in.readString();
        hub_name = in.readString();
        total_orders = in.readInt();
        // readValue pairs with writeValue so that a null Boolean survives the round trip, which a
        // primitive read could not represent.
        in_app = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_notified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        other_notified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_non_veg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        meal_type = in.readString();
        foody_id = in.readString();
        is_new_user = (Boolean) in.readValue(Boolean.class.getClassLoader());
        localOrderId = in.readInt();
    }


    /**
     * Android looks this static field up by name to recreate objects; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<GetAllPKFoodiesData> CREATOR = new Parcelable.Creator<GetAllPKFoodiesData>() {
        @Override
        public GetAllPKFoodiesData createFromParcel(Parcel in) {
            return new GetAllPKFoodiesData(in);
        }

        @Override
        public GetAllPKFoodiesData[] newArray(int size) {
            return new GetAllPKFoodiesData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(user_profile);
        dest.writeString(user_profile_thumb);
        dest.writeString(hub_id);
        dest.writeString(hub_name);
        dest.writeInt(total_orders);
        // writeValue tags each Boolean with its type, so a null is written as null and read back
        // as null rather than false.
        dest.writeValue(in_app);
        dest.writeValue(is_notified);
        dest.writeValue(other_notified);
        dest.writeValue(is_non_veg);
        dest.writeString(meal_type);
        dest.writeString(foody_id);
        dest.writeValue(is_new_user);
        dest.writeInt(localOrderId);
    }

    /**
     * Lets Gson create an empty instance before it fills the fields from JSON.
     */
    public GetAllPKFoodiesData() {
    }
}

/*
 * Holds a hub's name, type, id and locality together with its dish instances. It is decoded from
 * JSON by Gson and can be passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must move the same fields in the same order: hubName, hubType,
 * hubId, localityName, localityId, then the list. This order differs from the order in which the
 * fields are declared, so follow the parcel code, not the declarations, when adding a field.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostedHubDetails implements Parcelable {

    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    @SerializedName("locality_name")
    @Expose
    public String localityName;
    @SerializedName("locality_id")
    @Expose
    public String localityId;
    @SerializedName("hub_id")
    @Expose
    public String hubId;

    @SerializedName("dish_instances")
    @Expose
    public List<DishInstanceData> DishInstanceDatas = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping any two string reads
     * would silently put a value into the wrong field, because all five are Strings.
     */
    public PostedHubDetails(Parcel in) {
        hubName = in.readString();
        hubType = in.readString();
        hubId = in.readString();
        localityName = in.readString();
        localityId = in.readString();
        // writeTypedList writes -1 for a null list, and createTypedArrayList then returns null, so
        // a null list comes back as null rather than as an empty list.
        DishInstanceDatas = in.createTypedArrayList(DishInstanceData.CREATOR);
    }

    /**
     * Android requires this to rebuild instances from a Parcel. newArray returns an array of nulls
     * for the caller to fill.
     */
    public static final Creator<PostedHubDetails> CREATOR = new Creator<PostedHubDetails>() {
        @Override
        public PostedHubDetails createFromParcel(Parcel in) {
            return new PostedHubDetails(in);
        }

        @Override
        public PostedHubDetails[] newArray(int size) {
            return new PostedHubDetails[size];
        }
    };

    public List<DishInstanceData> getDishInstanceDatas() {
        return DishInstanceDatas;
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

    public String getLocalityId() {
        return localityId;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setDishInstanceDatas(List<DishInstanceData> dishInstanceDatas) {
        DishInstanceDatas = dishInstanceDatas;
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

    public void setLocalityId(String localityId) {
        this.localityId = localityId;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hubName);
        dest.writeString(hubType);
        dest.writeString(hubId);
        dest.writeString(localityName);
        dest.writeString(localityId);
        dest.writeTypedList(DishInstanceDatas);
    }
}

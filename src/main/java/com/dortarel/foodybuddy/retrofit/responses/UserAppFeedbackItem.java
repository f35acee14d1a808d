/*
 * Holds one feedback option read from JSON that can be passed between Android components as a
 * Parcelable. It carries a local selection flag along with its id and description.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAppFeedbackItem implements Parcelable{
    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("id")
    @Expose
    public String id;

    public Boolean isSelected  = false;

    public UserAppFeedbackItem(){

    }

    /**
     * Reads fields in the same order writeToParcel writes them: id, description, then isSelected.
     * Changing the order in one method without the other mixes up the values. readValue gives back
     * null if null was written, so isSelected can come back null.
     */
    public UserAppFeedbackItem(Parcel in) {
        id = in.readString();
        description = in.readString();
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeValue(isSelected);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items from a Parcel, both
     * singly and as arrays.
     */
    public static final Creator<UserAppFeedbackItem> CREATOR = new Creator<UserAppFeedbackItem>() {
        @Override
        public UserAppFeedbackItem createFromParcel(Parcel in) {
            return new UserAppFeedbackItem(in);
        }

        @Override
        public UserAppFeedbackItem[] newArray(int size) {
            return new UserAppFeedbackItem[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}

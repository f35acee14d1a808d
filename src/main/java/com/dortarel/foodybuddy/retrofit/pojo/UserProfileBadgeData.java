/*
 * A profile badge filled by Gson from name, description_text, image_url and badge_value, and
 * passed between Android components as a Parcelable. All four fields are strings, written and read
 * in one fixed order: name, description, image URL, badge value. A new field must go at the same
 * position in both writeToParcel and the parcel constructor.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileBadgeData implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description_text")
    @Expose
    public String descriptionText;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    /**
     * Kept as a String even though it is called a value, so any numeric use needs parsing first.
     */
    @SerializedName("badge_value")
    @Expose
    public String badgeValue;

    public String getName() {
        return name;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBadgeValue() {
        return badgeValue;
    }

    /**
     * No-arg constructor, used by Gson and for plain creation; it leaves every field null.
     */
    public UserProfileBadgeData() {
    }

    protected UserProfileBadgeData(Parcel in) {
        name = in.readString();
        descriptionText = in.readString();
        imageUrl = in.readString();
        badgeValue = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to size arrays
     * of them.
     */
    public static final Creator<UserProfileBadgeData> CREATOR = new Creator<UserProfileBadgeData>() {
        @Override
        public UserProfileBadgeData createFromParcel(Parcel in) {
            return new UserProfileBadgeData(in);
        }

        @Override
        public UserProfileBadgeData[] newArray(int size) {
            return new UserProfileBadgeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(descriptionText);
        dest.writeString(imageUrl);
        dest.writeString(badgeValue);
    }
}

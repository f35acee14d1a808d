/*
 * Wraps a profile API reply: a success flag, a message, a rating string, a list of reviews and the
 * UserProfileData under "data", all filled by Gson. It is Parcelable so the reply can move between
 * Android components. Parceling writes the flag, then message, rating, profile and reviews, and
 * the Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.dortarel.foodybuddy.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfileResponse implements Parcelable {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("reviews")
    @Expose
    public List<ReviewsData> reviews =new ArrayList<>();

    @SerializedName("rating")
    @Expose
    public String rating;

    @SerializedName("data")
    @Expose
    public UserProfileData data;

    public static final long serialVersionUID   = 1L;

    public UserProfileResponse() {
    }

    public String getMessage() {
        return message;
    }

    public String getRating() {
        return rating;
    }

    public List<ReviewsData> getReviews() {
        return reviews;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Returns the object Gson parsed from the "data" key, which is null when the reply had no such
     * key.
     */
    public UserProfileData getUserProfileData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReviews(List<ReviewsData> reviews) {
        this.reviews = reviews;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setUserProfileData(UserProfileData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeString(message);
        dest.writeString(rating);
        dest.writeParcelable(data, flags);
        dest.writeTypedList(reviews);
    }

    public UserProfileResponse(Parcel in) {
        byte tmpSuccess = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, such as the
        // 2 written for false, gives false.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        message = in.readString();
        rating = in.readString();
        // Delegates to UserProfileData's own Parcel format, and its class loader lets the Parcel
        // find that class from the name writeParcelable stored.
        data = in.readParcelable(UserProfileData.class.getClassLoader());
        // Rebuilds each review through ReviewsData.CREATOR, and a list written as null comes back
        // as null rather than empty.
        reviews = in.createTypedArrayList(ReviewsData.CREATOR);
    }

    public static final Creator<UserProfileResponse> CREATOR = new Creator<UserProfileResponse>() {
        @Override
        public UserProfileResponse createFromParcel(Parcel in) {
            return new UserProfileResponse(in);
        }

        @Override
        public UserProfileResponse[] newArray(int size) {
            return new UserProfileResponse[size];
        }
    };
}

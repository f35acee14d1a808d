/*
 * Represents one review record, filled from JSON by Gson and moved between Android components as a
 * Parcelable. DESC_COMPARATOR sorts reviews newest first by parsing the time string as a GMT date,
 * and compares the raw strings when parsing fails. The Parcel constructor and writeToParcel handle
 * the nine strings in one fixed order that must stay identical.
 */
package com.dortarel.foodybuddy.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

public class ReviewsData implements Parcelable {
    public static final long serialVersionUID = 1L;
    public static final Comparator<? super ReviewsData> DESC_COMPARATOR = new Comparator<ReviewsData>() {
        @Override
        public int compare(ReviewsData object1, ReviewsData object2) {
            DateUtil dateUtil = new DateUtil();
            try {
                // Both times go through DateUtil with the pattern yyyy-MM-dd HH:mm:ss and the zone
                // "GMT"; a string that fails to parse sends the comparison to the catch branch.
                Date date1 = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", object1.getTime());
                Date date2 = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", object2.getTime());
                // The arguments are reversed to get descending order: if object2 is one hour
                // later, date2.compareTo(date1) is positive, so object1 sorts after object2 and
                // the newer review comes first.
                return date2.compareTo(date1);
            } catch (ParseException e) {
                // When either string fails to parse, the raw time strings are compared as text
                // instead.
                return object1.getTime().compareTo(object2.getTime());
            }
        }
    };
    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<ReviewsData> CREATOR = new Creator<ReviewsData>() {
        @Override
        public ReviewsData createFromParcel(Parcel in) {
            return new ReviewsData(in);
        }

        @Override
        public ReviewsData[] newArray(int size) {
            return new ReviewsData[size];
        }
    };
    @SerializedName("review_id")
    @Expose
    public String reviewId;
    @SerializedName("review")
    @Expose
    public String review;
    @SerializedName("rating")
    @Expose
    public String rating;
    @SerializedName("time")
    @Expose
    public String time;
    @SerializedName("foody_id")
    @Expose
    public String foodyId;
    @SerializedName("dish_name")
    @Expose
    public String dishName;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("profile")
    @Expose
    public String profile;

    /**
     * Here orderId is read before dishName, unlike the field declarations, and writeToParcel
     * writes in that same order.
     */
    public ReviewsData(Parcel in) {
        reviewId = in.readString();
        review = in.readString();
        rating = in.readString();
        time = in.readString();
        foodyId = in.readString();
        orderId = in.readString();
        dishName = in.readString();
        name = in.readString();
        profile = in.readString();
    }

    public String getDishName() {
        return dishName;
    }

    public String getFoodyId() {
        return foodyId;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProfile() {
        return profile;
    }

    public String getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getReviewId() {
        return reviewId;
    }

    /**
     * The raw string that DESC_COMPARATOR parses; its format decides whether sorting goes by dates
     * or by text.
     */
    public String getTime() {
        return time;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setFoodyId(String foodyId) {
        this.foodyId = foodyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Parcel.writeString accepts null, so unset fields round-trip as null through the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reviewId);
        dest.writeString(review);
        dest.writeString(rating);
        dest.writeString(time);
        dest.writeString(foodyId);
        dest.writeString(orderId);
        dest.writeString(dishName);
        dest.writeString(name);
        dest.writeString(profile);
    }
}

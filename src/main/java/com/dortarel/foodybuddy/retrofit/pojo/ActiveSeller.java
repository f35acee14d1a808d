/*
 * Describes one seller in an active-sellers list, with name, ids, profile images, counters and
 * flags all kept as strings from JSON. Besides plain accessors, getLastActiveString turns the
 * last_active timestamp into a display label using DateUtil.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ActiveSeller implements Serializable {
    public static final String THREEDAYSAGO = "3 DAYS AGO";
    public static final String TWODAYSAGO = "2 DAYS AGO";
    /**
     * Lower-case text, unlike the other labels; this exact string is what getLastActiveString
     * returns for a day difference of -1.
     */
    public static final String YESTERDAY = "1 day ago";
    public static final String SELLING = "SELLING NOW";

    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("profile")
    @Expose
    public String profile;
    @SerializedName("profile_thumb")
    @Expose
    public String profileThumb;
    @SerializedName("meals_sold")
    @Expose
    public String mealsSold;
    @SerializedName("followers_count")
    @Expose
    public String followersCount;
    /**
     * These flags stay strings, so whatever values the server sends must be compared as text.
     */
    @SerializedName("is_following")
    @Expose
    public String isFollowing;
    /**
     * Expected in yyyy-MM-dd HH:mm:ss form in GMT, the pattern getLastActiveString parses.
     */
    @SerializedName("last_active")
    @Expose
    public String lastActive;
    @SerializedName("is_new")
    @Expose
    public String isNew;
    @SerializedName("is_active")
    @Expose
    public String isActive;

    public String getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsFollowing() {
        return isFollowing;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getLastActive() {
        return lastActive;
    }

    /**
     * Parses lastActive with the pattern yyyy-MM-dd HH:mm:ss in GMT. It then asks DateUtil for the
     * difference in whole days between the current time and that date.
     */
    public String getLastActiveString() {
        DateUtil dateUtil = new DateUtil();
        Date currDate = Calendar.getInstance().getTime();
        try {
            Date lastActiveDate = dateUtil.getDateFromStringWithoutTizone
                    ("yyyy-MM-dd HH:mm:ss", "GMT", lastActive);
            long daysag = dateUtil.getDateDiff(currDate, lastActiveDate, TimeUnit.DAYS);
            // A difference of zero or more days yields SELLING NOW, and -1 yields 1 day ago.
            // Anything lower, such as -3, falls through to the date itself, formatted as
            // dd-MM-yyyy in GMT.
            if (daysag >= 0) {
                return SELLING;
            } else if (daysag == -1) {
                return YESTERDAY;
            } else {
                return dateUtil.getStringOfDate("dd-MM-yyyy",
                        "GMT", lastActiveDate);
            }
        } catch (ParseException e) {
            return "Parse error";
        }

    }

    public String getMealsSold() {
        return mealsSold;
    }

    public String getProfile() {
        return profile;
    }

    public String getProfileThumb() {
        return profileThumb;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    public void setMealsSold(String mealsSold) {
        this.mealsSold = mealsSold;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setProfileThumb(String profileThumb) {
        this.profileThumb = profileThumb;
    }
}

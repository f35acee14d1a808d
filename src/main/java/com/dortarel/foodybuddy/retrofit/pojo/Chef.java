/*
 * Carries one chef profile as strings, which Gson fills from JSON keys and Android components pass
 * around as a Parcelable. writeToParcel flattens the fields into a Parcel, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence, so the two lists
 * must change together. Counts such as completed orders and followers stay Strings, so callers
 * parse them before comparing or adding.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chef implements Parcelable
{
    /**
     * Android looks up this static CREATOR field by name when unparcelling, and newArray supplies
     * the typed array when a Chef[] is read from a parcel.
     */
    public static final Creator<Chef> CREATOR = new Creator<Chef>() {

        @Override
        public Chef createFromParcel(Parcel source) {
            return new Chef(source);
        }

        @Override
        public Chef[] newArray(int size) {
            return new Chef[size];
        }
    };
    /**
     * buddy_id arrives as a String here, whereas ChefDatum maps the same key to an Integer.
     */
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;
    @SerializedName("buddy_total_servings")
    @Expose
    public String buddyTotalServings;

    @SerializedName("profile")
    @Expose
    public String profile;

    @SerializedName("cover")
    @Expose
    public String cover;

    @SerializedName("buddy_name")
    @Expose
    public String buddyName;

    @SerializedName("followers_count")
    @Expose
    public String followersCount;

    /**
     * Kept as the raw string from the JSON; nothing in this class converts or checks it.
     */
    @SerializedName("following")
    @Expose
    public String following;

    /**
     * Reads ten strings in the exact order writeToParcel writes them. The second reads of
     * profile and cover replace the first with the same written value.
     */
    public Chef(Parcel source) {
        buddyId=source.readString();
        buddyCompletedOrders=source.readString();
        profile=source.readString();
        cover=source.readString();
        buddyName=source.readString();
        buddyTotalServings=source.readString();
        followersCount=source.readString();
        following=source.readString();
        profile=source.readString();
        cover=source.readString();
    }

    public String getBuddyCompletedOrders() {
        return buddyCompletedOrders;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getBuddyTotalServings() {
        return buddyTotalServings;
    }

    public String getCover() {
        return cover;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getFollowing() {
        return following;
    }

    public String getProfile() {
        return profile;
    }

    public void setBuddyCompletedOrders(String buddyCompletedOrders) {
        this.buddyCompletedOrders = buddyCompletedOrders;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setBuddyTotalServings(String buddyTotalServings) {
        this.buddyTotalServings = buddyTotalServings;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in Chef(Parcel)
        dest.writeString(buddyId);
        dest.writeString(buddyCompletedOrders);
        dest.writeString(profile);
        dest.writeString(cover);
        dest.writeString(buddyName);
        dest.writeString(buddyTotalServings);
        dest.writeString(followersCount);
        dest.writeString(following);
        // profile and cover are written a second time here, and the constructor's last two reads
        // consume these copies, so dropping these writes means dropping those reads as well.
        dest.writeString(profile);
        dest.writeString(cover);
    }
}

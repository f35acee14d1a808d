/*
 * Describes one gallery image with its owner, tag and like state, readable from JSON through Gson
 * and passable between Android components as a Parcelable. The Parcel constructor reads the nine
 * strings in exactly the order writeToParcel writes them, so adding a field means editing both
 * together or every later field shifts. toString renders the instance as JSON.
 */
package com.dortarel.foodybuddy.gson;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageData implements Parcelable {
    /**
     * Required by the Parcelable contract; Android reads this static field to rebuild instances
     * and arrays from a Parcel.
     */
    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
    @SerializedName("id")
    @Expose
    public String id;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("dish_name")
    public String dishName;
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("tag_id")
    public String tagId;
    @Expose
    @SerializedName("likes_count")
    public String likesCount;
    @Expose
    @SerializedName("is_liked")
    public String isLiked;
    @Expose
    @SerializedName("image_thumb")
    public String imageThumb;
    @Expose
    @SerializedName("description")
    public String description;

    /**
     * Parcel strings carry no names, so any mismatch with writeToParcel silently puts, for
     * example, the image value into id.
     */
    public ImageData(Parcel in) {
        id = in.readString();
        image = in.readString();
        dishName = in.readString();
        userId = in.readString();
        tagId = in.readString();
        likesCount = in.readString();
        isLiked = in.readString();
        imageThumb = in.readString();
        description = in.readString();
    }

    /**
     * No-arg constructor, so Gson and plain code can create an empty instance alongside the Parcel
     * constructor.
     */
    public ImageData() {
    }

    public String getDescription() {
        return description;
    }

    public String getDishName() {
        return dishName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case yields "0" and callers always
     * get a non-empty string; any other value, such as "1", is returned unchanged.
     */
    public String getIsLiked() {
        if (TextUtils.isEmpty(isLiked))
            return "0";
        return isLiked;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public String getTagId() {
        return tagId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A fresh default Gson skips static fields such as CREATOR and omits null fields, and it
        // reads the raw isLiked field, so an unset like state is left out rather than shown as
        // "0".
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(dishName);
        dest.writeString(userId);
        dest.writeString(tagId);
        dest.writeString(likesCount);
        dest.writeString(isLiked);
        dest.writeString(imageThumb);
        dest.writeString(description);
    }
}

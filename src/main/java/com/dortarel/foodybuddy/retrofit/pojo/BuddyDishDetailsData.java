/*
 * Holds a dish-details payload with a hub count, a list of localities, a thumbnail image and a
 * list of tag images. Gson fills it from JSON keys, and it travels between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the same fields in the same
 * order: a presence byte, plus an int when the count is set, then localities, images and the
 * thumbnail.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.gson.ImageData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BuddyDishDetailsData implements Parcelable
{

    @SerializedName("active_hub_count")
    @Expose
    public Integer activeHubCount;
    @SerializedName("localities")
    @Expose
    public List<Locality> localities = null;
    /**
     * Android needs this public static CREATOR to rebuild instances from a parcel;
     * createFromParcel hands the parcel to the parcel constructor.
     */
    public final static Parcelable.Creator<BuddyDishDetailsData> CREATOR = new Creator<BuddyDishDetailsData>() {


        public BuddyDishDetailsData createFromParcel(Parcel in) {
            return new BuddyDishDetailsData(in);
        }

        public BuddyDishDetailsData[] newArray(int size) {
            return (new BuddyDishDetailsData[size]);
        }

    }
            ;

    @SerializedName("image")
    @Expose
    public ImageData thumbImage;
    @SerializedName("tag_images")
    @Expose
    public ArrayList<ImageData> images;

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and swapping any two reads would
     * misalign the stream. A leading 0 byte means the count was null, so no int follows it.
     */
    public BuddyDishDetailsData(Parcel in) {
        if (in.readByte() == 0) {
            this.activeHubCount = null;
        } else {
            this.activeHubCount = in.readInt();
        }
        // If writeTypedList was given a null list, createTypedArrayList returns null here, so a
        // null list survives the round trip as null.
        this.localities = in.createTypedArrayList(Locality.CREATOR);
        this.images = in.createTypedArrayList(ImageData.CREATOR);
        this.thumbImage = in.readParcelable(ImageData.class.getClassLoader());
    }

    public Integer getActiveHubCount() {
        return activeHubCount;
    }

    public ArrayList<ImageData> getImages() {
        return images;
    }

    public List<Locality> getLocalities() {
        return localities;
    }

    public ImageData getThumbImageData() {
        return thumbImage;
    }

    public void setActiveHubCount(Integer activeHubCount) {
        this.activeHubCount = activeHubCount;
    }

    public void setImages(ArrayList<ImageData> images) {
        this.images = images;
    }

    public void setLocalities(List<Locality> localities) {
        this.localities = localities;
    }

    public void setThumbImageData(ImageData imageData) {
        this.thumbImage = imageData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A flag byte comes before the count because a parcel int cannot hold null. For example, a
        // count of 3 is written as byte 1 then int 3, while null is written as byte 0 alone.
        if (activeHubCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(activeHubCount);
        }
        dest.writeTypedList(localities);
        dest.writeTypedList(images);
        dest.writeParcelable(thumbImage, flags);
    }
}

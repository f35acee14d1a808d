/*
 * A cuisine option that Gson fills with id and name and that also serves as a TickPrefsAdapter
 * item carrying a local tick in isSelected; being Parcelable, it can be written to a Parcel and
 * rebuilt with its tick intact.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.adapters.TickPrefsAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CuisineData implements Parcelable, TickPrefsAdapter.Item {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public CuisineData() {
    }

    /**
     * Reads id, name and the tick byte in exactly the order writeToParcel writes them, so a change
     * to one side must be mirrored in the other.
     */
    protected CuisineData(Parcel in) {
        id = in.readString();
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<CuisineData> CREATOR = new Creator<CuisineData>() {
        @Override
        public CuisineData createFromParcel(Parcel in) {
            return new CuisineData(in);
        }

        @Override
        public CuisineData[] newArray(int size) {
            return new CuisineData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}

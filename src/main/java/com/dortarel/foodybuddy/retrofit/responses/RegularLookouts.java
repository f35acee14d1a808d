/*
 * Gson fills id and name from the server, and the client sets selected afterwards. Parcelable lets
 * the object, selection included, pass between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order: id, name, then selected as one byte.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.adapters.TickPrefsAdapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A meal-time preference option; selected is set on the client. */
public class RegularLookouts implements Parcelable, TickPrefsAdapter.Item {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    /**
     * This field has no annotations, so a Gson configured to require Expose leaves it false after
     * parsing.
     */
    public boolean selected;

    public RegularLookouts(Parcel in) {
        id = in.readString();
        name = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<RegularLookouts> CREATOR = new Creator<RegularLookouts>() {
        @Override
        public RegularLookouts createFromParcel(Parcel in) {
            return new RegularLookouts(in);
        }

        @Override
        public RegularLookouts[] newArray(int size) {
            return new RegularLookouts[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // The flag is stored as a byte: true writes 1 and false writes 0. The constructor turns
        // any nonzero byte back into true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}

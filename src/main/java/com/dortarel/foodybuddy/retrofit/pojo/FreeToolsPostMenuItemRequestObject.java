/*
 * Wraps one menu item under the JSON key menuItem, so the JSON has a single named object around
 * the item's own fields. It is also Parcelable and nests the item's own writeToParcel output
 * inside its parcel, so the whole item, including selection and quantity, comes back on the other
 * side.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsPostMenuItemRequestObject implements Parcelable {

    @SerializedName("menuItem")
    @Expose
    public FreeToolsPostMenuItemRequestData menuItem;

    public FreeToolsPostMenuItemRequestData getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(FreeToolsPostMenuItemRequestData menuItem) {
        this.menuItem = menuItem;
    }

    public FreeToolsPostMenuItemRequestObject(FreeToolsPostMenuItemRequestData menuItem) {
        this.menuItem = menuItem;
    }

    //For Parceable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name and then delegates to
        // FreeToolsPostMenuItemRequestData.writeToParcel; a null item is written as a null marker.
        dest.writeParcelable(menuItem, flags);
    }

    public static final Parcelable.Creator<FreeToolsPostMenuItemRequestObject> CREATOR = new Parcelable.Creator<FreeToolsPostMenuItemRequestObject>() {
        @Override
        public FreeToolsPostMenuItemRequestObject createFromParcel(Parcel in) {
            return new FreeToolsPostMenuItemRequestObject(in);
        }

        @Override
        public FreeToolsPostMenuItemRequestObject[] newArray(int size) {
            return new FreeToolsPostMenuItemRequestObject[size];
        }
    };

    public FreeToolsPostMenuItemRequestObject(Parcel in) {
        // Yields null if the item was null when it was written.
        menuItem = in.readParcelable(FreeToolsPostMenuItemRequestData.class.getClassLoader());
    }

}

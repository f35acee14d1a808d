/*
 * Wraps one nullable menu card theme id so it can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor carry that single value, and CREATOR
 * rebuilds instances from a Parcel.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeToolsPostMenuCardThemeSelection implements Parcelable {

    public Integer menuCardThemeId;

    public Integer getMenuCardThemeId() {
        return menuCardThemeId;
    }

    public void setMenuCardThemeId(Integer menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }

    public FreeToolsPostMenuCardThemeSelection(Integer menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }

    //For Parceable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives the round trip and comes
        // back as null from readValue.
        dest.writeValue(menuCardThemeId);
    }

    public static final Parcelable.Creator<FreeToolsPostMenuCardThemeSelection> CREATOR = new Parcelable.Creator<FreeToolsPostMenuCardThemeSelection>() {
        @Override
        public FreeToolsPostMenuCardThemeSelection createFromParcel(Parcel in) {
            return new FreeToolsPostMenuCardThemeSelection(in);
        }

        @Override
        public FreeToolsPostMenuCardThemeSelection[] newArray(int size) {
            return new FreeToolsPostMenuCardThemeSelection[size];
        }
    };

    public FreeToolsPostMenuCardThemeSelection(Parcel in) {
        // Must read exactly what writeToParcel wrote; the cast holds because writeToParcel only
        // ever writes an Integer or null.
        menuCardThemeId = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}

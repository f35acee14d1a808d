/*
 * Wraps the menuCardThemes array of a JSON reply as a list of FreeToolsGetMenuCardTheme. It makes
 * the whole list parcelable by handing each element to that class's writeToParcel and CREATOR.
 */
package com.dortarel.foodybuddy.retrofit.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeToolsGetMenuCardThemeData implements Parcelable {
    @SerializedName("menuCardThemes")
    @Expose
    public ArrayList<FreeToolsGetMenuCardTheme> freeToolsGetMenuCardThemes = null;


    public FreeToolsGetMenuCardThemeData() {}

    /**
     * createTypedArrayList pairs with writeTypedList below. A list written as null comes back as
     * null, not as an empty list.
     */
    public FreeToolsGetMenuCardThemeData(Parcel in) {
        freeToolsGetMenuCardThemes = in.createTypedArrayList(FreeToolsGetMenuCardTheme.CREATOR);
    }

    public static final Creator<FreeToolsGetMenuCardThemeData> CREATOR = new Creator<FreeToolsGetMenuCardThemeData>() {
        @Override
        public FreeToolsGetMenuCardThemeData createFromParcel(Parcel in) {
            return new FreeToolsGetMenuCardThemeData(in);
        }

        @Override
        public FreeToolsGetMenuCardThemeData[] newArray(int size) {
            return new FreeToolsGetMenuCardThemeData[size];
        }
    };

    public ArrayList<FreeToolsGetMenuCardTheme> getFreeToolsGetMenuCardThemes() {
        return freeToolsGetMenuCardThemes;
    }

    public void setFreeToolsGetMenuCardThemes(ArrayList<FreeToolsGetMenuCardTheme> freeToolsGetMenuCardThemes) {
        this.freeToolsGetMenuCardThemes = freeToolsGetMenuCardThemes;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each element with its own writeToParcel, so the element field order is kept by
        // FreeToolsGetMenuCardTheme.
        dest.writeTypedList(freeToolsGetMenuCardThemes);
    }
}

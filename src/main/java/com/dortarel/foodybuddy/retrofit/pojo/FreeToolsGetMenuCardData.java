/*
 * Wraps one FreeToolsMenuCard under the JSON key menuCard and makes it Parcelable by nesting the
 * card's own parcel form. writeToParcel and the Parcel constructor handle only this single field,
 * so the nested card's own write and read order decides everything else.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsGetMenuCardData implements Parcelable {
    @SerializedName("menuCard")
    @Expose
    public FreeToolsMenuCard menuCard;

    public FreeToolsGetMenuCardData() {
    }

    public FreeToolsMenuCard getMenuCard() {
        return menuCard;
    }

    public void setMenuCard(FreeToolsMenuCard menuCard) {
        this.menuCard = menuCard;
    }


    /**
     * readParcelable uses the FreeToolsMenuCard class loader to locate that class's CREATOR; a
     * null card written by writeParcelable comes back as null.
     */
    public FreeToolsGetMenuCardData(Parcel in) {
        menuCard = in.readParcelable(FreeToolsMenuCard.class.getClassLoader());
    }

    public static final Creator<FreeToolsGetMenuCardData> CREATOR = new Creator<FreeToolsGetMenuCardData>() {
        @Override
        public FreeToolsGetMenuCardData createFromParcel(Parcel in) {
            return new FreeToolsGetMenuCardData(in);
        }

        @Override
        public FreeToolsGetMenuCardData[] newArray(int size) {
            return new FreeToolsGetMenuCardData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags through unchanged to the nested card's writeToParcel.
        dest.writeParcelable(menuCard, flags);
    }
}

/*
 * Holds one theme selection under the menuCard field and parcels it by nesting. writeToParcel
 * hands the inner object to the Parcel together with its class name, and the Parcel constructor
 * reads it back with that class's loader. In code, one is built with the public no-arg constructor
 * followed by setMenuCard.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeToolsPostMenuCardThemeSelectionRequestObject implements Parcelable {

    public FreeToolsPostMenuCardThemeSelection menuCard;

    public FreeToolsPostMenuCardThemeSelectionRequestObject() {
    }

    public FreeToolsPostMenuCardThemeSelection getMenuCard() {
        return menuCard;
    }

    public void setMenuCard(FreeToolsPostMenuCardThemeSelection menuCard) {
        this.menuCard = menuCard;
    }

    //For Parceable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null marker when menuCard is null, so an empty wrapper still
        // parcels without error.
        dest.writeParcelable(menuCard, flags);
    }

    public static final Parcelable.Creator<FreeToolsPostMenuCardThemeSelectionRequestObject> CREATOR = new Parcelable.Creator<FreeToolsPostMenuCardThemeSelectionRequestObject>() {
        @Override
        public FreeToolsPostMenuCardThemeSelectionRequestObject createFromParcel(Parcel in) {
            return new FreeToolsPostMenuCardThemeSelectionRequestObject(in);
        }

        @Override
        public FreeToolsPostMenuCardThemeSelectionRequestObject[] newArray(int size) {
            return new FreeToolsPostMenuCardThemeSelectionRequestObject[size];
        }
    };

    public FreeToolsPostMenuCardThemeSelectionRequestObject(Parcel in) {
        // Returns null when the writer stored null; the loader must be able to find
        // FreeToolsPostMenuCardThemeSelection to rebuild the nested object.
        menuCard = in.readParcelable(FreeToolsPostMenuCardThemeSelection.class.getClassLoader());
    }

}

/*
 * Request body wrapping one FreeToolsMenuCard, made Parcelable by delegation. writeToParcel passes
 * the card to writeParcelable, which records the card's class name before its contents. The Parcel
 * constructor reads the card back with readParcelable using FreeToolsMenuCard's class loader, so
 * FreeToolsMenuCard must itself implement Parcelable.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeToolsPostMenuCardRequestObject implements Parcelable {

    public FreeToolsMenuCard menuCard;

    public FreeToolsPostMenuCardRequestObject(FreeToolsMenuCard menuCard) {
        this.menuCard = menuCard;
    }

    public FreeToolsMenuCard getMenuCard() {
        return menuCard;
    }

    public void setMenuCard(FreeToolsMenuCard menuCard) {
        this.menuCard = menuCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags through so the card is written in the same context; a null card is written
        // as a null marker and reads back as null.
        dest.writeParcelable(this.menuCard, flags);
    }

    public FreeToolsPostMenuCardRequestObject(Parcel in) {
        this.menuCard = in.readParcelable(FreeToolsMenuCard.class.getClassLoader());
    }

    public static final Parcelable.Creator<FreeToolsPostMenuCardRequestObject> CREATOR = new Parcelable.Creator<FreeToolsPostMenuCardRequestObject>() {
        @Override
        public FreeToolsPostMenuCardRequestObject createFromParcel(Parcel source) {
            return new FreeToolsPostMenuCardRequestObject(source);
        }

        @Override
        public FreeToolsPostMenuCardRequestObject[] newArray(int size) {
            return new FreeToolsPostMenuCardRequestObject[size];
        }
    };
}

/*
 * Wraps one menu card in a field named menuCard and makes the wrapper Parcelable by delegating to
 * the card's own Parcelable code. writeParcelable records the card's class name with its data. The
 * Parcel constructor then uses the card class's loader to rebuild it.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeToolsPutMenuCardDetails implements Parcelable{

    public FreeToolsMenuCard menuCard;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsPutMenuCardDetails() {
    }

    /**
     *
     * @return
     * The menuCard
     */
    public FreeToolsMenuCard getMenuCard() {
        return menuCard;
    }

    /**
     *
     * @param menuCard
     * The menuCard
     */
    public void setMenuCard(FreeToolsMenuCard menuCard) {
        this.menuCard = menuCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null menuCard is written as a null marker and comes back as null.
        dest.writeParcelable(menuCard,flags);
    }

    public static final Creator<FreeToolsPutMenuCardDetails> CREATOR = new Creator<FreeToolsPutMenuCardDetails>() {
        @Override
        public FreeToolsPutMenuCardDetails createFromParcel(Parcel in) {
            return new FreeToolsPutMenuCardDetails(in);
        }

        @Override
        public FreeToolsPutMenuCardDetails[] newArray(int size) {
            return new FreeToolsPutMenuCardDetails[size];
        }
    };

    public FreeToolsPutMenuCardDetails(Parcel in) {
        // This must mirror writeToParcel, since this single value is the only thing read from the
        // Parcel.
        this.menuCard = in.readParcelable(FreeToolsMenuCard.class.getClassLoader());
    }
}

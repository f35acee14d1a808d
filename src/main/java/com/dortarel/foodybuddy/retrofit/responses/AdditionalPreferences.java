/*
 * Reuses the fields and parcel format of RegularLookouts unchanged and adds its own CREATOR, so
 * that reading from a parcel yields an AdditionalPreferences and not the parent type.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;

/** An additional preference option: the same shape as a meal-time one (RegularLookouts). */
public class AdditionalPreferences extends RegularLookouts {

    public AdditionalPreferences(Parcel in) {
        super(in);
    }

    /**
     * Each call builds a new object through the Parcel constructor, which hands all reading to
     * RegularLookouts.
     */
    public static final Creator<AdditionalPreferences> CREATOR = new Creator<AdditionalPreferences>() {
        @Override
        public AdditionalPreferences createFromParcel(Parcel in) {
            return new AdditionalPreferences(in);
        }

        @Override
        public AdditionalPreferences[] newArray(int size) {
            return new AdditionalPreferences[size];
        }
    };
}

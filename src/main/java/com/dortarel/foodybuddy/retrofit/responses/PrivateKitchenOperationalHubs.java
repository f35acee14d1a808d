/*
 * Groups the hubs a kitchen serves into two lists, one from the "apartments" key and one from
 * "individual_residencies". Both lists hold the same hub element type. Each list is parceled as a
 * typed list in a fixed order, and its elements are rebuilt through that element type's CREATOR. A
 * list that is null when written comes back null, so callers must check both lists before
 * iterating.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrivateKitchenOperationalHubs implements Parcelable {

    @SerializedName("apartments")
    @Expose
    public ArrayList<PrivateKitchenOperationalApartments> pkOperationalApartments;

    /**
     * This list shares its element type with the apartments list. Only the JSON key tells the two
     * apart.
     */
    @SerializedName("individual_residencies")
    @Expose
    public ArrayList<PrivateKitchenOperationalApartments> pkOperationalindividualResidences;

    public ArrayList<PrivateKitchenOperationalApartments> getPkOperationalApartments() {
        return pkOperationalApartments;
    }

    public ArrayList<PrivateKitchenOperationalApartments> getPkOperationalindividualResidences() {
        return pkOperationalindividualResidences;
    }

    public void setPkOperationalApartments(ArrayList<PrivateKitchenOperationalApartments> pkOperationalApartments) {
        this.pkOperationalApartments = pkOperationalApartments;
    }

    public void setPkOperationalindividualResidences(ArrayList<PrivateKitchenOperationalApartments> pkOperationalindividualResidences) {
        this.pkOperationalindividualResidences = pkOperationalindividualResidences;
    }

    public PrivateKitchenOperationalHubs() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The apartments list is written first. The constructor reads the residences list second,
        // so swapping these lines would silently exchange the two lists.
        dest.writeTypedList(this.pkOperationalApartments);
        dest.writeTypedList(this.pkOperationalindividualResidences);
    }

    public PrivateKitchenOperationalHubs(Parcel in) {
        // Uses the element class's CREATOR to rebuild each entry. It returns null if the written
        // list was null.
        this.pkOperationalApartments = in.createTypedArrayList(PrivateKitchenOperationalApartments.CREATOR);
        this.pkOperationalindividualResidences = in.createTypedArrayList(PrivateKitchenOperationalApartments.CREATOR);
    }

    public static final Parcelable.Creator<PrivateKitchenOperationalHubs> CREATOR = new Parcelable.Creator<PrivateKitchenOperationalHubs>() {
        @Override
        public PrivateKitchenOperationalHubs createFromParcel(Parcel source) {
            return new PrivateKitchenOperationalHubs(source);
        }

        @Override
        public PrivateKitchenOperationalHubs[] newArray(int size) {
            return new PrivateKitchenOperationalHubs[size];
        }
    };
}

/*
 * Holds a set of preference choices parsed by Gson: regular lookouts, additional preferences,
 * cuisines, and free text for the two other options. It also implements Parcelable so the parsed
 * object can travel between Android components. For that, writeToParcel and the Parcel constructor
 * must agree on the order of the five fields. The first two lists go through the generic writeList
 * and readList pair, while cuisines use the typed list calls with CuisineData.CREATOR.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FoodyPreferencesData  implements Parcelable{

    @SerializedName("regular_lookouts")
    @Expose
    public ArrayList<RegularLookouts> regularLookoutsArrayList;

    @SerializedName("additional_preferences")
    @Expose
    public ArrayList<AdditionalPreferences> additionalPreferencesArrayList;

    @SerializedName("cuisines")
    @Expose
    public ArrayList<CuisineData> cuisineDataArrayList;

    @SerializedName("regular_look_out_others_text")
    @Expose
    public String regular_look_out_others_text;

    @SerializedName("additional_preferences_others_text")
    @Expose
    public String additional_preferences_others_text;

    /**
     * Leaves every field null, and Gson can use it before filling the annotated fields.
     */
    public FoodyPreferencesData() {}

    public ArrayList<AdditionalPreferences> getAdditionalPreferencesArrayList() {
        return additionalPreferencesArrayList;
    }

    public String getAdditional_preferences_others_text() {
        return additional_preferences_others_text;
    }

    public ArrayList<CuisineData> getCuisineDataArrayList() {
        return cuisineDataArrayList;
    }

    public ArrayList<RegularLookouts> getRegularLookoutsArrayList() {
        return regularLookoutsArrayList;
    }

    public String getRegular_look_out_others_text() {
        return regular_look_out_others_text;
    }

    public void setAdditionalPreferencesArrayList(ArrayList<AdditionalPreferences> additionalPreferencesArrayList) {
        this.additionalPreferencesArrayList = additionalPreferencesArrayList;
    }

    public void setAdditional_preferences_others_text(String additional_preferences_others_text) {
        this.additional_preferences_others_text = additional_preferences_others_text;
    }

    public void setCuisineDataArrayList(ArrayList<CuisineData> cuisineDataArrayList) {
        this.cuisineDataArrayList = cuisineDataArrayList;
    }

    public void setRegularLookoutsArrayList(ArrayList<RegularLookouts> regularLookoutsArrayList) {
        this.regularLookoutsArrayList = regularLookoutsArrayList;
    }

    public void setRegular_look_out_others_text(String regular_look_out_others_text) {
        this.regular_look_out_others_text = regular_look_out_others_text;
    }

    public int describeContents() {
        return 0;
    }

    /** save object in parcel */
    public void writeToParcel(Parcel out_parcel, int flags) {
        // writeList stores each element with its own type marker, so RegularLookouts and
        // AdditionalPreferences items must be types a Parcel can write.
        out_parcel.writeList(regularLookoutsArrayList);
        out_parcel.writeList(additionalPreferencesArrayList);
        // writeTypedList writes only the element data, which is why the reading side must name
        // CuisineData.CREATOR.
        out_parcel.writeTypedList(cuisineDataArrayList);
        out_parcel.writeString(regular_look_out_others_text);
        out_parcel.writeString(additional_preferences_others_text);
    }

    public static final Parcelable.Creator<FoodyPreferencesData> CREATOR
            = new Parcelable.Creator<FoodyPreferencesData>() {
        public FoodyPreferencesData createFromParcel(Parcel in) {
            return new FoodyPreferencesData(in);
        }

        public FoodyPreferencesData[] newArray(int size) {
            return new FoodyPreferencesData[size];
        }
    };

    public FoodyPreferencesData(Parcel in) {
        // A fresh list is needed because readList appends into the list it is given. The class
        // loader lets the Parcel find the element class.
        regularLookoutsArrayList = new ArrayList<>();
        in.readList(regularLookoutsArrayList, RegularLookouts.class.getClassLoader());

        additionalPreferencesArrayList = new ArrayList<>();
        in.readList(additionalPreferencesArrayList, AdditionalPreferences.class.getClassLoader());

        // A cuisine list written as null stays null here, because createTypedArrayList returns
        // null for it. The two lists above come back empty instead.
        cuisineDataArrayList = in.createTypedArrayList(CuisineData.CREATOR);

        regular_look_out_others_text = in.readString();
        additional_preferences_others_text = in.readString();
    }

}

/*
 * Holds the localities and errors returned by a bulk enable, read by Gson. It can be passed as a
 * Parcelable, but writeToParcel and the Parcel constructor handle only the localities list. The
 * errors field lives only in memory.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.Errors;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnableDishInBulkHubData implements Parcelable {

    /**
     * Starts null and stays null when localities is missing from the JSON.
     */
    @SerializedName("localities")
    @Expose
    public List<Locality> localities = null;


    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    @SerializedName("errors")
    @Expose
    public Errors errors;

    /**
     * Rebuilds the list with Locality.CREATOR, the counterpart of writeTypedList in writeToParcel.
     * The two calls must stay in step if more fields are added.
     */
    public EnableDishInBulkHubData(Parcel in) {
        this.localities = in.createTypedArrayList(Locality.CREATOR);
    }

    public static final Creator<EnableDishInBulkHubData> CREATOR = new Creator<EnableDishInBulkHubData>() {
        @Override
        public EnableDishInBulkHubData createFromParcel(Parcel in) {
            return new EnableDishInBulkHubData(in);
        }

        @Override
        public EnableDishInBulkHubData[] newArray(int size) {
            return new EnableDishInBulkHubData[size];
        }
    };

    public List<Locality> getLocalities() {
        return localities;
    }

    public void setLocalities(List<Locality> localities) {
        this.localities = localities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list length and then each Locality, or a null marker when the list is null,
        // so the reading side gets null back.
        dest.writeTypedList(this.localities);
    }
}

/*
 * Wraps a single FreeToolsBuyer under the JSON key buyer and passes it through a Parcel as one
 * nested Parcelable.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsBuyerData implements Parcelable {
    @SerializedName("buyer")
    @Expose
    public FreeToolsBuyer buyer;

    public FreeToolsBuyerData() {}

    public FreeToolsBuyer getBuyer() {
        return buyer;
    }
    public void setBuyer(FreeToolsBuyer value) {
        this.buyer = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Delegates to FreeToolsBuyer.writeToParcel through writeParcelable, which also records
        // the class so it can be rebuilt.
        parcel.writeParcelable(buyer, i);
    }

    public static final Creator<FreeToolsBuyerData> CREATOR = new Creator<FreeToolsBuyerData>() {
        @Override
        public FreeToolsBuyerData createFromParcel(Parcel parcel) {
            return new FreeToolsBuyerData(parcel);
        }

        @Override
        public FreeToolsBuyerData[] newArray(int i) {
            return new FreeToolsBuyerData[i];
        }
    };

    public FreeToolsBuyerData(Parcel parcel) {
        // Uses FreeToolsBuyer's class loader so readParcelable can find its CREATOR. A buyer that
        // was null when written comes back null.
        buyer = parcel.readParcelable(FreeToolsBuyer.class.getClassLoader());
    }
}

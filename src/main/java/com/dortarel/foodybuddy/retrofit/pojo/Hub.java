/*
 * A Parcelable with no state: the parcel constructor reads nothing and writeToParcel writes
 * nothing, so a round trip gives a new, empty Hub. Any field added later must be written and read
 * in the same order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Hub implements Parcelable {

    public Hub() {
    }

    protected Hub(Parcel in) {
    }

    public static final Creator<Hub> CREATOR = new Creator<Hub>() {
        @Override
        public Hub createFromParcel(Parcel in) {
            return new Hub(in);
        }

        @Override
        public Hub[] newArray(int size) {
            return new Hub[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

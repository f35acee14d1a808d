/*
 * Delivery charge with an id and a charge amount, bound from JSON and also written to an Android
 * Parcel so it can be passed between components. The parcel layout is id then charge, each written
 * as a presence byte followed by the int only when a value is present. The Parcel constructor
 * reads the values back in that same order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryCharge implements Parcelable {

    @SerializedName("charge")
    @Expose
    public Integer charge;

    @SerializedName("id")
    @Expose
    public Integer id;

    public DeliveryCharge() {
    }

    public Integer getCharge() {
        return charge;
    }

    public Integer getId() {
        return id;
    }

    public void setCharge(Integer charge) {
        this.charge = charge;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public static final Creator<DeliveryCharge> CREATOR = new Creator<DeliveryCharge>() {
        @Override
        public DeliveryCharge createFromParcel(Parcel in) {
            return new DeliveryCharge(in);
        }

        @Override
        public DeliveryCharge[] newArray(int size) {
            return new DeliveryCharge[size];
        }
    };

    @Override
    public String toString() {
        // Returns only the charge, so the id never appears in the text form.
        return charge.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id 7 with a null charge writes byte 1, int 7, byte 0. Reordering these writes
        // without changing the reader would misalign every value read after them.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        if (this.charge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.charge);
        }
    }

    public DeliveryCharge(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        if (in.readByte() == 0) {
            this.charge = null;
        } else {
            this.charge = in.readInt();
        }

    }
}

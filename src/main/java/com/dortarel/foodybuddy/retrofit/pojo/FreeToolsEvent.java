/*
 * Pairs a user id with a FreeToolsEventPayload, filled by Gson from the userId and payload keys.
 * It is Parcelable so the pair can be passed between Android components. The payload is written as
 * a nested Parcelable, so its class must implement Parcelable too.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsEvent implements Parcelable {

    @SerializedName("userId")
    @Expose
    public Integer userId;
    @SerializedName("payload")
    @Expose
    public FreeToolsEventPayload payload;

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument constructor.
     */
    public FreeToolsEvent() {}

    public FreeToolsEventPayload getPayload() {
        return payload;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setPayload(FreeToolsEventPayload payload) {
        this.payload = payload;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // userId is written with writeValue so a null value is kept. The constructor below must
        // read userId first and payload second.
        parcel.writeValue(userId);
        parcel.writeParcelable(payload, i);
    }

    public static final Creator<FreeToolsEvent> CREATOR = new Creator<FreeToolsEvent>() {
        @Override
        public FreeToolsEvent createFromParcel(Parcel parcel) {
            return new FreeToolsEvent(parcel);
        }

        @Override
        public FreeToolsEvent[] newArray(int i) {
            return new FreeToolsEvent[i];
        }
    };

    /**
     * Mirrors writeToParcel's order. The payload class loader lets readParcelable find that
     * class's CREATOR.
     */
    public FreeToolsEvent(Parcel parcel) {
        userId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        payload = parcel.readParcelable(FreeToolsEventPayload.class.getClassLoader());
    }
}

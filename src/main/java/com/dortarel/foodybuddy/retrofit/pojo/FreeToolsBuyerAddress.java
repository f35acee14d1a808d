/*
 * Holds a buyer's address, with id, door number and locality filled by Gson. It is carried across
 * Android components as a Parcelable nested inside FreeToolsBuyer. Writing and reading the Parcel
 * follow the same three-field order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsBuyerAddress implements Parcelable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("doorNumber")
    @Expose
    public String doorNumber;
    @SerializedName("apartmentLocality")
    @Expose
    public String apartmentLocality;

    /**
     * Kept explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument constructor.
     */
    public FreeToolsBuyerAddress() {}

    public String getApartmentLocality() {
        return apartmentLocality;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public Integer getId() {
        return id;
    }

    public void setApartmentLocality(String apartmentLocality) {
        this.apartmentLocality = apartmentLocality;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // id goes through writeValue so a null id survives the round trip. The two strings follow
        // in the order the Parcel constructor expects.
        parcel.writeValue(id);
        parcel.writeString(doorNumber);
        parcel.writeString(apartmentLocality);
    }

    public static final Creator<FreeToolsBuyerAddress> CREATOR = new Creator<FreeToolsBuyerAddress>() {
        @Override
        public FreeToolsBuyerAddress createFromParcel(Parcel parcel) {
            return new FreeToolsBuyerAddress(parcel);
        }

        @Override
        public FreeToolsBuyerAddress[] newArray(int i) {
            return new FreeToolsBuyerAddress[i];
        }
    };

    /**
     * Reads id, then doorNumber, then apartmentLocality, mirroring writeToParcel. Changing one
     * order without the other puts each string in the wrong field.
     */
    public FreeToolsBuyerAddress(Parcel parcel) {
        id = (Integer) parcel.readValue(Integer.class.getClassLoader());
        doorNumber = parcel.readString();
        apartmentLocality = parcel.readString();
    }
}

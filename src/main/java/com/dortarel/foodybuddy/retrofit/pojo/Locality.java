/*
 * Holds one locality and its hubs as parsed by Gson, plus a client-side isLocalitySelected flag
 * that has no JSON annotation. handleLocalitySelection pushes the flag down, selecting or clearing
 * every hub together. setLocalitySelected works the other way and rebuilds the flag from the hubs
 * after one hub changes. Both methods iterate hubs, so the list must be set first, and the class
 * is Parcelable.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Locality implements Parcelable {

    @SerializedName("locality_name")
    @Expose
    public String localityName;
    @SerializedName("locality_id")
    @Expose
    public Integer localityId;
    @SerializedName("hub_count")
    @Expose
    public Integer totalHubCount;
    @SerializedName("hubs")
    @Expose
    public List<ApartmentInstanceData> hubs = null;
    public boolean isLocalitySelected;

    public Locality() {
        isLocalitySelected = false;
    }

    private void deSelectAllHubs() {
        isLocalitySelected = false;
        for (ApartmentInstanceData data : hubs)
            data.setSelected(false);
    }

    private void selectAllHubs() {
        isLocalitySelected = true;
        for (ApartmentInstanceData data : hubs)
            data.setSelected(true);
    }

    public List<ApartmentInstanceData> getHubs() {
        return hubs;
    }

    public Integer getLocalityId() {
        return localityId;
    }

    public String getLocalityName() {
        return localityName;
    }

    public Integer getTotalHubCount() {
        return totalHubCount;
    }

    /**
     * Toggles the whole group from the current flag rather than from the hubs. For example, with
     * the flag false and two of three hubs selected, one call selects all three and sets the flag,
     * and a second call clears all three.
     */
    public void handleLocalitySelection() {
        if (isLocalitySelected)
            deSelectAllHubs();
        else
            selectAllHubs();
    }

    public boolean isLocalitySelected() {
        return isLocalitySelected;
    }

    public void setHubs(List<ApartmentInstanceData> hubs) {
        this.hubs = hubs;
    }

    public void setLocalityId(Integer localityId) {
        this.localityId = localityId;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    /**
     * Stops at the first unselected hub and sets the flag false. It is set true only when every
     * hub is selected, so an empty hub list gives true. Call it after changing any single hub's
     * selection.
     */
    public void setLocalitySelected() {
        for (ApartmentInstanceData data : hubs) {
            if (!data.isSelected()) {
                isLocalitySelected = false;
                return;
            }
        }
        isLocalitySelected = true;
    }

    public void setTotalHubCount(Integer totalHubCount) {
        this.totalHubCount = totalHubCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(localityName);
        // Nullable Integers are written as a presence byte: 0 for null, or 1 followed by the int,
        // because writeInt takes a primitive and cannot hold null.
        if (localityId == null)
            parcel.writeByte((byte) 0x00);
        else {
            parcel.writeByte((byte) 0x01);
            parcel.writeInt(localityId);
        }
        if (totalHubCount == null)
            parcel.writeByte((byte) 0x00);
        else {
            parcel.writeByte((byte) 0x01);
            parcel.writeInt(totalHubCount);
        }
        parcel.writeTypedList(hubs);
        parcel.writeByte((byte) (isLocalitySelected ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<Locality> CREATOR = new Parcelable.Creator() {
        public Locality createFromParcel(Parcel in) {
            return new Locality(in);
        }

        public Locality[] newArray(int size) {
            return new Locality[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote: name, flagged id, flagged hub count, hub
     * list, then the selection byte. Any change on one side must be mirrored on the other.
     */
    public Locality(Parcel parcel) {
        isLocalitySelected = false;
        localityName = parcel.readString();
        if (parcel.readByte() == 0x00)
            localityId = null;
        else
            localityId = parcel.readInt();
        if (parcel.readByte() == 0x00)
            totalHubCount = null;
        else
            totalHubCount = parcel.readInt();
        hubs = parcel.createTypedArrayList(ApartmentInstanceData.CREATOR);
        isLocalitySelected = parcel.readByte() != 0x00;
    }
}

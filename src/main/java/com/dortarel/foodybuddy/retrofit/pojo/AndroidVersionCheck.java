/*
 * Holds the app version-check response decoded by Gson, and can also pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the same seven fields
 * in the same order. CREATOR lets the platform rebuild instances from that stream.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AndroidVersionCheck implements Parcelable {

    @SerializedName("status")
    @Expose
    public Boolean status;
    /**
     * The force-update and maintenance flags arrive as strings, not booleans, so callers compare
     * their text rather than test them for truth.
     */
    @SerializedName("is_force_update")
    @Expose
    public String isForceUpdate;
    @SerializedName("version")
    @Expose
    public String version;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("is_maintenance")
    @Expose
    public String isMaintenance;
    @SerializedName("support_email_id")
    @Expose
    public String support_email_id;
    @SerializedName("support_phone")
    @Expose
    public String support_phone;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsMaintenance() {
        return isMaintenance;
    }

    public void setIsMaintenance(String isMaintenance) {
        this.isMaintenance = isMaintenance;
    }

    public String getSupport_email_id() {
        return support_email_id;
    }

    public void setSupport_email_id(String support_email_id) {
        this.support_email_id = support_email_id;
    }

    public String getSupport_phone() {
        return support_phone;
    }

    public void setSupport_phone(String support_phone) {
        this.support_phone = support_phone;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike a primitive write, writeValue records a type tag, so a null status survives the
        // round trip.
        dest.writeValue(this.status);
        dest.writeString(this.isForceUpdate);
        dest.writeString(this.version);
        dest.writeString(this.message);
        dest.writeString(this.isMaintenance);
        dest.writeString(this.support_email_id);
        dest.writeString(this.support_phone);
    }

    public AndroidVersionCheck() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on only one side would shift every later value.
     */
    public AndroidVersionCheck(Parcel in) {
        // readValue returns Object, so the cast relies on status being the first value written.
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isForceUpdate = in.readString();
        this.version = in.readString();
        this.message = in.readString();
        this.isMaintenance = in.readString();
        this.support_email_id = in.readString();
        this.support_phone = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance and newArray to size arrays of
     * them when unparceling.
     */
    public static final Parcelable.Creator<AndroidVersionCheck> CREATOR = new Parcelable.Creator<AndroidVersionCheck>() {
        @Override
        public AndroidVersionCheck createFromParcel(Parcel source) {
            return new AndroidVersionCheck(source);
        }

        @Override
        public AndroidVersionCheck[] newArray(int size) {
            return new AndroidVersionCheck[size];
        }
    };
}

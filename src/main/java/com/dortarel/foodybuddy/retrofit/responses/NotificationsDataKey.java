/*
 * Wraps the notifications_data JSON array as a list of NotificationsData groups and makes the
 * whole tree parcelable. Writing calls each element's writeToParcel, and reading rebuilds each
 * element through NotificationsData.CREATOR.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationsDataKey implements Parcelable {

    public final static Parcelable.Creator<NotificationsDataKey> CREATOR = new Creator<NotificationsDataKey>() {


        public NotificationsDataKey createFromParcel(Parcel in) {
            return new NotificationsDataKey(in);
        }

        public NotificationsDataKey[] newArray(int size) {
            return (new NotificationsDataKey[size]);
        }

    }
            ;

    /**
     * Stays null until Gson fills it or the setter runs; the getter hands back this same list
     * object, so changes made through it change this instance.
     */
    @SerializedName("notifications_data")
    @Expose
    public ArrayList<NotificationsData> notificationsDataArrayList;

    public NotificationsDataKey() {
    }

    public ArrayList<NotificationsData> getNotificationsDataArrayList() {
        return notificationsDataArrayList;
    }

    public void setNotificationsDataArrayList(ArrayList<NotificationsData> notificationsDataArrayList) {
        this.notificationsDataArrayList = notificationsDataArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(notificationsDataArrayList);
    }
    /**
     * Reads only the list because writeToParcel writes only the list.
     */
    public NotificationsDataKey(Parcel in) {
        this.notificationsDataArrayList = in.createTypedArrayList(NotificationsData.CREATOR);
    }


}

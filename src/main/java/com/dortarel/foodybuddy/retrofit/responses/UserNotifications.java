/*
 * This Parcelable has no fields. writeToParcel writes nothing, and CREATOR builds a fresh empty
 * instance without reading the Parcel, so the two stay in step.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

/** One notification of a dated group; Parcelable as NotificationsData carries it. */
public class UserNotifications implements Parcelable {

    public static final Creator<UserNotifications> CREATOR = new Creator<UserNotifications>() {
        @Override
        public UserNotifications createFromParcel(Parcel in) {
            return new UserNotifications();
        }

        @Override
        public UserNotifications[] newArray(int size) {
            return new UserNotifications[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field that is added must be written here and read back in the same order in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

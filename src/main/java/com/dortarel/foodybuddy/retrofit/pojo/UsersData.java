/*
 * Parcelable carrier for a user id and a new-user flag, so the pair can be passed between Android
 * components. writeToParcel and the Parcel constructor must read and write the fields in the same
 * order, and CREATOR is what Android calls to rebuild instances.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class UsersData implements Parcelable {

    public String user_id;
    public Boolean is_new_user;

    public UsersData(String user_id, Boolean is_new_user) {
        this.user_id = user_id;
        this.is_new_user = is_new_user;
    }

    public Boolean getIs_new_user() {
        return is_new_user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setIs_new_user(Boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order here, string then boxed value, must match the reads in the Parcel constructor,
        // or the fields come back shifted.
        dest.writeString(user_id);
        dest.writeValue(is_new_user);
    }


    public UsersData(Parcel in) {
        this.user_id = in.readString();
        // writeValue and readValue keep a null Boolean as null, which writeInt could not do. The
        // cast is needed because readValue returns Object.
        this.is_new_user = (Boolean)in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<UsersData> CREATOR = new Creator<UsersData>() {

        @Override
        public UsersData createFromParcel(Parcel source) {
            return new UsersData(source);
        }

        @Override
        public UsersData[] newArray(int size) {
            return new UsersData[size];
        }
    };
}

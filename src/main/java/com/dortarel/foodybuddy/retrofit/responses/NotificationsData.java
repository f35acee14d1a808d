/*
 * Holds one group of notifications under a single date_keyword string. Gson fills it from JSON
 * through the @SerializedName keys, and Android can flatten it into a Parcel to move it between
 * components. writeToParcel and the Parcel constructor must agree on field order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationsData implements Parcelable{

    /**
     * Android rebuilds instances through this static CREATOR, which hands off to the Parcel
     * constructor; NotificationsDataKey uses it to read its nested list.
     */
    public final static Parcelable.Creator<NotificationsData> CREATOR = new Creator<NotificationsData>() {


        public NotificationsData createFromParcel(Parcel in) {
            return new NotificationsData(in);
        }

        public NotificationsData[] newArray(int size) {
            return (new NotificationsData[size]);
        }

    }
            ;

    @SerializedName("date_keyword")

    @Expose
    public String dateKeyword;
    @SerializedName("notifications")
    @Expose
    public ArrayList<UserNotifications> notifications;

    public NotificationsData() {
    }

    public String getDateKeyword() {
        return dateKeyword;
    }

    public ArrayList<UserNotifications> getNotifications() {
        return notifications;
    }

    public void setDateKeyword(String dateKeyword) {
        this.dateKeyword = dateKeyword;
    }

    public void setNotifications(ArrayList<UserNotifications> notifications) {
        this.notifications = notifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dateKeyword);
        parcel.writeTypedList(notifications);
    }
    /**
     * Reads dateKeyword and then the typed list, the same order writeToParcel writes them;
     * changing the order on only one side shifts every later read.
     */
    public NotificationsData(Parcel in) {
        this.dateKeyword = in.readString();
        this.notifications = in.createTypedArrayList(UserNotifications.CREATOR);
    }
}

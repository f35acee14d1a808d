/*
 * Holds the feedback items found under the JSON key feedback_list and parcels them as a typed
 * list. Each element is rebuilt with UserAppFeedbackItem.CREATOR. A null list round-trips as null,
 * and an empty list comes back empty.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUserAppFeedbackListData implements Parcelable
{
    @SerializedName("feedback_list")
    @Expose
    public ArrayList<UserAppFeedbackItem> data;

    public GetUserAppFeedbackListData() {
    }

    public ArrayList<UserAppFeedbackItem> getData() {
        return data;
    }

    public void setData(ArrayList<UserAppFeedbackItem> data) {
        this.data = data;
    }

    public static final Creator<GetUserAppFeedbackListData> CREATOR = new Creator<GetUserAppFeedbackListData>() {
        @Override
        public GetUserAppFeedbackListData createFromParcel(Parcel in) {
            return new GetUserAppFeedbackListData(in);
        }

        @Override
        public GetUserAppFeedbackListData[] newArray(int size) {
            return new GetUserAppFeedbackListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the element count followed by each item's contents without class names, so the
        // reading side must supply the matching CREATOR.
        parcel.writeTypedList(data);
    }
    public GetUserAppFeedbackListData(Parcel in) {
        // Reads the count first, then builds each element through UserAppFeedbackItem.CREATOR in
        // write order.
        data=in.createTypedArrayList(UserAppFeedbackItem.CREATOR);
    }

}

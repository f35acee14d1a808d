/*
 * Wraps one event in a field that Gson serializes under the key event, and lets the wrapper pass
 * between Android components as a Parcel. SerializedName fixes the JSON key even if the field is
 * renamed. Expose only matters when Gson is built to honor it. Parceling delegates to the event's
 * own Parcelable code through writeParcelable and readParcelable.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreetoolsMenuCardShareRequestObject implements Parcelable{

    @Expose
    @SerializedName("event")
    public FreeToolsEvent event;


    /**
     * No args constructor for use in serialization
     *
     */
    public FreetoolsMenuCardShareRequestObject() {
    }


    /**
     *
     * @return
     * The event
     */
    public FreeToolsEvent getEvent() {
        return event;
    }

    /**
     *
     * @param event
     * The event
     */
    public void setEvent(FreeToolsEvent event) {
        this.event = event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the event's class name before its data, and a null event is
        // written as a null marker.
        dest.writeParcelable(event,flags);
    }

    public static final Creator<FreetoolsMenuCardShareRequestObject> CREATOR = new Creator<FreetoolsMenuCardShareRequestObject>() {
        @Override
        public FreetoolsMenuCardShareRequestObject createFromParcel(Parcel in) {
            return new FreetoolsMenuCardShareRequestObject(in);
        }

        @Override
        public FreetoolsMenuCardShareRequestObject[] newArray(int size) {
            return new FreetoolsMenuCardShareRequestObject[size];
        }
    };

    public FreetoolsMenuCardShareRequestObject(Parcel in) {
        // The class loader lets readParcelable find the event type's CREATOR; a null marker yields
        // a null event.
        this.event = in.readParcelable(FreeToolsEvent.class.getClassLoader());
    }
}

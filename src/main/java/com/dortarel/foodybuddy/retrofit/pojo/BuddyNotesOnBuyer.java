/*
 * Carries the notes kept for a buddy_id and foody_id pair, namely address notes and preference
 * notes. Gson fills it from JSON, and it travels between Android components as a Parcelable. The
 * five String fields go into the parcel and come back out in one fixed order, so a new field must
 * be added at the same position in both writeToParcel and the parcel constructor.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyNotesOnBuyer implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("buddy_id")
    @Expose
    public String buddy_id;
    @SerializedName("foody_id")
    @Expose
    public String foody_id;
    @SerializedName("address_notes")
    @Expose
    public String address_notes;
    @SerializedName("preference_notes")
    @Expose
    public String preference_notes;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The buddy_id
     */
    public String getBuddy_id() {
        return buddy_id;
    }

    /**
     * 
     * @param buddy_id
     *     The buddy_id
     */
    public void setBuddy_id(String buddy_id) {
        this.buddy_id = buddy_id;
    }

    /**
     * 
     * @return
     *     The foody_id
     */
    public String getFoody_id() {
        return foody_id;
    }

    /**
     * 
     * @param foody_id
     *     The foody_id
     */
    public void setFoody_id(String foody_id) {
        this.foody_id = foody_id;
    }

    /**
     * 
     * @return
     *     The address_notes
     */
    public String getAddress_notes() {
        return address_notes;
    }

    /**
     * 
     * @param address_notes
     *     The address_notes
     */
    public void setAddress_notes(String address_notes) {
        this.address_notes = address_notes;
    }

    /**
     * Returns the stored reference unchanged, which is null when the preference_notes key was
     * absent or null in the JSON.
     */
    public String getPreference_notes() {
        return preference_notes;
    }

    /**
     *
     * @param preference_notes
     *     The preference_notes
     */
    public void setPreference_notes(String preference_notes) {
        this.preference_notes = preference_notes;
    }

    /**
     * Leaves every field null; Gson can use this no-argument constructor when building instances
     * from JSON.
     */
    public BuddyNotesOnBuyer() {

    }

    /**
     * Reads five strings in the order writeToParcel wrote them: id, buddy_id, foody_id,
     * address_notes, preference_notes. readString returns null where a null was written, so null
     * fields survive the round trip.
     */
    public BuddyNotesOnBuyer(Parcel in) {
        this.id = in.readString();
        this.buddy_id = in.readString();
        this.foody_id = in.readString();
        this.address_notes = in.readString();
        this.preference_notes = in.readString();
    }

    /**
     * Android needs this to unparcel instances; newArray only allocates an array of nulls.
     */
    public static final Creator<BuddyNotesOnBuyer> CREATOR = new Creator<BuddyNotesOnBuyer>() {
        @Override
        public BuddyNotesOnBuyer createFromParcel(Parcel in) {
            return new BuddyNotesOnBuyer(in);
        }

        @Override
        public BuddyNotesOnBuyer[] newArray(int size) {
            return new BuddyNotesOnBuyer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument goes unused because only strings are written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(buddy_id);
        parcel.writeString(foody_id);
        parcel.writeString(address_notes);
        parcel.writeString(preference_notes);
    }
}

/*
 * Holds saved preference choices parsed by Gson. Beyond the preference lists and texts, it adds a
 * tag name and description, two nullable flags and a BuddyNotesOnBuyer note. It implements
 * Parcelable, and writeToParcel and the Parcel constructor walk the ten fields in one shared
 * order: two generic lists, a typed cuisine list, four strings, two boxed Booleans, then the
 * nested notes. Any change on one side must be repeated at the same position on the other, or all
 * later fields are read from the wrong bytes.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.BuddyNotesOnBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FoodySavedPreferencesData  implements Parcelable{

    /**
     * Read from the key regular_look_outs, not regular_lookouts as in FoodyPreferencesData, so the
     * two classes do not share one JSON shape for this list.
     */
    @SerializedName("regular_look_outs")
    @Expose
    public ArrayList<RegularLookouts> regularLookoutsArrayList;

    @SerializedName("additional_preferences")
    @Expose
    public ArrayList<AdditionalPreferences> additionalPreferencesArrayList;

    @SerializedName("cuisines")
    @Expose
    public ArrayList<CuisineData> cuisineDataArrayList;

    @SerializedName("regular_look_out_others_text")
    @Expose
    public String regular_look_out_others_text;

    @SerializedName("additional_preferences_others_text")
    @Expose
    public String additional_preferences_others_text;

    @SerializedName("tag_name")
    @Expose
    public String tag_name;

    @SerializedName("tag_description")
    @Expose
    public String tag_description;

    /**
     * A boxed Boolean, so a missing key stays null, apart from an explicit false. writeValue and
     * readValue below keep that null across a Parcel.
     */
    @SerializedName("is_private_kitchen_member")
    @Expose
    public Boolean is_private_kitchen_member;

    @SerializedName("is_blocked")
    @Expose
    public Boolean is_blocked;

    @SerializedName("buddy_notes")
    @Expose
    public BuddyNotesOnBuyer buddy_notes;

    /**
     * Leaves every field null, and Gson can use it before filling the annotated fields.
     */
    public FoodySavedPreferencesData() {}

    public ArrayList<AdditionalPreferences> getAdditionalPreferencesArrayList() {
        return additionalPreferencesArrayList;
    }

    public String getAdditional_preferences_others_text() {
        return additional_preferences_others_text;
    }

    public BuddyNotesOnBuyer getBuddy_notes() {
        return buddy_notes;
    }

    public ArrayList<CuisineData> getCuisineDataArrayList() {
        return cuisineDataArrayList;
    }

    public Boolean getIs_blocked() {
        return is_blocked;
    }

    public Boolean getIs_private_kitchen_member() {
        return is_private_kitchen_member;
    }

    public ArrayList<RegularLookouts> getRegularLookoutsArrayList() {
        return regularLookoutsArrayList;
    }

    public String getRegular_look_out_others_text() {
        return regular_look_out_others_text;
    }

    public String getTag_description() {
        return tag_description;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setAdditionalPreferencesArrayList(ArrayList<AdditionalPreferences> additionalPreferencesArrayList) {
        this.additionalPreferencesArrayList = additionalPreferencesArrayList;
    }

    public void setAdditional_preferences_others_text(String additional_preferences_others_text) {
        this.additional_preferences_others_text = additional_preferences_others_text;
    }

    public void setBuddy_notes(BuddyNotesOnBuyer buddy_notes) {
        this.buddy_notes = buddy_notes;
    }

    public void setCuisineDataArrayList(ArrayList<CuisineData> cuisineDataArrayList) {
        this.cuisineDataArrayList = cuisineDataArrayList;
    }

    public void setIs_blocked(Boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public void setIs_private_kitchen_member(Boolean is_private_kitchen_member) {
        this.is_private_kitchen_member = is_private_kitchen_member;
    }

    public void setRegularLookoutsArrayList(ArrayList<RegularLookouts> regularLookoutsArrayList) {
        this.regularLookoutsArrayList = regularLookoutsArrayList;
    }

    public void setRegular_look_out_others_text(String regular_look_out_others_text) {
        this.regular_look_out_others_text = regular_look_out_others_text;
    }

    public void setTag_description(String tag_description) {
        this.tag_description = tag_description;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int describeContents() {
        return 0;
    }

    /** save object in parcel */
    public void writeToParcel(Parcel out_parcel, int flags) {
        // Handles the lists as FoodyPreferencesData does: generic writeList for the first two, and
        // writeTypedList for cuisines.
        out_parcel.writeList(regularLookoutsArrayList);
        out_parcel.writeList(additionalPreferencesArrayList);
        out_parcel.writeTypedList(cuisineDataArrayList);
        out_parcel.writeString(regular_look_out_others_text);
        out_parcel.writeString(additional_preferences_others_text);
        out_parcel.writeString(tag_name);
        out_parcel.writeString(tag_description);
        // writeValue adds a type marker before the value, which lets a null Boolean be written and
        // read back as null. Unboxing null for writeByte would throw.
        out_parcel.writeValue(is_private_kitchen_member);
        out_parcel.writeValue(is_blocked);
        // Stores the class name with the notes, so readParcelable can find BuddyNotesOnBuyer
        // through its class loader. Null notes come back as null.
        out_parcel.writeParcelable(buddy_notes, flags);
    }

    public static final Parcelable.Creator<FoodySavedPreferencesData> CREATOR
            = new Parcelable.Creator<FoodySavedPreferencesData>() {
        public FoodySavedPreferencesData createFromParcel(Parcel in) {
            return new FoodySavedPreferencesData(in);
        }

        public FoodySavedPreferencesData[] newArray(int size) {
            return new FoodySavedPreferencesData[size];
        }
    };

    public FoodySavedPreferencesData(Parcel in) {
        // readList appends into the given list, so a new list is made first. A null list written
        // earlier comes back as an empty one.
        regularLookoutsArrayList = new ArrayList<>();
        in.readList(regularLookoutsArrayList, RegularLookouts.class.getClassLoader());

        additionalPreferencesArrayList = new ArrayList<>();
        in.readList(additionalPreferencesArrayList, AdditionalPreferences.class.getClassLoader());

        // Unlike the two lists above, a null cuisine list stays null here.
        cuisineDataArrayList = in.createTypedArrayList(CuisineData.CREATOR);

        regular_look_out_others_text = in.readString();
        additional_preferences_others_text = in.readString();

        tag_name = in.readString();
        tag_description = in.readString();
        // The cast is needed because readValue returns Object. With the Boolean loader it yields
        // true, false or null, as written.
        is_private_kitchen_member = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read last, matching its place as the final write in writeToParcel.
        buddy_notes = in.readParcelable(BuddyNotesOnBuyer.class.getClassLoader());
    }

}

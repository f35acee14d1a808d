/*
 * Carries five menu-card fields that Gson maps to and from JSON through their SerializedName keys,
 * and that Android can pass between components as a Parcelable. The Parcel constructor reads
 * values in the same order that writeToParcel writes them: the two Integer ids, then the two
 * names, then the Boolean flag. The boxed fields go through writeValue and readValue, so a null
 * written on one side comes back as null on the other. CREATOR is the hook the Parcel framework
 * calls to rebuild instances.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsEventPayload implements Parcelable {

    @SerializedName("menuCardId")
    @Expose
    public Integer menuCardId;
    @SerializedName("menuCardName")
    @Expose
    public String menuCardName;
    @SerializedName("menuCardThemeId")
    @Expose
    public Integer menuCardThemeId;
    @SerializedName("menuCardThemeName")
    @Expose
    public String menuCardThemeName;
    @SerializedName("isVerifiedSeller")
    @Expose
    public Boolean isVerifiedSeller;

    /**
     * Each read must match writeToParcel position for position; reading in any other order shifts
     * every later value into the wrong field or fails the cast.
     */
    public FreeToolsEventPayload(Parcel in) {
        menuCardId = (Integer) in.readValue(Integer.class.getClassLoader());
        menuCardThemeId = (Integer) in.readValue(Integer.class.getClassLoader());
        menuCardName = in.readString();
        menuCardThemeName = in.readString();
        isVerifiedSeller = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public FreeToolsEventPayload() {
    }

    /**
     * The Parcel framework finds this field by its exact name CREATOR, and createFromParcel simply
     * delegates to the Parcel constructor.
     */
    public static final Creator<FreeToolsEventPayload> CREATOR = new Creator<FreeToolsEventPayload>() {
        @Override
        public FreeToolsEventPayload createFromParcel(Parcel in) {
            return new FreeToolsEventPayload(in);
        }

        @Override
        public FreeToolsEventPayload[] newArray(int size) {
            return new FreeToolsEventPayload[size];
        }
    };

    public Integer getMenuCardId() {
        return menuCardId;
    }

    public String getMenuCardName() {
        return menuCardName;
    }

    public Integer getMenuCardThemeId() {
        return menuCardThemeId;
    }

    public String getMenuCardThemeName() {
        return menuCardThemeName;
    }

    /**
     * Returns the boxed flag as stored, so it is null when the JSON had no isVerifiedSeller key.
     */
    public Boolean getVerifiedSeller() {
        return isVerifiedSeller;
    }

    public void setMenuCardId(Integer menuCardId) {
        this.menuCardId = menuCardId;
    }

    public void setMenuCardName(String menuCardName) {
        this.menuCardName = menuCardName;
    }

    public void setMenuCardThemeId(Integer menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }

    public void setMenuCardThemeName(String menuCardThemeName) {
        this.menuCardThemeName = menuCardThemeName;
    }

    public void setVerifiedSeller(Boolean verifiedSeller) {
        isVerifiedSeller = verifiedSeller;
    }

    /**
     * This write order is the contract with the Parcel constructor: menuCardId, menuCardThemeId,
     * menuCardName, menuCardThemeName, isVerifiedSeller.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(menuCardId);
        dest.writeValue(menuCardThemeId);
        dest.writeString(menuCardName);
        dest.writeString(menuCardThemeName);
        dest.writeValue(isVerifiedSeller);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

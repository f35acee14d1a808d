/*
 * Maps the menuCard JSON object: one card-details object plus a list of per-item entries, both
 * filled by Gson from their @SerializedName keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeToolsPostNewMenuResponseMenuCard {

    /**
     * Stays null, not empty, when the reply has no menuItemDetails key, so check for null before
     * iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("menuItemDetails")
    @Expose
    public ArrayList<FreeToolsPostNewMenuResponseMenuItemDetails> menuItemDetails = null;
    @SerializedName("menuCardDetails")
    @Expose
    public FreeToolsPostNewMenuResponseMenuCardDetails menuCardDetails;

    public ArrayList<FreeToolsPostNewMenuResponseMenuItemDetails> getMenuItemDetails() {
        return menuItemDetails;
    }

    public FreeToolsPostNewMenuResponseMenuCardDetails getMenuCardDetails() {
        return menuCardDetails;
    }

    public void setMenuItemDetails(ArrayList<FreeToolsPostNewMenuResponseMenuItemDetails> menuItemDetails) {
        this.menuItemDetails = menuItemDetails;
    }

    public void setMenuCardDetails(FreeToolsPostNewMenuResponseMenuCardDetails menuCardDetails) {
        this.menuCardDetails = menuCardDetails;
    }

}

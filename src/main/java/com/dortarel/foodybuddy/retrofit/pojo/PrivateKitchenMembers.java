/*
 * Groups the members of one locality: a list of PrivateKitchenFoodybuddyBuyer entries from
 * foodybuddy_buyers, and an other_buyers object that holds contacts and manual additions. Gson
 * fills it from JSON. The getter and setter names differ from the field names, so any lookup by
 * field name must use foodybuddyBuyers and otherBuyers.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivateKitchenMembers {

    @SerializedName("locality")
    @Expose
    public String locality;
    /**
     * Starts as null and stays null if the key is absent, so callers see a missing list
     * differently from an empty one.
     */
    @SerializedName("foodybuddy_buyers")
    @Expose
    public List<PrivateKitchenFoodybuddyBuyer> foodybuddyBuyers = null;
    @SerializedName("other_buyers")
    @Expose
    public PrivateKitchenOtherBuyers otherBuyers;

    /**
     * @return The locality
     */
    public String getLocality() {
        return locality;
    }

    /**
     * @param locality The locality
     */
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * @return The privateKitchenFoodybuddyBuyers
     */
    public List<PrivateKitchenFoodybuddyBuyer> getPrivateKitchenFoodybuddyBuyers() {
        return foodybuddyBuyers;
    }

    /**
     * @param privateKitchenFoodybuddyBuyers The foodybuddy_buyers
     */
    public void setPrivateKitchenFoodybuddyBuyers(List<PrivateKitchenFoodybuddyBuyer> privateKitchenFoodybuddyBuyers) {
        this.foodybuddyBuyers = privateKitchenFoodybuddyBuyers;
    }

    /**
     * @return The privateKitchenOtherBuyers
     */
    public PrivateKitchenOtherBuyers getPrivateKitchenOtherBuyers() {
        return otherBuyers;
    }

    /**
     * @param privateKitchenOtherBuyers The other_buyers
     */
    public void setPrivateKitchenOtherBuyers(PrivateKitchenOtherBuyers privateKitchenOtherBuyers) {
        this.otherBuyers = privateKitchenOtherBuyers;
    }

}

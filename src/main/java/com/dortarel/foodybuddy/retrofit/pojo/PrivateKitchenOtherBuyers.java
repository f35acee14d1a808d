/*
 * Holds the other_buyers part of PrivateKitchenMembers: a header text and two lists, contacts and
 * manual additions. Gson fills each list, and a list is null when its key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivateKitchenOtherBuyers {

    @SerializedName("header")
    @Expose
    public String header;
    /**
     * Gson builds one PrivateKitchenContact from each object in the contacts array.
     */
    @SerializedName("contacts")
    @Expose
    public List<PrivateKitchenContact> contacts = null;
    /**
     * Gson matches this key exactly as written, mannual_additions, so only a JSON key with that
     * spelling fills the field.
     */
    @SerializedName("mannual_additions")
    @Expose
    public List<PrivateKitchenManualAddition> manualAdditions = null;

    /**
     * @return The header
     */
    public String getHeader() {
        return header;
    }

    /**
     * @param header The header
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * @return The privateKitchenContacts
     */
    public List<PrivateKitchenContact> getPrivateKitchenContacts() {
        return contacts;
    }

    /**
     * @param privateKitchenContacts The contacts
     */
    public void setPrivateKitchenContacts(List<PrivateKitchenContact> privateKitchenContacts) {
        this.contacts = privateKitchenContacts;
    }

    /**
     * @return The privateKitchenManualAdditions
     */
    public List<PrivateKitchenManualAddition> getPrivateKitchenManualAdditions() {
        return manualAdditions;
    }

    /**
     * @param privateKitchenManualAdditions The mannual_additions
     */
    public void setPrivateKitchenManualAdditions(List<PrivateKitchenManualAddition> privateKitchenManualAdditions) {
        this.manualAdditions = privateKitchenManualAdditions;
    }

}

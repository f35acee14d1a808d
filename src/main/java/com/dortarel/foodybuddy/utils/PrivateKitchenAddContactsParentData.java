/*
 * Groups contacts under one alphabet heading: a label string plus the list of contact entries
 * filed under it.
 */
package com.dortarel.foodybuddy.utils;

import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;

import java.util.List;

public class PrivateKitchenAddContactsParentData {

    public String alphabet;
    public List<PrivateKitchenMembersContactDatum> contactsData;

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<PrivateKitchenMembersContactDatum> getContactsData() {
        return contactsData;
    }

    public void setContactsData(List<PrivateKitchenMembersContactDatum> contactsData) {
        this.contactsData = contactsData;
    }
}

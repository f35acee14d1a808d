/*
 * Result of adding contacts, split into the "added" list of AddedContact items and the "failed"
 * list of FailedContact items.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataMember {

    @SerializedName("added")
    @Expose
    public List<AddedContact> added = null;

    @SerializedName("failed")
    @Expose
    public List<FailedContact> failed = null;

    /**
     * The getter and setter names carry a Contacts suffix while the fields are named added and
     * failed; both lists default to null.
     */
    public List<AddedContact> getAddedContacts() {
        return added;
    }

    public List<FailedContact> getFailedContacts() {
        return failed;
    }

    public void setAddedContacts(List<AddedContact> addedContacts) {
        this.added = addedContacts;
    }

    public void setFailedContacts(List<FailedContact> failedContacts) {
        this.failed = failedContacts;
    }
}

/*
 * Maps the JSON key members to a list of MembersInactive items, accessed as membersInactive; the
 * list is null if the response omits the key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataInactive {

    @SerializedName("members")
    @Expose
    public List<MembersInactive> membersInactive = null;

    public List<MembersInactive> getMembersInactive() {
        return membersInactive;
    }

    public void setMembersInactive(List<MembersInactive> membersInactive) {
        this.membersInactive = membersInactive;
    }
}

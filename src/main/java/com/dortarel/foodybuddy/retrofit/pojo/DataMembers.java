/*
 * One page of private kitchen members: the count under members_count, a cursor, and a single
 * PrivateKitchenMembers object under members rather than a list.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataMembers {

    /**
     * The count is held as a String, so numeric use needs a parse first, and a missing key leaves
     * it null.
     */
    @SerializedName("members_count")
    @Expose
    public String memberCount;

    @SerializedName("cursor")
    @Expose
    public String cursor;

    @SerializedName("members")
    @Expose
    public PrivateKitchenMembers members;

    public String getCursor() {
        return cursor;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public PrivateKitchenMembers getPrivateKitchenMembers() {
        return members;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setPrivateKitchenMembers(PrivateKitchenMembers members) {
        this.members = members;
    }
}

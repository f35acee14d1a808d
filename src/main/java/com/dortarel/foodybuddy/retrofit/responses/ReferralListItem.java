/*
 * Describes one referred user in a referral list: credit figures, identity fields and that user's
 * task progress as a list of ReferredBuddyTask objects. Gson maps each field to the JSON key named
 * in its annotation.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralListItem {
    /**
     * Integer wrappers here and below stay null when a key is missing, so unboxing into int needs
     * a null check first.
     */
    @SerializedName("earned_credit")
    @Expose
    public Integer earnedCredit;
    /**
     * Null unless the JSON contains a tasks array.
     */
    @SerializedName("tasks")
    @Expose
    public List<ReferredBuddyTask> referredBuddyTasks = null;
    @SerializedName("total_credit")
    @Expose
    public Integer totalCredit;
    /**
     * user_id is an Integer here but a String in the recipe classes, so comparing them needs a
     * conversion.
     */
    @SerializedName("user_id")
    @Expose
    public Integer userId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("phone")
    @Expose
    public String phone;

    public Integer getEarnedCredit() {
        return earnedCredit;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<ReferredBuddyTask> getReferredBuddyTasks() {
        return referredBuddyTasks;
    }

    public Integer getTotalCredit() {
        return totalCredit;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setEarnedCredit(Integer earnedCredit) {
        this.earnedCredit = earnedCredit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReferredBuddyTasks(List<ReferredBuddyTask> referredBuddyTasks) {
        this.referredBuddyTasks = referredBuddyTasks;
    }

    public void setTotalCredit(Integer totalCredit) {
        this.totalCredit = totalCredit;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}

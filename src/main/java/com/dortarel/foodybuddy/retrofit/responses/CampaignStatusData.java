/*
 * Holds one campaign's status as Gson reads it: its id, lists of earnings entries and
 * referred-buddy tasks, the referrer's name, two credit amounts, a seen marker and an end date.
 * Every field is public and also reachable through a plain getter and setter. Nothing here checks
 * or converts the values.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.EarningsInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignStatusData {

    @SerializedName("campaign_id")
    @Expose
    public Integer campaignId;
    /**
     * Mapped from the JSON key earnings_info, although the Java name ends in List. It stays null
     * when the key is missing.
     */
    @SerializedName("earnings_info")
    @Expose
    public List<EarningsInfo> earningsInfoList = null;

    /**
     * Each element is read as a ReferredBuddyTask, and the field stays null when the JSON has no
     * tasks key.
     */
    @SerializedName("tasks")
    @Expose
    public List<ReferredBuddyTask> tasks = null;

    @SerializedName("referrer_name")
    @Expose
    public String referrerName;
    /**
     * Both credit amounts are stored exactly as sent; nothing in this class derives one from the
     * other.
     */
    @SerializedName("total_credit")
    @Expose
    public Integer totalCredit;
    @SerializedName("earned_credit")
    @Expose
    public Integer earnedCredit;
    /**
     * Kept as an Integer from the is_seen key, not as a Boolean. Callers compare its number, and a
     * missing key leaves it null.
     */
    @SerializedName("is_seen")
    @Expose
    public Integer isSeen;
    /**
     * The end date stays an unparsed String, so any date handling happens in the caller.
     */
    @SerializedName("end_date")
    @Expose
    public String endDate;



    public Integer getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Integer campaignId) {
        this.campaignId = campaignId;
    }

    public List<EarningsInfo> getEarningsInfoList() {
        return earningsInfoList;
    }

    public void setEarningsInfoList(List<EarningsInfo> earningsInfoList) {
        this.earningsInfoList = earningsInfoList;
    }

    public List<ReferredBuddyTask> getTasks() {
        return tasks;
    }

    public void setTasks(List<ReferredBuddyTask> tasks) {
        this.tasks = tasks;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public Integer getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(Integer totalCredit) {
        this.totalCredit = totalCredit;
    }

    public Integer getEarnedCredit() {
        return earnedCredit;
    }

    public void setEarnedCredit(Integer earnedCredit) {
        this.earnedCredit = earnedCredit;
    }

    public Integer getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(Integer isSeen) {
        this.isSeen = isSeen;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

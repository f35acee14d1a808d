/*
 * Gson model of a referral campaign: its id, name, description and end date, credit won and
 * referrals made against their maximum limits, and a list of EarningsInfo entries. The JSON keys
 * do not always match the field names: "total_credit_won" maps to creditWon and "total_referrals"
 * maps to referralCount.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignData {

    /**
     * Every number is a boxed Integer, so a key missing from the reply leaves the field null.
     * Unboxing such a field into an int throws NullPointerException.
     */
    @SerializedName("campaign_id")
    @Expose
    public Integer campaignId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * The end date stays a raw string; no format is parsed here.
     */
    @SerializedName("end_date")
    @Expose
    public String endDate;
    @SerializedName("total_credit_won")
    @Expose
    public Integer creditWon;
    @SerializedName("total_referrals")
    @Expose
    public Integer referralCount;
    @SerializedName("max_credit_limit")
    @Expose
    public Integer maxCreditLimit;
    @SerializedName("max_refer_limit")
    @Expose
    public Integer maxReferLimit;
    /**
     * Starts as null, not an empty list, when the reply has no "earnings_info".
     */
    @SerializedName("earnings_info")
    @Expose
    public List<EarningsInfo> earningsInfo = null;

    public Integer getCampaignId() {
        return campaignId;
    }

    public Integer getCreditWon() {
        return creditWon;
    }

    public String getDescription() {
        return description;
    }

    public List<EarningsInfo> getEarningsInfo() {
        return earningsInfo;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getMaxCreditLimit() {
        return maxCreditLimit;
    }

    public Integer getMaxReferLimit() {
        return maxReferLimit;
    }

    public String getName() {
        return name;
    }

    public Integer getReferralCount() {
        return referralCount;
    }

    public void setCampaignId(Integer campaignId) {
        this.campaignId = campaignId;
    }

    public void setCreditWon(Integer creditWon) {
        this.creditWon = creditWon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEarningsInfo(List<EarningsInfo> earningsInfo) {
        this.earningsInfo = earningsInfo;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMaxCreditLimit(Integer maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    public void setMaxReferLimit(Integer maxReferLimit) {
        this.maxReferLimit = maxReferLimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferralCount(Integer referralCount) {
        this.referralCount = referralCount;
    }
}

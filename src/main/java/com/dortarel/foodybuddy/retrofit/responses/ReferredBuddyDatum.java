/*
 * Carries the referral campaign summary inside ReferredBuddyResponse: campaign id, limits, running
 * totals and the list of referred users as ReferralListItem entries. Gson fills each field from
 * its annotated key, and the class stores the values as received without checking totals against
 * limits.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferredBuddyDatum {
    /**
     * All numeric fields are Integer wrappers, so each may be null when the server omits its key.
     */
    @SerializedName("campaign_id")
    @Expose
    public Integer campaignId;
    @SerializedName("max_credit_limit")
    @Expose
    public Integer maxCreditLimit;
    @SerializedName("max_refer_limit")
    @Expose
    public Integer maxReferLimit;
    /**
     * Initialized to null and replaced only when the JSON carries referral_list; an empty JSON
     * array yields an empty list, which callers can tell apart from null.
     */
    @SerializedName("referral_list")
    @Expose
    public List<ReferralListItem> referralListItems = null;
    @SerializedName("total_credit_won")
    @Expose
    public Integer totalCreditWon;
    @SerializedName("total_referrals")
    @Expose
    public Integer totalReferrals;

    public Integer getCampaignId() {
        return campaignId;
    }

    public Integer getMaxCreditLimit() {
        return maxCreditLimit;
    }

    public Integer getMaxReferLimit() {
        return maxReferLimit;
    }

    public List<ReferralListItem> getReferralListItems() {
        return referralListItems;
    }

    public Integer getTotalCreditWon() {
        return totalCreditWon;
    }

    public Integer getTotalReferrals() {
        return totalReferrals;
    }

    public void setCampaignId(Integer campaignId) {
        this.campaignId = campaignId;
    }

    public void setMaxCreditLimit(Integer maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    public void setMaxReferLimit(Integer maxReferLimit) {
        this.maxReferLimit = maxReferLimit;
    }

    public void setReferralListItems(List<ReferralListItem> referralListItems) {
        this.referralListItems = referralListItems;
    }

    public void setTotalCreditWon(Integer totalCreditWon) {
        this.totalCreditWon = totalCreditWon;
    }

    public void setTotalReferrals(Integer totalReferrals) {
        this.totalReferrals = totalReferrals;
    }
}

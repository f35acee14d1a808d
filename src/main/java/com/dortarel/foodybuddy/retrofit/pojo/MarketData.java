/*
 * Holds summary values from one JSON response: counts of store items, hubs and requests, a reward
 * amount, a wallet balance, a slot flag and a list of carousel entries. Gson fills all of them
 * through @SerializedName keys. Every field is boxed, so any key the server omits stays null, and
 * callers must check before unboxing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketData {

    @SerializedName("total_store_items")
    @Expose
    public Integer totalStoreItems;
    @SerializedName("total_hubs")
    @Expose
    public Integer totalHubs;
    @SerializedName("new_store_items_count")
    @Expose
    public Integer newStoreItemsCount;
    /**
     * The field and accessor names drop the _amount part of the JSON key. The value is an Integer,
     * so a fractional amount in the JSON makes parsing fail.
     */
    @SerializedName("campaign_reward_amount")
    @Expose
    public Integer campaignReward;
    @SerializedName("meal_request_count")
    @Expose
    public Integer mealRequestCount;
    @SerializedName("total_requests_on")
    @Expose
    public Integer totalRequestsOn;
    /**
     * A Double, unlike the other numbers here, so it accepts values such as 12.5 as well as whole
     * JSON numbers.
     */
    @SerializedName("wallet_balance")
    @Expose
    public Double walletBalance;
    /**
     * The getter and setter are named getNewSlotUnlocked and setNewSlotUnlocked, without the "is"
     * prefix of the field.
     */
    @SerializedName("is_new_slot_unlocked")
    @Expose
    public Boolean isNewSlotUnlocked;
    /**
     * Starts null and stays null if the carousel key is missing, so check for null before
     * iterating.
     */
    @SerializedName("carousel")
    @Expose
    public List<MarketCarousel> marketCarousel = null;

    public Integer getCampaignReward() {
        return campaignReward;
    }

    public List<MarketCarousel> getMarketCarousel() {
        return marketCarousel;
    }

    public Integer getMealRequestCount() {
        return mealRequestCount;
    }

    public Boolean getNewSlotUnlocked() {
        return isNewSlotUnlocked;
    }

    public Integer getNewStoreItemsCount() {
        return newStoreItemsCount;
    }

    public Integer getTotalHubs() {
        return totalHubs;
    }

    public Integer getTotalRequestsOn() {
        return totalRequestsOn;
    }

    public Integer getTotalStoreItems() {
        return totalStoreItems;
    }

    public Double getWalletBalance() {
        return walletBalance;
    }

    public void setCampaignReward(Integer campaignReward) {
        this.campaignReward = campaignReward;
    }

    public void setMarketCarousel(List<MarketCarousel> marketCarousel) {
        this.marketCarousel = marketCarousel;
    }

    public void setMealRequestCount(Integer mealRequestCount) {
        this.mealRequestCount = mealRequestCount;
    }

    public void setNewSlotUnlocked(Boolean newSlotUnlocked) {
        isNewSlotUnlocked = newSlotUnlocked;
    }

    public void setNewStoreItemsCount(Integer newStoreItemsCount) {
        this.newStoreItemsCount = newStoreItemsCount;
    }

    public void setTotalHubs(Integer totalHubs) {
        this.totalHubs = totalHubs;
    }

    public void setTotalRequestsOn(Integer totalRequestsOn) {
        this.totalRequestsOn = totalRequestsOn;
    }

    public void setTotalStoreItems(Integer totalStoreItems) {
        this.totalStoreItems = totalStoreItems;
    }

    public void setWalletBalance(Double walletBalance) {
        this.walletBalance = walletBalance;
    }
}

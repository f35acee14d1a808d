/*
 * Groups hub and slot figures parsed from one JSON object. Four separate lists share the
 * PrimaryHubLevelUpDatum element type and differ only in which JSON key filled them. Slot
 * challenges sit alongside plain counters for hubs, users and slots. Every value is stored exactly
 * as received, with no derived fields, and each getter returns the same list instance Gson
 * created.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a populated instance requires PrimaryHubLevelUpDatum and SlotChallenge to
 * be serializable too. Otherwise writing it throws NotSerializableException as soon as a non-null
 * list holding them is reached.
 */
public class ConnectedData implements Serializable {

    @SerializedName("hub_count")
    @Expose
    public Integer hubCount;
    /**
     * The JSON key is "private_kitchen" while the field and accessors use the pk prefix.
     */
    @SerializedName("private_kitchen")
    @Expose
    public List<PrimaryHubLevelUpDatum> pkLevelUpData = null;
    /**
     * Each of these hub lists is null, not empty, when its key is missing from the payload.
     */
    @SerializedName("primary_hubs")
    @Expose
    public List<PrimaryHubLevelUpDatum> primaryHubLevelUpData = null;
    @SerializedName("secondary_hub_added_by_admin")
    @Expose
    public List<PrimaryHubLevelUpDatum> secondaryHubAddedByAdmin = null;
    @SerializedName("secondary_hub_added_by_buddy")
    @Expose
    public List<PrimaryHubLevelUpDatum> secondaryHubAddedByBuddy = null;
    @SerializedName("slot_challenges")
    @Expose
    public List<SlotChallenge> slotChallenges = null;
    /**
     * The slot counters are boxed and independent. No relation between totalSlots and vacantSlots
     * is checked, and null values throw on unboxing.
     */
    @SerializedName("slot_price")
    @Expose
    public Integer slotPrice;
    @SerializedName("total_slots")
    @Expose
    public Integer totalSlots;
    @SerializedName("total_user_count")
    @Expose
    public Integer totalUserCount;
    @SerializedName("vacant_slots")
    @Expose
    public Integer vacantSlots;

    public Integer getHubCount() {
        return hubCount;
    }

    public List<PrimaryHubLevelUpDatum> getPkLevelUpData() {
        return pkLevelUpData;
    }

    public List<PrimaryHubLevelUpDatum> getPrimaryHubLevelUpData() {
        return primaryHubLevelUpData;
    }

    public List<PrimaryHubLevelUpDatum> getSecondaryHubAddedByAdmin() {
        return secondaryHubAddedByAdmin;
    }

    public List<PrimaryHubLevelUpDatum> getSecondaryHubAddedByBuddy() {
        return secondaryHubAddedByBuddy;
    }

    public List<SlotChallenge> getSlotChallenges() {
        return slotChallenges;
    }

    public Integer getSlotPrice() {
        return slotPrice;
    }

    public Integer getTotalSlots() {
        return totalSlots;
    }

    public Integer getTotalUserCount() {
        return totalUserCount;
    }

    public Integer getVacantSlots() {
        return vacantSlots;
    }

    public void setHubCount(Integer hubCount) {
        this.hubCount = hubCount;
    }

    public void setPkLevelUpData(List<PrimaryHubLevelUpDatum> pkLevelUpData) {
        this.pkLevelUpData = pkLevelUpData;
    }

    public void setPrimaryHubLevelUpData(List<PrimaryHubLevelUpDatum> primaryHubLevelUpData) {
        this.primaryHubLevelUpData = primaryHubLevelUpData;
    }

    public void setSecondaryHubAddedByAdmin(List<PrimaryHubLevelUpDatum> secondaryHubAddedByAdmin) {
        this.secondaryHubAddedByAdmin = secondaryHubAddedByAdmin;
    }

    public void setSecondaryHubAddedByBuddy(List<PrimaryHubLevelUpDatum> secondaryHubAddedByBuddy) {
        this.secondaryHubAddedByBuddy = secondaryHubAddedByBuddy;
    }

    public void setSlotChallenges(List<SlotChallenge> slotChallenges) {
        this.slotChallenges = slotChallenges;
    }

    public void setSlotPrice(Integer slotPrice) {
        this.slotPrice = slotPrice;
    }

    public void setTotalSlots(Integer totalSlots) {
        this.totalSlots = totalSlots;
    }

    public void setTotalUserCount(Integer totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public void setVacantSlots(Integer vacantSlots) {

        this.vacantSlots = vacantSlots;
    }
}

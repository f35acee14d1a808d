/*
 * Groups notification entries under one date string, with three separate lists for buyer entries,
 * buyer-left entries and join requests, each reachable by its public field or its getter and
 * setter.
 */
package com.dortarel.foodybuddy.utils;

import java.util.List;

public class PrivateKitchenNotificationParentData {
    /**
     * Kept as a plain string, so no date parsing or ordering happens here.
     */
    public String date;

    /**
     * No constructor fills the lists, so each stays null until set.
     */
    public List<PrivateKitchenBuyerData> buyerData;

    public List<PrivateKitchenTypeInfoData> buyerLeftData;

    public List<PrivateKitchenJoinRequestData> joinRequestData;

    public List<PrivateKitchenBuyerData> getBuyerData() {
        return buyerData;
    }

    public List<PrivateKitchenTypeInfoData> getBuyerLeftData() {
        return buyerLeftData;
    }

    public String getDate() {
        return date;
    }

    public List<PrivateKitchenJoinRequestData> getJoinRequestData() {
        return joinRequestData;
    }

    public void setBuyerData(List<PrivateKitchenBuyerData> buyerData) {
        this.buyerData = buyerData;
    }

    public void setBuyerLeftData(List<PrivateKitchenTypeInfoData> buyerLeftData) {
        this.buyerLeftData = buyerLeftData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setJoinRequestData(List<PrivateKitchenJoinRequestData> joinRequestData) {
        this.joinRequestData = joinRequestData;
    }
}

/*
 * Describes a buyer row with avatar URL, name, area and a status tag, all held as strings.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenBuyerData {

    public String buyerAvatarUrl;
    public String buyerName;
    public String buyerArea;
    public String buyerStatusTag;

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public PrivateKitchenBuyerData(){

    }

    /**
     * Takes the four values in field order: avatar URL, name, area, then status tag; swapping two
     * of them still compiles, since all are String.
     */
    public PrivateKitchenBuyerData(String buyerAvatarUrl, String buyerName, String buyerArea, String buyerStatusTag) {
        this.buyerAvatarUrl = buyerAvatarUrl;
        this.buyerName = buyerName;
        this.buyerArea = buyerArea;
        this.buyerStatusTag = buyerStatusTag;
    }

    public String getBuyerAvatarUrl() {
        return buyerAvatarUrl;
    }

    public void setBuyerAvatarUrl(String buyerAvatarUrl) {
        this.buyerAvatarUrl = buyerAvatarUrl;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerArea() {
        return buyerArea;
    }

    public void setBuyerArea(String buyerArea) {
        this.buyerArea = buyerArea;
    }

    public String getBuyerStatusTag() {
        return buyerStatusTag;
    }

    public void setBuyerStatusTag(String buyerStatusTag) {
        this.buyerStatusTag = buyerStatusTag;
    }
}

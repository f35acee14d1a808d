/*
 * Holds one join request's buyer avatar URL, name and area; lists of these are grouped by date in
 * PrivateKitchenAllPendingRequestData.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenJoinRequestData {

    public String buyerAvatarUrl;
    public String buyerName;
    public String buyerArea;

    /**
     * Leaves all three strings null until the setters run.
     */
    public PrivateKitchenJoinRequestData(){

    }

    /**
     * Takes avatar URL, name and area in field order, and all are strings, so swapped arguments
     * still compile.
     */
    public PrivateKitchenJoinRequestData(String buyerAvatarUrl, String buyerName, String buyerArea) {
        this.buyerAvatarUrl = buyerAvatarUrl;
        this.buyerName = buyerName;
        this.buyerArea = buyerArea;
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

}

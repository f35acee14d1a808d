/*
 * Describes one earlier buyer by name, avatar URL and previous order count, plus a selected flag
 * that callers can change through setSelected.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenPrevBuyerData {
    public String buyerName;
    public String buyerAvatarUrl;
    public int prevOrderNum;
    /**
     * Starts false under the no-argument constructor; the four-argument constructor overwrites it
     * with the value passed.
     */
    public boolean selected = false;

    public String getBuyerAvatarUrl() {
        return buyerAvatarUrl;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public int getPrevOrderNum() {
        return prevOrderNum;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets every field, selection included; passing false matches the default.
     */
    public PrivateKitchenPrevBuyerData(String buyerName, String buyerAvatarUrl, int prevOrderNum,boolean selected) {
        this.buyerName = buyerName;
        this.buyerAvatarUrl = buyerAvatarUrl;
        this.prevOrderNum = prevOrderNum;
        this.selected = selected;
    }

    public void setBuyerAvatarUrl(String buyerAvatarUrl) {
        this.buyerAvatarUrl = buyerAvatarUrl;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setPrevOrderNum(int prevOrderNum) {
        this.prevOrderNum = prevOrderNum;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Leaves both strings null and the order count at 0.
     */
    public PrivateKitchenPrevBuyerData() {
    }
}

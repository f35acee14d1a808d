/*
 * Holds one hub's name, pin code, new flag, pay amount and buyer count as public fields with
 * matching getters and setters; nothing is validated.
 */
package com.dortarel.foodybuddy.utils;

public class HubLevelUpData {

    public String hubName;
    public boolean isNew;
    /**
     * Stored as a String, so any leading zeros in a pin code are kept as given.
     */
    public String pinCode;
    public int payAmount;
    public int buyerCount;

    public String getHubName() {
        return hubName;
    }

    public boolean isNew() {
        return isNew;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public int getBuyerCount() {
        return buyerCount;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setBuyerCount(int buyerCount) {
        this.buyerCount = buyerCount;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}

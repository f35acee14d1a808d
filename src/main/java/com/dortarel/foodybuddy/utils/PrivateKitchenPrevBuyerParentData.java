/*
 * Pairs an area string with the list of BuyersMember entries under it, both held in public fields
 * with matching getters and setters.
 */
package com.dortarel.foodybuddy.utils;

import com.dortarel.foodybuddy.retrofit.pojo.BuyersMember;

import java.util.List;

public class PrivateKitchenPrevBuyerParentData {
    public String buyerArea;

    /**
     * Null until setBuyerData is called.
     */
    public List<BuyersMember> buyerData;

    public String getBuyerArea() {
        return buyerArea;
    }

    public List<BuyersMember> getBuyerData() {
        return buyerData;
    }

    public void setBuyerArea(String buyerArea) {
        this.buyerArea = buyerArea;
    }

    public void setBuyerData(List<BuyersMember> buyerData) {
        this.buyerData = buyerData;
    }
}

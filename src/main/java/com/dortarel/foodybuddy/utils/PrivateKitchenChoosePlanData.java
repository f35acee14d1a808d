/*
 * Holds the display values for one plan: a header, a deal label, the old and new prices as
 * doubles, and the percentage and savings as ready-made strings.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenChoosePlanData {

    public String planHeader;
    public String bestDeal;
    public double slashedPrice;
    public double newPrice;
    /**
     * These two strings are stored as given and never derived from the prices, so with prices 500
     * and 400 they keep whatever text the caller passed, such as "20%".
     */
    public String percentageOff;
    public String saveAmount;


    /**
     * Leaves both prices at 0.0 and all strings null.
     */
    public PrivateKitchenChoosePlanData(){

    }

    public PrivateKitchenChoosePlanData(String planHeader, String bestDeal, double slashedPrice, double newPrice, String percentageOff, String saveAmount) {
        this.planHeader = planHeader;
        this.bestDeal = bestDeal;
        this.slashedPrice = slashedPrice;
        this.newPrice = newPrice;
        this.percentageOff = percentageOff;
        this.saveAmount = saveAmount;
    }

    public String getPlanHeader() {
        return planHeader;
    }

    public void setPlanHeader(String planHeader) {
        this.planHeader = planHeader;
    }

    public String getBestDeal() {
        return bestDeal;
    }

    public void setBestDeal(String bestDeal) {
        this.bestDeal = bestDeal;
    }

    public double getSlashedPrice() {
        return slashedPrice;
    }

    public void setSlashedPrice(double slashedPrice) {
        this.slashedPrice = slashedPrice;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public String getPercentageOff() {
        return percentageOff;
    }

    public void setPercentageOff(String percentageOff) {
        this.percentageOff = percentageOff;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }
}

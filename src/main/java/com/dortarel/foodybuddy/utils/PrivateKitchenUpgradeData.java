/*
 * Holds a discount and an upgrade description, both as strings, so the discount is kept as given
 * text and no arithmetic is done on it here.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenUpgradeData {
    public String discount;
    public String upgradeDesc;

    public String getDiscount() {
        return discount;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    /**
     * Leaves both fields null; the two-argument constructor takes the discount first.
     */
    public PrivateKitchenUpgradeData() {
    }

    public PrivateKitchenUpgradeData(String discount, String upgradeDesc) {
        this.discount = discount;
        this.upgradeDesc = upgradeDesc;
    }
}

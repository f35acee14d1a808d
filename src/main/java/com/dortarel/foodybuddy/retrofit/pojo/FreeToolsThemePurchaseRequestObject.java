/*
 * Wraps a theme purchase info object in a field named purchaseInfo, which stays null until
 * setPurchaseInfo is called.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsThemePurchaseRequestObject {

    public FreeToolsThemePurchaseInfo purchaseInfo;

    public FreeToolsThemePurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(FreeToolsThemePurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}

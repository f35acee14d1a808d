/*
 * Describes where a theme purchase came from: a platform string and a purchase token. Both are
 * preset to fixed defaults that a setter can replace.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsThemePurchaseDetails {

    public String platform= "android";

    public String purchaseToken= "DEFAULT";

    public String getPlatform() {
        return platform;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}

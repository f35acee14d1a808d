/*
 * Holds the texts for one security option: a header, a description and a recommended label.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenChooseSecurityData {

    public String securityHeader;
    public String securityDesc;
    public String recommended;

    /**
     * Leaves all three strings null for setter-based filling.
     */
    public PrivateKitchenChooseSecurityData(){

    }

    /**
     * Takes header, description and recommended in that order; all three are strings, so swapped
     * arguments still compile.
     */
    public PrivateKitchenChooseSecurityData(String securityHeader, String securityDesc, String recommended) {
        this.securityHeader = securityHeader;
        this.securityDesc = securityDesc;
        this.recommended = recommended;
    }

    public String getSecurityHeader() {
        return securityHeader;
    }

    public void setSecurityHeader(String securityHeader) {
        this.securityHeader = securityHeader;
    }

    public String getSecurityDesc() {
        return securityDesc;
    }

    public void setSecurityDesc(String securityDesc) {
        this.securityDesc = securityDesc;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }
}

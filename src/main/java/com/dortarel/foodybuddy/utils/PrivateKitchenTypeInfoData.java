/*
 * Pairs a text string with an int icon value; PrivateKitchenNotificationParentData keeps a list of
 * these for its buyer-left entries.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenTypeInfoData {
    public String infoText;
    public int infoIcon;

    public int getInfoIcon() {
        return infoIcon;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoIcon(int infoIcon) {
        this.infoIcon = infoIcon;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    /**
     * Leaves the text null and the icon 0 until set.
     */
    public PrivateKitchenTypeInfoData() {
    }

    public PrivateKitchenTypeInfoData(String infoText, int infoIcon) {
        this.infoText = infoText;
        this.infoIcon = infoIcon;
    }
}

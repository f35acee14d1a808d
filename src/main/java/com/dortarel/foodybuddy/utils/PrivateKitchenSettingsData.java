/*
 * Carries four strings for one settings entry: header, title, description and action title, each
 * public and also exposed by a getter and setter. With no declared constructor, Java's default one
 * leaves all four null.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenSettingsData {
    /**
     * Nothing here checks that any of them is non-null or non-empty.
     */
    public String settingsHeader,settingsTitle,settingsDesc,settingsActionTitle;

    public String getSettingsActionTitle() {
        return settingsActionTitle;
    }

    public String getSettingsDesc() {
        return settingsDesc;
    }

    public String getSettingsHeader() {
        return settingsHeader;
    }

    public String getSettingsTitle() {
        return settingsTitle;
    }

    public void setSettingsActionTitle(String settingsActionTitle) {
        this.settingsActionTitle = settingsActionTitle;
    }

    public void setSettingsDesc(String settingsDesc) {
        this.settingsDesc = settingsDesc;
    }

    public void setSettingsHeader(String settingsHeader) {
        this.settingsHeader = settingsHeader;
    }

    public void setSettingsTitle(String settingsTitle) {
        this.settingsTitle = settingsTitle;
    }
}

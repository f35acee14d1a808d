/*
 * Holds one option's title, subtitle and int icon id, all given at construction and changeable
 * later through setters.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenRemoveBuyerBottomSheetData {
    public String optionTitle, optionSubTitle;
    /**
     * Stored as a plain int; nothing in this class checks the value.
     */
    public int iconId;

    public int getIconId() {
        return iconId;
    }

    public String getOptionSubTitle() {
        return optionSubTitle;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setOptionSubTitle(String optionSubTitle) {
        this.optionSubTitle = optionSubTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    /**
     * There is no no-argument constructor, so every instance starts with all three values
     * supplied.
     */
    public PrivateKitchenRemoveBuyerBottomSheetData(String optionTitle, String optionSubTitle, int iconId) {
        this.optionTitle = optionTitle;
        this.optionSubTitle = optionSubTitle;
        this.iconId = iconId;
    }
}

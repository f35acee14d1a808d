/*
 * Pairs a locality name with a selection flag that starts false; the field is named isSelected,
 * and so is its getter.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenChooseLocalityData {

    public boolean isSelected = false;

    public String localityName;

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}

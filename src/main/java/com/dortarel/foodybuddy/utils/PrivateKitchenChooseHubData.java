/*
 * Pairs a hub name with a selection flag that starts false and is changed through setSelected.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenChooseHubData {

    public boolean selected = false;

    public String hubName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getHubName() {
        return hubName;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

}

/*
 * Wraps the list of selectable hub entries so it can be passed around as one object.
 */
package com.dortarel.foodybuddy.utils;

import java.util.List;

public class PrivateKitchenChooseHubParentData {

    public List<PrivateKitchenChooseHubData> hubDataList;

    public List<PrivateKitchenChooseHubData> getHubDataList() {
        return hubDataList;
    }

    public void setHubDataList(List<PrivateKitchenChooseHubData> hubDataList) {
        this.hubDataList = hubDataList;
    }
}

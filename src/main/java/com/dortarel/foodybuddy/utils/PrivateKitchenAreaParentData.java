/*
 * Pairs an area name with a list of hub entries, each of which holds apartment and residency lists
 * of PrivateKitchenAreaData.
 */
package com.dortarel.foodybuddy.utils;

import java.util.List;

public class PrivateKitchenAreaParentData {

    public String areaName;
    public List<PrivateKitchenHubListData> dataList;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<PrivateKitchenHubListData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PrivateKitchenHubListData> dataList) {
        this.dataList = dataList;
    }
}

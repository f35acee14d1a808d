/*
 * Wraps the list of order-history entries that the JSON carries under "orderDetailsList".
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeToolsOrderListData {

    @SerializedName("orderDetailsList")
    @Expose
    public List<FreeToolsOrderHistoryDatum> freeToolsOrderHistoryData = null;

    public List<FreeToolsOrderHistoryDatum> getFreeToolsOrderHistoryData() {
        return freeToolsOrderHistoryData;
    }

    public void setFreeToolsOrderHistoryData(List<FreeToolsOrderHistoryDatum> freeToolsOrderHistoryData) {
        this.freeToolsOrderHistoryData = freeToolsOrderHistoryData;
    }

}

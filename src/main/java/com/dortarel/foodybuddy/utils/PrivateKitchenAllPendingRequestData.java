/*
 * Groups join requests under one date string; each entry in the list is a
 * PrivateKitchenJoinRequestData holding a buyer's avatar, name and area.
 */
package com.dortarel.foodybuddy.utils;

import java.util.List;

public class PrivateKitchenAllPendingRequestData {

    public String date;
    public List<PrivateKitchenJoinRequestData> requestData;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<PrivateKitchenJoinRequestData> getRequestData() {
        return requestData;
    }

    public void setRequestData(List<PrivateKitchenJoinRequestData> requestData) {
        this.requestData = requestData;
    }
}

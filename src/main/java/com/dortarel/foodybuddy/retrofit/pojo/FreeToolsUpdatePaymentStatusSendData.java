/*
 * Holds a list of payment status updates in a field named orders; the setter stores the given list
 * itself, so later changes to that list show here.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.List;

public class FreeToolsUpdatePaymentStatusSendData {

    public List<FreeToolsUpdatePaymentStatusData> orders;


    public List<FreeToolsUpdatePaymentStatusData> getOrders() {
        return orders;
    }

    public void setOrders(List<FreeToolsUpdatePaymentStatusData> orders) {
        this.orders = orders;
    }
}

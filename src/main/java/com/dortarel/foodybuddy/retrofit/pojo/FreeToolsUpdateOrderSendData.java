/*
 * Holds a list of order updates in a field named orders, so several updates travel together in one
 * object.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.List;

public class FreeToolsUpdateOrderSendData {

    public List<FreeToolsUpdateOrderData> orders;


    public List<FreeToolsUpdateOrderData> getOrders() {
        return orders;
    }

    public void setOrders(List<FreeToolsUpdateOrderData> orders) {
        this.orders = orders;
    }

}

/*
 * Carries a single integer order status under the orderStatus key, which defaults to 0 when the
 * key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditOrderStatusData {

@SerializedName("orderStatus")
@Expose
public int orderStatus;

public int getOrderStatus() {
return orderStatus;
}

public void setOrderStatus(int orderStatus) {
this.orderStatus = orderStatus;
}
}

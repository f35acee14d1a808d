/*
 * Groups alerts under one date: the JSON "date" string maps to alertDate and the "orders" array
 * maps to a list of AlertOrder entries.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertDatum {

    @SerializedName("date")
    @Expose
    public String alertDate;
    /**
     * Remains null, not empty, when "orders" is absent.
     */
    @SerializedName("orders")
    @Expose
    public List<AlertOrder> alertOrders = null;


    public String getAlertDate() {
        return alertDate;
    }

    public void setAlertDate(String alertDate) {
        this.alertDate = alertDate;
    }

    public List<AlertOrder> getAlertOrders() {
        return alertOrders;
    }

    public void setAlertOrders(List<AlertOrder> alertOrders) {
        this.alertOrders = alertOrders;
    }

}

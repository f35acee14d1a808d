/*
 * Models one entry of an order-history response decoded by Gson. Each field is bound to the JSON
 * key named in its @SerializedName, and @Expose marks it for inclusion when Gson is set to honor
 * only exposed fields. Identity rests on rawDate alone: equals casts the other object and compares
 * rawDate strings, and hashCode returns rawDate's hash. The two therefore agree, and hash-based
 * collections treat entries that share a rawDate as one.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeToolsOrderHistoryDatum {

    @SerializedName("formattedDate")
    @Expose
    public String formattedDate;
    @SerializedName("orderAmount")
    @Expose
    public String orderAmount;
    @SerializedName("orderIds")
    @Expose
    public List<Integer> orderIds = null;
    @SerializedName("pendingOrderStatusCount")
    @Expose
    public String pendingOrderStatusCount;
    @SerializedName("pendingPaymentStatusCount")
    @Expose
    public String pendingPaymentStatusCount;
    @SerializedName("rawDate")
    @Expose
    public String rawDate;
    @SerializedName("totalOrdersCount")
    @Expose
    public Integer totalOrdersCount;

    /**
     * Only rawDate is compared, so two entries with matching rawDate strings are equal even if
     * their orderAmount or counts differ.
     */
    @Override
    public boolean equals(Object other){

        FreeToolsOrderHistoryDatum datum = (FreeToolsOrderHistoryDatum)other;
        if (this.getRawDate().equals(datum.getRawDate())){
            return true;
        } else {
            return false;
        }
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public List<Integer> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<Integer> orderIds) {
        this.orderIds = orderIds;
    }

    public String getPendingOrderStatusCount() {
        return pendingOrderStatusCount;
    }

    public void setPendingOrderStatusCount(String pendingOrderStatusCount) {
        this.pendingOrderStatusCount = pendingOrderStatusCount;
    }

    public String getPendingPaymentStatusCount() {
        return pendingPaymentStatusCount;
    }

    public void setPendingPaymentStatusCount(String pendingPaymentStatusCount) {
        this.pendingPaymentStatusCount = pendingPaymentStatusCount;
    }

    public String getRawDate() {
        return rawDate;
    }

    public void setRawDate(String rawDate) {
        this.rawDate = rawDate;
    }

    public Integer getTotalOrdersCount() {
        return totalOrdersCount;
    }

    public void setTotalOrdersCount(Integer totalOrdersCount) {
        this.totalOrdersCount = totalOrdersCount;
    }

    /**
     * Hashes the same single field that equals compares, so equal entries always produce equal
     * hash codes.
     */
    @Override
    public int hashCode() {

        return this.getRawDate().hashCode();
    }

}

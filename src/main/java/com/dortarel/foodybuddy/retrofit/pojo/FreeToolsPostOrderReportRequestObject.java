package com.dortarel.foodybuddy.retrofit.pojo;

/**
 * Request body wrapper. With no SerializedName, Gson uses the field name ordersReportRequest as
 * the JSON key, so renaming the field renames the key.
 */
public class FreeToolsPostOrderReportRequestObject {

    public FreeToolsPostOrderReportRequest ordersReportRequest;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsPostOrderReportRequestObject() {
    }


    /**
     *
     * @return
     * The ordersReportRequest
     */
    public FreeToolsPostOrderReportRequest getOrdersReportRequest() {
        return ordersReportRequest;
    }

    /**
     *
     * @param ordersReportRequest
     * The ordersReportRequest
     */
    public void setOrdersReportRequest(FreeToolsPostOrderReportRequest ordersReportRequest) {
        this.ordersReportRequest = ordersReportRequest;
    }
}

/*
 * Gson target for one page of order history: the orders in list plus the paging values that come
 * with them.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderHistory {

    @SerializedName("count_per_page")
    @Expose
    public Integer countPerPage;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a time.
     */
    @SerializedName("current_timestamp")
    @Expose
    public String currentTimeStamp;
    /**
     * Starts null and stays null when the list key is absent, so callers must check for null
     * instead of expecting an empty list.
     */
    @SerializedName("list")
    @Expose
    public List<Order> list = null;
    /**
     * page and totalCount are strings while countPerPage is an Integer, so arithmetic between them
     * needs a parse first, e.g. Integer.parseInt("45") gives 45.
     */
    @SerializedName("page")
    @Expose
    public String page;
    @SerializedName("total_count")
    @Expose
    public String totalCount;

    public Integer getCountPerPage() {
        return countPerPage;
    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public List<Order> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setCountPerPage(Integer countPerPage) {
        this.countPerPage = countPerPage;
    }

    public void setCurrentTimeStamp(String currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public void setList(List<Order> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }




}

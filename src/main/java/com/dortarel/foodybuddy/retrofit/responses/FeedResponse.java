/*
 * Describes one page of a paged feed reply parsed by Gson. It holds the page number, the items per
 * page, the total count and the Feed entries of that page.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Feed;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedResponse {

    @SerializedName("count_per_page")
    @Expose
    public Integer countPerPage;
    @SerializedName("list")
    @Expose
    public List<Feed> list = null;
    @SerializedName("page")
    @Expose
    public Integer page;
    @SerializedName("total_count")
    @Expose
    public String totalCount;

    public Integer getCountPerPage() {
        return countPerPage;
    }

    public List<Feed> getFeedList() {
        return list;
    }

    public Integer getPage() {
        return page;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setCountPerPage(Integer countPerPage) {
        this.countPerPage = countPerPage;
    }

    public void setFeedList(List<Feed> list) {
        this.list = list;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}

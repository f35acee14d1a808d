/*
 * Maps one page of a gallery response from JSON: the image list plus paging fields, with
 * snake_case keys bound to camelCase fields through SerializedName. countPerPage arrives as a
 * number, while page and totalCount are kept as strings, so arithmetic on them needs parsing
 * first.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.dortarel.foodybuddy.gson.ImageData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GalleryResponseData {

    @Expose
    @SerializedName("count_per_page")
    public Integer countPerPage;
    @Expose
    @SerializedName("list")
    public List<ImageData> list = null;
    @Expose
    @SerializedName("page")
    public String page;
    @Expose
    @SerializedName("total_count")
    public String totalCount;

    /**
     *
     * @return
     * The countPerPage
     */
    public Integer getCountPerPage() {
        return countPerPage;
    }

    /**
     *
     * @return
     * The list
     */
    public List<ImageData> getImageData() {
        // The accessor name differs from the field and key name list; setImageData writes the same
        // field.
        return list;
    }

    /**
     *
     * @return
     * The page
     */
    public String getPage() {
        return page;
    }

    /**
     *
     * @return
     * The totalCount
     */
    public String getTotalCount() {
        return totalCount;
    }

    /**
     *
     * @param countPerPage
     * The count_per_page
     */
    public void setCountPerPage(Integer countPerPage) {
        this.countPerPage = countPerPage;
    }

    /**
     *
     * @param imageData
     * The list
     */
    public void setImageData(List<ImageData> imageData) {
        this.list = imageData;
    }

    /**
     *
     * @param page
     * The page
     */
    public void setPage(String page) {
        this.page = page;
    }

    /**
     *
     * @param totalCount
     * The total_count
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}

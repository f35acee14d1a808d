/*
 * Holds a buyer's order counts over a lifetime, a month and a week, as Gson reads them from a
 * response; it is plain data with no Parcelable support.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreetoolsBuyerSummaryTotalOrders {

    /**
     * Each count is a boxed Integer, so a key missing from the response leaves it null and
     * unboxing it would throw.
     */
    @SerializedName("lifeTimeOrdersCount")
    @Expose
    public Integer lifeTimeOrdersCount;

    @SerializedName("monthOrdersCount")
    @Expose
    public Integer monthOrdersCount;

    @SerializedName("weekOrdersCount")
    @Expose
    public Integer weekOrdersCount;

    public Integer getLifeTimeOrdersCount() {
        return lifeTimeOrdersCount;
    }

    public Integer getMonthOrdersCount() {
        return monthOrdersCount;
    }

    public Integer getWeekOrdersCount() {
        return weekOrdersCount;
    }

    public void setLifeTimeOrdersCount(Integer lifeTimeOrdersCount) {
        this.lifeTimeOrdersCount = lifeTimeOrdersCount;
    }

    public void setMonthOrdersCount(Integer monthOrdersCount) {
        this.monthOrdersCount = monthOrdersCount;
    }

    public void setWeekOrdersCount(Integer weekOrdersCount) {
        this.weekOrdersCount = weekOrdersCount;
    }
}

/*
 * Response envelope whose data key holds a single GoodiesQuestData; success and message sit beside
 * it, and unlike GoodiesCategoryResponse there is no httpStatus field.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoodiesQuestOrderedData {

    public GoodiesQuestData getGoodiesQuestData() {
        return goodiesQuestData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setGoodiesQuestData(GoodiesQuestData goodiesQuestData) {
        this.goodiesQuestData = goodiesQuestData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @SerializedName("success")
    @Expose
    public boolean success;
    /**
     * Null when the JSON has no data key or sends it as null; success, being primitive, falls back
     * to false if it is absent too.
     */
    @SerializedName("data")
    @Expose
    public GoodiesQuestData goodiesQuestData;
    @SerializedName("message")
    @Expose
    public String message;
}

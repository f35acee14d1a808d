/*
 * Wraps a market-info response: one MarketData object under data, with message and success taken
 * from the same envelope. Gson sets the public fields directly, so the getters and setters only
 * pass the same references through.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyMarketInfoData {

    @SerializedName("data")
    @Expose
    public MarketData marketData;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * A Boolean object that is null when the key is missing, and an unboxed test then throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    /**
     * 
     * @return
     *     The marketData
     */
    public MarketData getMarketData() {
        return marketData;
    }

    /**
     * 
     * @param marketData
     *     The data
     */
    public void setMarketData(MarketData marketData) {
        this.marketData = marketData;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

}

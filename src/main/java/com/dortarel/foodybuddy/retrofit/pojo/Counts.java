/*
 * Holds five boxed request-outcome tallies parsed by Gson, one per JSON key, with no totals or
 * other values derived from them.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Counts {

    /**
     * Any counter is null when its key is missing. Adding counters, as in getCancelled() +
     * getRequestConfirmed(), then throws NullPointerException on unboxing instead of treating the
     * missing count as 0.
     */
    @SerializedName("cancelled")
    @Expose
    public Integer cancelled;
    @SerializedName("request_cancelled")
    @Expose
    public Integer requestCancelled;
    @SerializedName("request_confirmed")
    @Expose
    public Integer requestConfirmed;
    @SerializedName("request_expired")
    @Expose
    public Integer requestExpired;
    @SerializedName("request_rejected")
    @Expose
    public Integer requestRejected;

    public Integer getCancelled() {
        return cancelled;
    }

    public Integer getRequestCancelled() {
        return requestCancelled;
    }

    public Integer getRequestConfirmed() {
        return requestConfirmed;
    }

    public Integer getRequestExpired() {
        return requestExpired;
    }

    public Integer getRequestRejected() {
        return requestRejected;
    }

    public void setCancelled(Integer cancelled) {
        this.cancelled = cancelled;
    }

    public void setRequestCancelled(Integer requestCancelled) {
        this.requestCancelled = requestCancelled;
    }

    public void setRequestConfirmed(Integer requestConfirmed) {
        this.requestConfirmed = requestConfirmed;
    }

    public void setRequestExpired(Integer requestExpired) {
        this.requestExpired = requestExpired;
    }

    public void setRequestRejected(Integer requestRejected) {
        this.requestRejected = requestRejected;
    }

}

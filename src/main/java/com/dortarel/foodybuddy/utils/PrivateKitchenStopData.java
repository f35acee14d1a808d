/*
 * Holds a header and a description string for a pause message, both null until their setters or
 * public fields assign them.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenStopData {
    public String pauseHeader,pauseDesc;

    public String getPauseDesc() {
        return pauseDesc;
    }

    public String getPauseHeader() {
        return pauseHeader;
    }

    public void setPauseDesc(String pauseDesc) {
        this.pauseDesc = pauseDesc;
    }

    public void setPauseHeader(String pauseHeader) {
        this.pauseHeader = pauseHeader;
    }
}

/*
 * Holds one hub count, kept as a string rather than as a number.
 */
package com.dortarel.foodybuddy.utils;

public class OperationalHubSettings {

    public String hubsCount;

    public String getHubsCount() {
        return hubsCount;
    }

    public void setHubsCount(String hubsCount) {
        this.hubsCount = hubsCount;
    }

}

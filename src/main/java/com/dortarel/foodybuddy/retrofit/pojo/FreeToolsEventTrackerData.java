/*
 * Wraps one FreeToolsEventTracker, which Gson reads and writes under the field name event.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsEventTrackerData {
    public FreeToolsEventTracker event;

    public FreeToolsEventTracker getEvent() {
        return event;
    }

    public void setEvent(FreeToolsEventTracker event) {
        this.event = event;
    }
}

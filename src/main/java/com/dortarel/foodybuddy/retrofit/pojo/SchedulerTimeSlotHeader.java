/*
 * Holds a slot's date, name and from/to time strings plus a selection flag. All fields are public,
 * but the flag is the only one with a setter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class SchedulerTimeSlotHeader {

    public String date;

    public String slotName;

    public Boolean isSelected;

    public String fromTime;

    public String toTime;

    public SchedulerTimeSlotHeader(String date, String slotName, String fromTime, String toTime) {
        this.date = date;
        this.slotName = slotName;
        // Selection starts as false rather than null, so getSelected returns a non-null value
        // until setSelected(null) is called.
        this.isSelected = false;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    public String getDate() {
        return date;
    }

    public String getFromTime() {
        return fromTime;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getToTime() {
        return toTime;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}

/*
 * Plain holder that pairs a date string with a slot name, both set once in the constructor and
 * exposed through getters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class SchedulerTimeSlotFooter {

    public String date;

    public String slotName;

    public SchedulerTimeSlotFooter(String date, String slotName) {
        this.date = date;
        this.slotName = slotName;
    }

    public String getDate() {
        return date;
    }

    public String getSlotName() {
        return slotName;
    }
}

/*
 * Holds the header values for one day in a list of dish instances, and reports whether that day
 * already has its maximum number of instances.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** Day header of the dish instance list: its index, date and number of visible instances. */
public class DishInstanceHeader {

    public static final int MAX_INSTANCES_PER_DAY = 3;

    public int headerId;
    public String date;
    public int instanceCount;

    public DishInstanceHeader(int headerId, String date, int instanceCount) {
        this.headerId = headerId;
        this.date = date;
        this.instanceCount = instanceCount;
    }

    public String getDate() {
        return date;
    }

    public boolean isDayLimitReached() {
        // True once instanceCount reaches 3, so 2 gives false and 3 gives true; any count above 3
        // also gives true.
        return instanceCount >= MAX_INSTANCES_PER_DAY;
    }
}

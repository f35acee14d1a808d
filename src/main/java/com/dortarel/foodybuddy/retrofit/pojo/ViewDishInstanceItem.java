/*
 * Groups a list of DishInstanceData under one day label, along with ready-made display strings and
 * a servings count. There are no Gson annotations, so code fills these fields through the setters
 * rather than from JSON.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.List;

public class ViewDishInstanceItem {

    /**
     * SimpleDateFormat pattern giving a two-digit day, a two-digit month and a four-digit year,
     * separated by hyphens.
     */
    public static final String TIME_FORMAT_SHARE = "dd-MM-yyyy";
    /**
     * SimpleDateFormat pattern giving the full weekday name, the day, the full month name and the
     * year. The names follow the formatter's locale.
     */
    public static final String TIME_FORMAT = "EEEE, dd MMMM yyyy";

    public String dayString;

    public List<DishInstanceData> dishInstanceList;

    public String instanceTimingString;

    /**
     * Boxed, so it is null until setServingsLeft is called; unboxing it before then throws.
     */
    public Integer servingsLeft;

    public String availableTimeSlotsString;

    public String getAvailableTimeSlotsString() {
        return availableTimeSlotsString;
    }

    public String getDayString() {
        return dayString;
    }

    /**
     * The accessor pair is named getDishInstances/setDishInstances while the field is
     * dishInstanceList, so look up callers by the method names.
     */
    public List<DishInstanceData> getDishInstances() {
        return dishInstanceList;
    }

    public String getInstanceTimingString() {
        return instanceTimingString;
    }

    public Integer getServingsLeft() {
        return servingsLeft;
    }

    public void setAvailableTimeSlotsString(String availableTimeSlotsString) {
        this.availableTimeSlotsString = availableTimeSlotsString;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public void setDishInstances(List<DishInstanceData> dishInstanceList) {
        this.dishInstanceList = dishInstanceList;
    }

    public void setInstanceTimingString(String instanceTimingString) {
        this.instanceTimingString = instanceTimingString;
    }

    public void setServingsLeft(Integer servingsLeft) {
        this.servingsLeft = servingsLeft;
    }
}

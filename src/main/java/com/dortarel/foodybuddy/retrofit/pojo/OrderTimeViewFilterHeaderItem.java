/*
 * Holds one time-slot header for a filter list. The slot and its order count are set once by the
 * constructor and have no setters, while selected starts false and changes only through
 * setSelected.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** Time slot header row with its number of servings; selected is view state. */
public class OrderTimeViewFilterHeaderItem {

    public FilterTimeSlot filterTimeSlot;
    /**
     * Boxed Integer, so it holds null if the caller passes null, and unboxing that value would
     * throw.
     */
    public Integer numOfOrders;
    /**
     * Not set by the constructor, so every new header starts unselected.
     */
    public boolean selected;

    public OrderTimeViewFilterHeaderItem(FilterTimeSlot filterTimeSlot, Integer numOfOrders) {
        this.filterTimeSlot = filterTimeSlot;
        this.numOfOrders = numOfOrders;
    }

    public FilterTimeSlot getFilterTimeSlot() {
        return filterTimeSlot;
    }

    public Integer getNumOfOrders() {
        return numOfOrders;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

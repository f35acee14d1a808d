/*
 * Delivery time option that pairs a display label with a value string; it also builds the default
 * list of options and finds an option's position by its value.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.ArrayList;

public class DeliverySlot {

    public String deliveryTimeString;
    public String deliveryTimeValue;

    public String getDeliveryTimeString() {
        return deliveryTimeString;
    }

    public String getDeliveryTimeValue() {
        return deliveryTimeValue;
    }

    public void setDeliveryTimeString(String deliveryTimeString) {
        this.deliveryTimeString = deliveryTimeString;
    }

    public void setDeliveryTimeValue(String deliveryTimeValue) {
        this.deliveryTimeValue = deliveryTimeValue;
    }

    /**
     * Builds a new list on each call, in a fixed order of 15, 30, 45 and 60, labelled "15 Mins"
     * through "1 Hour". It ignores the fields of the instance it is called on.
     */
    public ArrayList<DeliverySlot> getDefaultDeliverySlots(){
        ArrayList<DeliverySlot> deliverySlots = new ArrayList<>();
        DeliverySlot deliverySlot = new DeliverySlot();
        deliverySlot.setDeliveryTimeString("15 Mins");
        deliverySlot.setDeliveryTimeValue("15");
        deliverySlots.add(deliverySlot);
        DeliverySlot deliverySlot1 = new DeliverySlot();
        deliverySlot1.setDeliveryTimeString("30 Mins");
        deliverySlot1.setDeliveryTimeValue("30");
        deliverySlots.add(deliverySlot1);
        DeliverySlot deliverySlot2 = new DeliverySlot();
        deliverySlot2.setDeliveryTimeString("45 Mins");
        deliverySlot2.setDeliveryTimeValue("45");
        deliverySlots.add(deliverySlot2);
        DeliverySlot deliverySlot3 = new DeliverySlot();
        deliverySlot3.setDeliveryTimeString("1 Hour");
        deliverySlot3.setDeliveryTimeValue("60");
        deliverySlots.add(deliverySlot3);
        return deliverySlots;
    }

    /**
     * Linear scan that compares values with equals, and the first match wins. Example: on the
     * default list, "45" gives 2 and "90" gives -1, which callers must handle before indexing.
     */
    public int getDeliverySlotIndex(ArrayList<DeliverySlot> deliverySlots,String deliveryTimeValue){
        for (int i=0;i<deliverySlots.size();i++){
            if (deliverySlots.get(i).getDeliveryTimeValue().equals(deliveryTimeValue)){
                return i;
            }
        }
        return -1;
    }
}

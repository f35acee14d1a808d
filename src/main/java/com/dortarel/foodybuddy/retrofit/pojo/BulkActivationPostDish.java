/*
 * Holds the settings of one dish being activated across many dates, together with its list of
 * DishInstanceData, and travels between Android components as a Parcelable.
 * convertDatesToInstanceData turns chosen dates into fixed or flexible instances, which can be
 * stored with setDishInstances. getValidInstances and getInvalidDishInstances then split those
 * instances by whether the gap between preparation end and flexible preparation end reaches a
 * delivery slot. getOrderTimingsObjectString serializes the instances to a JSON array string. Both
 * split methods sort the stored list in place with DishInstanceData.ascendingComparator, so any
 * later read of the list, including the JSON output, sees that order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.utils.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class BulkActivationPostDish implements Parcelable {

    public String getAddressId() {
        return addressId;
    }

    public String getAddressOption() {
        return addressOption;
    }

    public String getAdvanceOrderTime() {
        return advanceOrderTime;
    }

    public String getAutoConfirm() {
        return autoConfirm;
    }

    public String getDeliveryChargeId() {
        return deliveryChargeId;
    }

    public String getDeliveryTimeSlot() {
        return deliveryTimeSlot;
    }

    public String getDishId() {
        return dishId;
    }

    /**
     * Returns the stored list itself when present, so changes made by the caller change this
     * object. When the field is null, a fresh empty list is returned and never stored, so anything
     * added to it is lost.
     */
    public List<DishInstanceData> getDishInstances() {
        if(dishInstances!=null) {
            return dishInstances;
        }else{
            return new ArrayList<>();
        }

    }

    /**
     * The minutes string is parsed inside the loop, once per instance, so a non-numeric value
     * fails for every instance alike and no exception reaches the caller. The stored list is
     * walked directly, not through getDishInstances.
     */
    public void addOrderEndTimesBasedOnAdvanceOrderTime(String advanceOrderTimeInMinutes){
        for(DishInstanceData dishInstanceData: dishInstances){
            try {
                dishInstanceData.addOrderAdvanceTime(Integer.parseInt(advanceOrderTimeInMinutes));
            }catch(Exception e){
                // instance is left unchanged when the advance time can't be applied
            }
        }

    }

    public void setIsExactDeliverySlot(String isExactDeliverySlot) {
        this.isExactDeliverySlot = isExactDeliverySlot;
    }

    public String getIsExactDeliverySlot() {
        return isExactDeliverySlot;
    }

    public String getDishTimings() {
        return dishTimings;
    }

    public ArrayList<String> getHubIds() {
        return hubIds;
    }

    /**
     * Values are kept as text. Only autoConfirm, isExactDeliverySlot and dishInstances start with
     * a value, so a new object reads "1", "-1" and an empty list for them and null for every other
     * field.
     */
    public String addressOption;
    public String autoConfirm="1";
    public ArrayList<String> hubIds;
    public String deliveryChargeId;
    public String addressId;
    public String dishId;
    public String advanceOrderTime;
    public String dishTimings;
    public String totalServings;
    public String isExactDeliverySlot="-1";
    public String deliveryTimeSlot;
    public List<DishInstanceData> dishInstances = new ArrayList<>();

    /**
     * Leaves the field defaults in place; the Parcel constructor overwrites all twelve fields,
     * including those defaults.
     */
    public BulkActivationPostDish(){

    }

    /**
     * Returns a new list and leaves the stored list's contents alone, apart from sorting it. With
     * onlyFlexibleInvalids true it returns every flexible ("1") instance without looking at times.
     * With false it returns every fixed ("0") instance plus flexible instances whose window is
     * shorter than deliverySlot minutes.
     */
    public ArrayList<DishInstanceData> getInvalidDishInstances(boolean onlyFlexibleInvalids,String deliverySlot){
        // Reorders the shared list itself, not a copy.
        Collections.sort(dishInstances,DishInstanceData.ascendingComparator);
        ArrayList<DishInstanceData> invalidDishInstances = new ArrayList<>();
        if(dishInstances!=null && !dishInstances.isEmpty()){
            DateUtil dateDateUtil = new DateUtil();
            for(DishInstanceData instance:dishInstances){
                if(!onlyFlexibleInvalids){
                    // In this branch, an instance whose flag is neither "0" nor "1", or a flexible
                    // one missing either end time, is never returned.
                    if(instance.getIsFlexible().equals("0")){
                        invalidDishInstances.add(instance);
                    } else if(instance.getIsFlexible().equals("1") && instance.getPreparationEndTime()!=null&&!instance.getPreparationEndTime().isEmpty() && instance.getFlexiblePreparationEndTime()!=null && !instance.getFlexiblePreparationEndTime().isEmpty()){
                        //check for validity of instance
                        try {
                            // Both end times are parsed as GMT strings and then cut down to HH:mm,
                            // so the date part is dropped and only clock times feed the
                            // difference.
                            Date preparationEndTime = dateDateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", instance.getPreparationEndTime());
                            Date flexiblePreparationEndTime = dateDateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", instance.getFlexiblePreparationEndTime());
                            String preparationEndTimeString=dateDateUtil.getStringOfDate("HH:mm",preparationEndTime);
                            String flexiblePreparationEndTimeString=dateDateUtil.getStringOfDate("HH:mm",flexiblePreparationEndTime);
                            long differenceInMinutes = dateDateUtil.getTimeDifferenceInMinutes(preparationEndTimeString,flexiblePreparationEndTimeString);
                            // deliverySlot is parsed for each flexible instance, and only
                            // ParseException is caught, so a non-numeric slot throws
                            // NumberFormatException out of the method. Example: a difference of 30
                            // with deliverySlot "45" gives 30 < 45, so the instance is invalid; a
                            // difference of 45 keeps it out.
                            if(differenceInMinutes<Integer.parseInt(deliverySlot)){
                                invalidDishInstances.add(instance);
                            }
                        } catch (ParseException e) {
                            // A time string that fails to parse is only logged, and that instance
                            // is left out of the result.
                            e.printStackTrace();
                        }
                    }
                }else{
                    if(instance.getIsFlexible().equals("1")){
                        invalidDishInstances.add(instance);
                    }
                }
            }

        }
        return invalidDishInstances;
    }

    /**
     * The threshold comes from the deliveryTimeSlot field, not a parameter. With onlyFixedValids
     * true only fixed instances are returned; with false only flexible ones that pass the window
     * check are returned, and fixed ones are excluded.
     */
    public ArrayList<DishInstanceData> getValidInstances(boolean onlyFixedValids){
        Collections.sort(dishInstances,DishInstanceData.ascendingComparator);
        ArrayList<DishInstanceData> validDishInstances = new ArrayList<>();
        if(dishInstances!=null&&!dishInstances.isEmpty()){
            DateUtil dateDateUtil = new DateUtil();
            for(DishInstanceData instance:dishInstances){
                if(onlyFixedValids) {
                    if (instance.getIsFlexible().equals("0")) {
                        validDishInstances.add(instance);
                    }
                }else{
                    if(instance.getIsFlexible().equals("1") && instance.getPreparationEndTime()!=null&&!instance.getPreparationEndTime().isEmpty() && instance.getFlexiblePreparationEndTime()!=null && !instance.getFlexiblePreparationEndTime().isEmpty()){
                        //check for validity of instance
                        try {
                            Date preparationEndTime = dateDateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", instance.getPreparationEndTime());
                            Date flexiblePreparationEndTime = dateDateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", instance.getFlexiblePreparationEndTime());
                            String preparationEndTimeString=dateDateUtil.getStringOfDate("HH:mm",preparationEndTime);
                            String flexiblePreparationEndTimeString=dateDateUtil.getStringOfDate("HH:mm",flexiblePreparationEndTime);
                            long differenceInMinutes = dateDateUtil.getTimeDifferenceInMinutes(preparationEndTimeString,flexiblePreparationEndTimeString);
                            // This is the complement of the check in getInvalidDishInstances: a
                            // difference of 45 with deliveryTimeSlot "45" gives 45 >= 45, so the
                            // instance is valid here and not invalid there. A null or non-numeric
                            // deliveryTimeSlot throws NumberFormatException at the first flexible
                            // instance that reaches this line.
                            if(differenceInMinutes>=Integer.parseInt(getDeliveryTimeSlot())){
                                validDishInstances.add(instance);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
        return validDishInstances;
    }


    /**
     * Returns "" rather than "[]" when the list is null or empty. Elements follow the list's
     * current order, which either split method may have changed.
     */
    public String getOrderTimingsObjectString(){
        String orderTimingsObject="";
        JSONArray orderTimesStringArray= new JSONArray();
        if(dishInstances!=null&&!dishInstances.isEmpty()){
            for(int counter=0;counter<dishInstances.size();counter++){
                orderTimesStringArray.put(dishInstances.get(counter).getOrderTimingsJsonObject());
            }
            orderTimingsObject=orderTimesStringArray.toString();
        }
        return orderTimingsObject;
    }


    public String getTotalServings() {
        return totalServings;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressOption(String addressOption) {
        this.addressOption = addressOption;
    }

    public void setAdvanceOrderTime(String advanceOrderTime) {
        this.advanceOrderTime = advanceOrderTime;
    }

    public void setAutoConfirm(String autoConfirm) {
        this.autoConfirm = autoConfirm;
    }

    public void setDeliveryChargeId(String deliveryChargeId) {
        this.deliveryChargeId = deliveryChargeId;
    }

    public void setDeliveryTimeSlot(String deliveryTimeSlot) {
        this.deliveryTimeSlot = deliveryTimeSlot;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later value is read into the wrong field.
     */
    public BulkActivationPostDish(Parcel in) {
        autoConfirm = in.readString();
        hubIds = in.createStringArrayList();
        dishId = in.readString();
        totalServings = in.readString();
        addressOption = in.readString();
        advanceOrderTime = in.readString();
        dishTimings = in.readString();
        deliveryChargeId = in.readString();
        addressId = in.readString();
        isExactDeliverySlot = in.readString();
        deliveryTimeSlot = in.readString();
        dishInstances = in.createTypedArrayList(DishInstanceData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoConfirm);
        dest.writeStringList(hubIds);
        dest.writeString(dishId);
        dest.writeString(totalServings);
        dest.writeString(addressOption);
        dest.writeString(advanceOrderTime);
        dest.writeString(dishTimings);
        dest.writeString(deliveryChargeId);
        dest.writeString(addressId);
        dest.writeString(isExactDeliverySlot);
        dest.writeString(deliveryTimeSlot);
        // The instance list is written as typed Parcelables and read back through
        // DishInstanceData.CREATOR.
        dest.writeTypedList(dishInstances);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<BulkActivationPostDish> CREATOR = new Creator<BulkActivationPostDish>() {
        @Override
        public BulkActivationPostDish createFromParcel(Parcel in) {
            return new BulkActivationPostDish(in);
        }

        @Override
        public BulkActivationPostDish[] newArray(int size) {
            return new BulkActivationPostDish[size];
        }
    };


    /**
     * Builds one new instance per date and returns them without touching this object's fields. The
     * end time is the date's midnight plus finalEndHours and finalEndMinutes. When both
     * flexibility values are set, that end becomes the flexible end and the flexibility start
     * becomes the preparation end. Every time string uses the same pattern and "GMT" argument that
     * the split methods parse with.
     */
    public ArrayList<DishInstanceData> convertDatesToInstanceData(ArrayList<Date> dates,int flexibilityTimeStartHour,int flexibilityTimeStartMinutes, int finalEndHours, int finalEndMinutes){
        DateUtil gmtDateUtil= new DateUtil();
        ArrayList<DishInstanceData> dishInstanceData = new ArrayList<>();
        for(Date dishDate:dates){
            DishInstanceData instance = new DishInstanceData();
            instance.setIsFlexible("0");
            // The Calendar uses the device's default zone. Because add rolls over days,
            // finalEndHours 25 lands at 01:00 on the next day.
            Calendar dishEndTimeCalendar = Calendar.getInstance();
            dishEndTimeCalendar.setTime(dishDate);
            dishEndTimeCalendar.set(Calendar.HOUR_OF_DAY,0);
            dishEndTimeCalendar.set(Calendar.MINUTE,0);
            dishEndTimeCalendar.set(Calendar.SECOND,0);
            dishEndTimeCalendar.add(Calendar.HOUR_OF_DAY,finalEndHours);
            dishEndTimeCalendar.add(Calendar.MINUTE,finalEndMinutes);
            // A -1 in either flexibility value keeps the instance fixed, with only a preparation
            // end time.
            if(flexibilityTimeStartHour!=-1 && flexibilityTimeStartMinutes!=-1){
                // The flexible end must be formatted before the following set calls overwrite hour
                // and minute. Example: end 22:30 with start 20:00 gives flexible end 22:30 and
                // preparation end 20:00 on the same day, counted after any rollover.
                instance.setFlexiblePreparationEndTime(gmtDateUtil.getStringOfDate("yyyy-MM-dd HH:mm:ss","GMT",dishEndTimeCalendar.getTime()));
                instance.setIsFlexible("1");
                dishEndTimeCalendar.set(Calendar.HOUR_OF_DAY,flexibilityTimeStartHour);
                dishEndTimeCalendar.set(Calendar.MINUTE,flexibilityTimeStartMinutes);
                instance.setPreparationEndTime(gmtDateUtil.getStringOfDate("yyyy-MM-dd HH:mm:ss","GMT",dishEndTimeCalendar.getTime()));
            }else{
                instance.setPreparationEndTime(gmtDateUtil.getStringOfDate("yyyy-MM-dd HH:mm:ss","GMT",dishEndTimeCalendar.getTime()));
            }

            dishInstanceData.add(instance);
        }
        return dishInstanceData;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public void setDishInstances(List<DishInstanceData> dishInstances) {
        this.dishInstances = dishInstances;
    }

    public void setDishTimings(String dishTimings) {
        this.dishTimings = dishTimings;
    }

    public void setHubIds(ArrayList<String> hubIds) {
        this.hubIds = hubIds;
    }

    public void setTotalServings(String totalServings) {
        this.totalServings = totalServings;
    }
}

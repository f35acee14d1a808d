/*
 * Holds one dish to add to a menu: name, description, meal type id, price, veg flag and a synced
 * dish id. Instances are collected in FreeToolsPostDishesToMenuItemsRequestObject. Every field is
 * a boxed type, so any field left unset stays null and is left out of the body under Gson's
 * defaults.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPostDishesToMenuItem {

    public String description;

    public Integer mealTypeId;

    public String name;

    /**
     * Whole numbers only, so a fractional price cannot be stored.
     */
    public Integer price;

    public Integer syncedDishId;

    public Boolean isVeg;


    public FreeToolsPostDishesToMenuItem() {
        //NO ACTION
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getMealTypeId() {
        return mealTypeId;
    }

    public void setMealTypeId(Integer mealTypeId) {
        this.mealTypeId = mealTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getSyncedDishId() {
        return syncedDishId;
    }

    public void setSyncedDishId(Integer syncedDishId) {
        this.syncedDishId = syncedDishId;
    }

    /**
     * The accessors are named getVeg and setVeg, but field-based serialization uses the field name
     * isVeg.
     */
    public Boolean getVeg() {
        return isVeg;
    }

    public void setVeg(Boolean veg) {
        isVeg = veg;
    }


}

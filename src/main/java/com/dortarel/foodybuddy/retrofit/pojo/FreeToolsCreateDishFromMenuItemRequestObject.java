/*
 * Collects the fields for creating a dish from a menu item: name, cost, net cost, service charge,
 * type, content, a tag id and the synced menu item id. There are no Gson annotations, so Gson by
 * default uses the Java field names as JSON keys, and renaming a field changes its key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsCreateDishFromMenuItemRequestObject {
    public String name;
    /**
     * The money values are boxed Integers, so an unset value stays null rather than 0. No relation
     * among cost, netCost and serviceCharge is computed here; each is stored exactly as given.
     */
    public Integer cost;
    public String tagId;
    public Integer netCost;
    public Integer serviceCharge;
    public String dishType;
    public String dishContent;
    public String syncedMenuItemId;

    public Integer getCost() {
        return cost;
    }

    public String getDishContent() {
        return dishContent;
    }

    public String getDishType() {
        return dishType;
    }

    public String getName() {
        return name;
    }

    public Integer getNetCost() {
        return netCost;
    }

    public Integer getServiceCharge() {
        return serviceCharge;
    }

    public String getSyncedMenuItemId() {
        return syncedMenuItemId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setDishContent(String dishContent) {
        this.dishContent = dishContent;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetCost(Integer netCost) {
        this.netCost = netCost;
    }

    public void setServiceCharge(Integer serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setSyncedMenuItemId(String syncedMenuItemId) {
        this.syncedMenuItemId = syncedMenuItemId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}

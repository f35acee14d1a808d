/*
 * Request body wrapping a list of FreeToolsPostDishesToMenuItem under menuItems. The list is null
 * until setMenuItems is called, so a request built without it carries no items.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.ArrayList;

public class FreeToolsPostDishesToMenuItemsRequestObject {

    public FreeToolsPostDishesToMenuItemsRequestObject() {
        //NO ACTION
    }

    public ArrayList<FreeToolsPostDishesToMenuItem> menuItems;

    public ArrayList<FreeToolsPostDishesToMenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(ArrayList<FreeToolsPostDishesToMenuItem> menuItems) {
        this.menuItems = menuItems;
    }



}

/*
 * Holds menu items read from the JSON key menuItems, reusing FreeToolsPostMenuItemRequestData as
 * the element type; the list stays null when the JSON lacks that key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeToolsGetMenuItemsData {

    @SerializedName("menuItems")
    @Expose
    public ArrayList<FreeToolsPostMenuItemRequestData> menuItems = null;

    public ArrayList<FreeToolsPostMenuItemRequestData> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(ArrayList<FreeToolsPostMenuItemRequestData> menuItems) {
        this.menuItems = menuItems;
    }

}

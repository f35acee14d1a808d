/*
 * Gson model holding a list of menu item ids under the JSON key menuItemIds; the list is stored as
 * passed, without a copy.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FreeToolsSaveItemsRequestObject {

    @SerializedName("menuItemIds")
    @Expose
    public ArrayList<Integer> menuItemIds;

    public void setMenuItemIds(ArrayList<Integer> menuItemIds) {
        this.menuItemIds = menuItemIds;
    }
}

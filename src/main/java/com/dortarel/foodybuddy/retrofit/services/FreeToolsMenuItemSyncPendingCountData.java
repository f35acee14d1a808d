/*
 * Carries the pending menu-item sync count that Gson reads from the key menuItemsCount. As a boxed
 * Integer, it is null rather than 0 when that key is absent.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsMenuItemSyncPendingCountData {
    @SerializedName("menuItemsCount")
    @Expose
    public Integer menuItemsCount;

    public Integer getMenuItemsCount() {
        return menuItemsCount;
    }

    public void setMenuItemsCount(Integer menuItemsCount) {
        this.menuItemsCount = menuItemsCount;
    }

}

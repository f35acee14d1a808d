/*
 * Maps one entry of the menuItemDetails list, holding two String ids that Gson fills.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsPostNewMenuResponseMenuItemDetails {

    @SerializedName("menuItemId")
    @Expose
    public String menuItemId;
    @SerializedName("id")
    @Expose
    public String menuCardId;

    public String getMenuItemId() {
        return menuItemId;
    }

    public String getMenuCardId() {
        return menuCardId;
    }

    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    public void setMenuCardId(String menuCardId) {
        this.menuCardId = menuCardId;
    }

}

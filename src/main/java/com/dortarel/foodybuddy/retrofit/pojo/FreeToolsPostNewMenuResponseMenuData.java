/*
 * Maps the data JSON object, whose only field is the menuCard object; it sits between
 * FreeToolsPostNewMenuResponse and FreeToolsPostNewMenuResponseMenuCard in the reply's nesting.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsPostNewMenuResponseMenuData {

    @SerializedName("menuCard")
    @Expose
    public FreeToolsPostNewMenuResponseMenuCard menuCard;

    public FreeToolsPostNewMenuResponseMenuCard getMenuCard() {
        return menuCard;
    }

    public void setMenuCard(FreeToolsPostNewMenuResponseMenuCard menuCard) {
        this.menuCard = menuCard;
    }

}

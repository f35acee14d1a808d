/*
 * Gson model of a menu item, holding its name and the isVeg flag; the flag reads false when the
 * key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MenuItemData implements Serializable {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("isVeg")
    @Expose
    public boolean isVeg;

    public String getName() {
        return name;
    }

    public boolean isVeg() {
        return isVeg;
    }
}

/*
 * Holds the list found under menuThemeCategories in a reply's data object; the list is null, not
 * empty, when the key is missing, and the getter returns that same list object.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuThemeData {

    @SerializedName("menuThemeCategories")
    @Expose
    public List<MenuThemeCategory> menuThemeCategories = null;

    public List<MenuThemeCategory> getMenuThemeCategories() {
        return menuThemeCategories;
    }

    public void setMenuThemeCategories(List<MenuThemeCategory> menuThemeCategories) {
        this.menuThemeCategories = menuThemeCategories;
    }
}

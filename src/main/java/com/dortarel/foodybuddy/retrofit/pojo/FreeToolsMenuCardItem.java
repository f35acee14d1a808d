/*
 * Summarizes one menu card as it appears in the menuCards list: its id, name, description, dish
 * count and theme id. FreeToolsMenuCard maps the same id and menuCardThemeId keys to Integer, but
 * this class holds them as Strings, so values taken from the two types need converting before they
 * can be compared.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsMenuCardItem {

    @SerializedName("id")
    @Expose
    public String menuCardId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Boxed, so it is null when the JSON omits dishesCount.
     */
    @SerializedName("dishesCount")
    @Expose
    public Integer dishesCount;
    @SerializedName("menuCardThemeId")
    @Expose
    public String menuCardThemeId;

    public String getDescription() {
        return description;
    }

    public Integer getDishesCount() {
        return dishesCount;
    }

    public String getMenuCardId() {
        return menuCardId;
    }

    public String getMenuCardThemeId() {
        return menuCardThemeId;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDishesCount(Integer dishesCount) {
        this.dishesCount = dishesCount;
    }

    public void setMenuCardId(String menuCardId) {
        this.menuCardId = menuCardId;
    }

    public void setMenuCardThemeId(String menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }

    public void setName(String name) {
        this.name = name;
    }
}

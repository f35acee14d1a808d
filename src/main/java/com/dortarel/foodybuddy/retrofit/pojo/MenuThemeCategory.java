/*
 * Gson model of a menu theme category with an id, a name and the number of themes in it, plus a
 * local selection flag; it is Serializable so it can be passed whole.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MenuThemeCategory implements Serializable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("menuThemesCount")
    @Expose
    public Integer menuThemesCount;
    /**
     * Not mapped from JSON; it starts false and records the user's selection in a list.
     */
    public boolean isSelected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMenuThemesCount() {
        return menuThemesCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

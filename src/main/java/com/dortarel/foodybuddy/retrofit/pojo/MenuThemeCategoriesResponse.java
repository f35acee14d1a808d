/*
 * Wraps a server reply as data, message and success, where data carries the theme categories
 * through MenuThemeData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuThemeCategoriesResponse {

    @SerializedName("data")
    @Expose
    public MenuThemeData menuThemeData;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * success is a primitive, so a reply that omits it reads as false. menuThemeData, by contrast,
     * is null when data is absent, so check it before calling getMenuThemeCategories.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    public MenuThemeData getMenuThemeData() {
        return menuThemeData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMenuThemeData(MenuThemeData menuThemeData) {
        this.menuThemeData = menuThemeData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

/*
 * The top-level reply envelope: a success flag, a message string, and the "data" object parsed
 * into MenuCardWithThemeData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuCardWithThemesResponse{

@SerializedName("data")
@Expose
public MenuCardWithThemeData menuCardWithThemeData;

@SerializedName("message")
@Expose
public String message;

/**
 * success is primitive, so a reply without the key reads as false. The data field can still be
 * null, so callers should check both before unwrapping.
 */
@SerializedName("success")
@Expose
public boolean success;

public MenuCardWithThemeData getMenuCardWithThemeData() {
return menuCardWithThemeData;
}

public String getMessage() {
return message;
}

public boolean isSuccess() {
return success;
}

public void setMenuCardWithThemeData(MenuCardWithThemeData menuCardWithThemeData) {
this.menuCardWithThemeData = menuCardWithThemeData;
}

public void setMessage(String message) {
this.message = message;
}

public void setSuccess(boolean success) {
this.success = success;
}
}

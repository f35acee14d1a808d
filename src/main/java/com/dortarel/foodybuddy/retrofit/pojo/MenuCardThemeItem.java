/*
 * Pairs a menuCardId and a menuItemId with a nested menuItem object, which Gson parses into
 * MenuCardThemeItemInfo, and adds its own description and timestamps. menuItemId and the nested
 * item's id come from separate keys, and nothing here ties them together.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuCardThemeItem {

@SerializedName("created_at")
@Expose
public String createdAt;
@SerializedName("description")
@Expose
public String description;
@SerializedName("id")
@Expose
public int id;
/**
 * isDeleted is a primitive boolean, so it reads false when the key is absent. Its getter is named
 * isIsDeleted.
 */
@SerializedName("isDeleted")
@Expose
public boolean isDeleted;
@SerializedName("menuCardId")
@Expose
public int menuCardId;
/**
 * menuItem stays null when its key is missing or null, so callers must check it before reading its
 * fields.
 */
@SerializedName("menuItem")
@Expose
public MenuCardThemeItemInfo menuItem;
@SerializedName("menuItemId")
@Expose
public int menuItemId;
@SerializedName("updated_at")
@Expose
public String updatedAt;

public String getCreatedAt() {
return createdAt;
}

public String getDescription() {
return description;
}

public int getId() {
return id;
}

public int getMenuCardId() {
return menuCardId;
}

public MenuCardThemeItemInfo getMenuItem() {
return menuItem;
}

public int getMenuItemId() {
return menuItemId;
}

public String getUpdatedAt() {
return updatedAt;
}

public boolean isIsDeleted() {
return isDeleted;
}

public void setCreatedAt(String createdAt) {
this.createdAt = createdAt;
}

public void setDescription(String description) {
this.description = description;
}

public void setId(int id) {
this.id = id;
}

public void setIsDeleted(boolean isDeleted) {
this.isDeleted = isDeleted;
}

public void setMenuCardId(int menuCardId) {
this.menuCardId = menuCardId;
}

public void setMenuItem(MenuCardThemeItemInfo menuItem) {
this.menuItem = menuItem;
}

public void setMenuItemId(int menuItemId) {
this.menuItemId = menuItemId;
}

public void setUpdatedAt(String updatedAt) {
this.updatedAt = updatedAt;
}
}

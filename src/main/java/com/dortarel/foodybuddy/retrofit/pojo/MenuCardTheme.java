/*
 * Describes one menu-card theme as Gson reads it. It holds image and icon strings, font colors, a
 * price and discount, two platform product ids, integer flags, and nested category and
 * additional-data objects. Keys here are camelCase, unlike the snake_case keys of the match
 * classes. Because the class is Serializable, Java serialization of an instance also writes the
 * two nested objects when they are non-null, so their types must be Serializable as well.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuCardTheme implements Serializable {

@SerializedName("androidProductId")
@Expose
public String androidProductId;
@SerializedName("createdAt")
@Expose
public String createdAt;
@SerializedName("deliveryTypeIcon")
@Expose
public String deliveryTypeIcon;
/**
 * discount and price are Strings here, whereas MenuCardThemeInfo types the same keys as int. This
 * class does not parse them.
 */
@SerializedName("discount")
@Expose
public String discount;

public int dominantColor;

/**
 * fontColor and fontLightColor stay as strings, and converting them to a color value is left to
 * callers.
 */
@SerializedName("fontColor")
@Expose
public String fontColor;

@SerializedName("fontLightColor")
@Expose
public String fontLightColor;

@SerializedName("foodybuddyIcon")
@Expose
public String foodybuddyIcon;
/**
 * id is a primitive int, so a missing "id" key leaves 0, which cannot be told apart from a real id
 * of 0.
 */
@SerializedName("id")
@Expose
public int id;
@SerializedName("imageUrl")
@Expose
public String imageUrl;
@SerializedName("imageWithText")
@Expose
public String imageWithText;
@SerializedName("infoIcon")
@Expose
public String infoIcon;
@SerializedName("iosProductId")
@Expose
public String iosProductId;
/**
 * isDeleted and isEnabled are ints rather than booleans, so callers test them numerically. A
 * missing key reads as 0.
 */
@SerializedName("isDeleted")
@Expose
public int isDeleted;
@SerializedName("isEnabled")
@Expose
public int isEnabled;
/**
 * The JSON key "menuThemeCategory" maps to a field named menuThemeCategoryData. Renaming the field
 * leaves parsing intact, but changing the annotation string breaks it.
 */
@SerializedName("menuThemeCategory")
@Expose
public MenuThemeCategoryData menuThemeCategoryData;
@SerializedName("name")
@Expose
public String name;
@SerializedName("price")
@Expose
public String price;
@SerializedName("updatedAt")
@Expose
public String updatedAt;
@SerializedName("additionalData")
@Expose
public MenuThemeAdditionalData menuThemeAdditionalData;

public String getAndroidProductId() {
return androidProductId;
}

public String getCreatedAt() {
return createdAt;
}

public String getDeliveryTypeIcon() {
return deliveryTypeIcon;
}

public String getDiscount() {
return discount;
}

public int getDominantColor() {
return dominantColor;
}

public String getFontColor() {
return fontColor;
}

public String getFontLightColor() {
return fontLightColor;
}

public String getFoodybuddyIcon() {
return foodybuddyIcon;
}

public int getId() {
return id;
}

public String getImageUrl() {
return imageUrl;
}

public String getImageWithText() {
return imageWithText;
}

public String getInfoIcon() {
return infoIcon;
}

public String getIosProductId() {
return iosProductId;
}

public int getIsDeleted() {
return isDeleted;
}

public int getIsEnabled() {
return isEnabled;
}

public MenuThemeAdditionalData getMenuThemeAdditionalData() {
return menuThemeAdditionalData;
}

public MenuThemeCategoryData getMenuThemeCategoryData() {
return menuThemeCategoryData;
}

public String getName() {
return name;
}

public String getPrice() {
return price;
}

public String getUpdatedAt() {
return updatedAt;
}

public void setAndroidProductId(String androidProductId) {
this.androidProductId = androidProductId;
}

public void setCreatedAt(String createdAt) {
this.createdAt = createdAt;
}

public void setDeliveryTypeIcon(String deliveryTypeIcon) {
this.deliveryTypeIcon = deliveryTypeIcon;
}

public void setDiscount(String discount) {
this.discount = discount;
}

public void setDominantColor(int dominantColor) {
this.dominantColor = dominantColor;
}

public void setFontColor(String fontColor) {
this.fontColor = fontColor;
}

public void setFontLightColor(String fontLightColor) {
this.fontLightColor = fontLightColor;
}

public void setFoodybuddyIcon(String foodybuddyIcon) {
this.foodybuddyIcon = foodybuddyIcon;
}

public void setId(int id) {
this.id = id;
}

public void setImageUrl(String imageUrl) {
this.imageUrl = imageUrl;
}

public void setImageWithText(String imageWithText) {
this.imageWithText = imageWithText;
}

public void setInfoIcon(String infoIcon) {
this.infoIcon = infoIcon;
}

public void setIosProductId(String iosProductId) {
this.iosProductId = iosProductId;
}

public void setIsDeleted(int isDeleted) {
this.isDeleted = isDeleted;
}

public void setIsEnabled(int isEnabled) {
this.isEnabled = isEnabled;
}

public void setMenuThemeAdditionalData(MenuThemeAdditionalData menuThemeAdditionalData) {
this.menuThemeAdditionalData = menuThemeAdditionalData;
}

public void setMenuThemeCategoryData(MenuThemeCategoryData menuThemeCategoryData) {
this.menuThemeCategoryData = menuThemeCategoryData;
}

public void setName(String name) {
this.name = name;
}

public void setPrice(String price) {
this.price = price;
}

public void setUpdatedAt(String updatedAt) {
this.updatedAt = updatedAt;
}
}

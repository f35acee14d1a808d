/*
 * Holds a compact menu-card theme record for Gson. It shares several keys with MenuCardTheme but
 * types discount and price as int.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuCardThemeInfo {

@SerializedName("deliveryTypeIcon")
@Expose
public String deliveryTypeIcon;
/**
 * discount, id and price are primitive ints, so Gson leaves 0 when their keys are missing. A
 * non-numeric JSON value fails parsing instead of being kept as text.
 */
@SerializedName("discount")
@Expose
public int discount;
@SerializedName("foodybuddyIcon")
@Expose
public String foodybuddyIcon;
@SerializedName("id")
@Expose
public int id;

@SerializedName("price")
@Expose
public int price;

/**
 * String fields such as imageUrl and infoIcon stay null when their keys are absent, so code
 * loading these images must handle null.
 */
@SerializedName("imageUrl")
@Expose

public String imageUrl;

@SerializedName("infoIcon")
@Expose

public String infoIcon;

public String getDeliveryTypeIcon() {
return deliveryTypeIcon;
}

public int getDiscount() {
return discount;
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

public String getInfoIcon() {
return infoIcon;
}

public int getPrice() {
return price;
}

public void setDeliveryTypeIcon(String deliveryTypeIcon) {
this.deliveryTypeIcon = deliveryTypeIcon;
}

public void setDiscount(int discount) {
this.discount = discount;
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

public void setInfoIcon(String infoIcon) {
this.infoIcon = infoIcon;
}

public void setPrice(int price) {
this.price = price;
}
}

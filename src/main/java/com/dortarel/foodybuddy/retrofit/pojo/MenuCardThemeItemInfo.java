/*
 * Describes a single menu item as Gson reads it: name, description, price, a meal type id, a user
 * id, a synced dish id, timestamps and the isDeleted, isSaved and isVeg flags. Getters and setters
 * pass values through unchanged.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuCardThemeItemInfo {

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
 * The three flags are primitive booleans, so an absent key reads as false. Their setters drop the
 * prefix: setDeleted, setSaved and setVeg write isDeleted, isSaved and isVeg.
 */
@SerializedName("isDeleted")
@Expose
public boolean isDeleted;
@SerializedName("isSaved")
@Expose
public boolean isSaved;
@SerializedName("isVeg")
@Expose
public boolean isVeg;
/**
 * mealTypeId and userId are primitive ints and read 0 when their keys are absent.
 */
@SerializedName("mealTypeId")
@Expose
public int mealTypeId;
@SerializedName("name")
@Expose
public String name;
/**
 * price is a boxed Integer, unlike the primitive ints around it. A missing or null "price" leaves
 * null, and unboxing that into an int throws NullPointerException.
 */
@SerializedName("price")
@Expose
public Integer price;
/**
 * syncedDishId is a String rather than an int like the other ids, and stays null when absent.
 */
@SerializedName("syncedDishId")
@Expose
public String syncedDishId;
@SerializedName("updated_at")
@Expose
public String updatedAt;
@SerializedName("userId")
@Expose
public int userId;

public String getCreatedAt() {
return createdAt;
}

public String getDescription() {
return description;
}

public int getId() {
return id;
}

public int getMealTypeId() {
return mealTypeId;
}

public String getName() {
return name;
}

public Integer getPrice() {
return price;
}

public String getSyncedDishId() {
return syncedDishId;
}

public String getUpdatedAt() {
return updatedAt;
}

public int getUserId() {
return userId;
}

public boolean isDeleted() {
return isDeleted;
}

public boolean isSaved() {
return isSaved;
}

public boolean isVeg() {
return isVeg;
}

public void setCreatedAt(String createdAt) {
this.createdAt = createdAt;
}

public void setDeleted(boolean deleted) {
isDeleted = deleted;
}

public void setDescription(String description) {
this.description = description;
}

public void setId(int id) {
this.id = id;
}

public void setMealTypeId(int mealTypeId) {
this.mealTypeId = mealTypeId;
}

public void setName(String name) {
this.name = name;
}

public void setPrice(Integer price) {
this.price = price;
}

public void setSaved(boolean saved) {
isSaved = saved;
}

public void setSyncedDishId(String syncedDishId) {
this.syncedDishId = syncedDishId;
}

public void setUpdatedAt(String updatedAt) {
this.updatedAt = updatedAt;
}

public void setUserId(int userId) {
this.userId = userId;
}

public void setVeg(boolean veg) {
isVeg = veg;
}
}

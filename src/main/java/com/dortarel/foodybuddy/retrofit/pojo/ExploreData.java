/*
 * Holds a kitchen count and a text string from JSON; the count is kept as a string, so it must be
 * parsed before any numeric use.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExploreData {

@SerializedName("kitchen_count")
@Expose
public String kitchenCount;
@SerializedName("text")
@Expose
public String text;

public String getKitchenCount() {
return kitchenCount;
}

public String getText() {
return text;
}

public void setKitchenCount(String kitchenCount) {
this.kitchenCount = kitchenCount;
}

public void setText(String text) {
this.text = text;
}

}

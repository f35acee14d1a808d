/*
 * Describes one hub entry from JSON: its hub id and a separate user hub id, a buyer count, the hub
 * name, and the image and type strings of its level, with plain getters and setters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FbGroupDatum {

/**
 * The primitive ints default to 0 when their keys are absent, so a hub id of 0 can mean the key
 * was missing.
 */
@SerializedName("buyers_count")
@Expose
public int buyersCount;
@SerializedName("hub_id")
@Expose
public int hubId;
@SerializedName("hub_level_image")
@Expose
public String hubLevelImage;
@SerializedName("hub_level_type")
@Expose
public String hubLevelType;
@SerializedName("hub_name")
@Expose
public String hubName;
@SerializedName("user_hub_id")
@Expose
public int userHubId;

public int getBuyersCount() {
return buyersCount;
}

public int getHubId() {
return hubId;
}

public String getHubLevelImage() {
return hubLevelImage;
}

public String getHubLevelType() {
return hubLevelType;
}

public String getHubName() {
return hubName;
}

public int getUserHubId() {
return userHubId;
}

public void setBuyersCount(int buyersCount) {
this.buyersCount = buyersCount;
}

public void setHubId(int hubId) {
this.hubId = hubId;
}

public void setHubLevelImage(String hubLevelImage) {
this.hubLevelImage = hubLevelImage;
}

public void setHubLevelType(String hubLevelType) {
this.hubLevelType = hubLevelType;
}

public void setHubName(String hubName) {
this.hubName = hubName;
}

public void setUserHubId(int userHubId) {
this.userHubId = userHubId;
}

}

/*
 * Holds counts and messages from a JSON reply: active buddy and foody counts, an apartment status,
 * a message and a user count, each with a plain getter and setter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FLipperData {

/**
 * The int counts read as 0 when the reply omits their keys, which looks the same as a real zero.
 */
@SerializedName("active_buddy_count")
@Expose
public int activeBuddyCount;
@SerializedName("active_foody_count")
@Expose
public int activeFoodyCount;
@SerializedName("apartment_status")
@Expose
public String apartmentStatus;
@SerializedName("message")
@Expose
public String message;
/**
 * Unlike the other fields, this one keeps the JSON key's snake_case name, so its accessors are
 * getUser_count and setUser_count.
 */
@SerializedName("user_count")
@Expose
public int user_count;

public int getActiveBuddyCount() {
return activeBuddyCount;
}

public int getActiveFoodyCount() {
return activeFoodyCount;
}

public String getApartmentStatus() {
return apartmentStatus;
}

public String getMessage() {
return message;
}

public int getUser_count() {
return user_count;
}

public void setActiveBuddyCount(int activeBuddyCount) {
this.activeBuddyCount = activeBuddyCount;
}

public void setActiveFoodyCount(int activeFoodyCount) {
this.activeFoodyCount = activeFoodyCount;
}

public void setApartmentStatus(String apartmentStatus) {
this.apartmentStatus = apartmentStatus;
}

public void setMessage(String message) {
this.message = message;
}

public void setUser_count(int user_count) {
this.user_count = user_count;
}


}

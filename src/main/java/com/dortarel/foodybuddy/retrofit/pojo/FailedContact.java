/*
 * Describes one contact entry returned with an error string, as read from JSON, along with its
 * name, phone, address notes and food preference notes. It implements Serializable so that
 * instances can go through Java serialization.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FailedContact implements Serializable {

/**
 * Typed as Object, so Gson fills this field with whatever JSON shape arrives, such as a string,
 * map or list, and callers must check the type before use.
 */
@SerializedName("address_notes")
@Expose
public Object addressNotes;
@SerializedName("error")
@Expose
public String error;
@SerializedName("food_preference_notes")
@Expose
public Object foodPreferenceNotes;
@SerializedName("name")
@Expose
public String name;
@SerializedName("phone")
@Expose
public String phone;

public Object getAddressNotes() {
return addressNotes;
}

public String getError() {
return error;
}

public Object getFoodPreferenceNotes() {
return foodPreferenceNotes;
}

public String getName() {
return name;
}

public String getPhone() {
return phone;
}

public void setAddressNotes(Object addressNotes) {
this.addressNotes = addressNotes;
}

public void setError(String error) {
this.error = error;
}

public void setFoodPreferenceNotes(Object foodPreferenceNotes) {
this.foodPreferenceNotes = foodPreferenceNotes;
}

public void setName(String name) {
this.name = name;
}

public void setPhone(String phone) {
this.phone = phone;
}

}

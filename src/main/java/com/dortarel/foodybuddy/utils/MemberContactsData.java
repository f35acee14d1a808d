/*
 * Holds a contact's name and phone with two free-text notes, one on address and one on food
 * preferences, as public String fields plus getters and setters.
 */
package com.dortarel.foodybuddy.utils;

public class MemberContactsData {
    public String name;
    /**
     * Phone is kept as a String, so formatting such as a leading plus or zeros stays as set; no
     * format is checked.
     */
    public String phone;
    public String addressNotes;
    public String foodPrefNotes;

    public String getAddressNotes() {
        return addressNotes;
    }

    public String getFoodPrefNotes() {
        return foodPrefNotes;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddressNotes(String addressNotes) {
        this.addressNotes = addressNotes;
    }

    public void setFoodPrefNotes(String foodPrefNotes) {
        this.foodPrefNotes = foodPrefNotes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

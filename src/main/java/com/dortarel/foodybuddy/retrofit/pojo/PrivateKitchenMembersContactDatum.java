/*
 * Holds one contact: an id, a name, several phone numbers, two note fields, an avatar URI and a
 * selected flag. It is Serializable, so whole lists of contacts can be passed inside Intents.
 * equals and hashCode both use the name alone, so two records with the same name but different ids
 * or phones count as one in a HashSet, and in List.contains or remove.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PrivateKitchenMembersContactDatum implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * A contact may carry several numbers, read from a JSON array.
     */
    @SerializedName("phone")
    @Expose
    public ArrayList<String> phone;
    @SerializedName("food_preference_notes")
    @Expose
    public String foodPreferenceNotes;
    @SerializedName("address_notes")
    @Expose
    public String addressNotes;
    @SerializedName("contactAvatarUri;")
    @Expose
    public String contactAvatarUri;
    /**
     * Not part of equality, so toggling it does not change how the contact is found in a
     * collection.
     */
    @SerializedName("selected")
    @Expose
    public boolean selected = false;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The phone
     */
    public ArrayList<String> getPhone() {
        return phone;
    }

    /**
     * @param phone The phone
     */
    public void setPhone(ArrayList<String> phone) {
        this.phone = phone;
    }

    /**
     * @return The foodPreferenceNotes
     */
    public String getFoodPreferenceNotes() {
        return foodPreferenceNotes;
    }

    /**
     * @param foodPreferenceNotes The food_preference_notes
     */
    public void setFoodPreferenceNotes(String foodPreferenceNotes) {
        this.foodPreferenceNotes = foodPreferenceNotes;
    }

    /**
     * @return The addressNotes
     */
    public String getAddressNotes() {
        return addressNotes;
    }

    /**
     * @param addressNotes The address_notes
     */
    public void setAddressNotes(String addressNotes) {
        this.addressNotes = addressNotes;
    }

    /**
     * @return The contactAvatarUri
     */
    public String getContactAvatarUri() {
        return contactAvatarUri;
    }

    /**
     * @param contactAvatarUri The contactAvatarUri;
     */
    public void setContactAvatarUri(String contactAvatarUri) {
        this.contactAvatarUri = contactAvatarUri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Contacts are considered equal when their names match
    @Override
    public boolean equals(Object obj) {
        PrivateKitchenMembersContactDatum privateKitchenMembersContactDatum = (PrivateKitchenMembersContactDatum) obj;
        // Compares names only. For example, two contacts both named "Home" with ids 1 and 2 are
        // equal, and a set keeps just one of them.
        if (this.getName().equals(privateKitchenMembersContactDatum.getName())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same name that equals compares, so equal contacts always land in the same hash
        // bucket.
        return this.getName().hashCode();
    }
}

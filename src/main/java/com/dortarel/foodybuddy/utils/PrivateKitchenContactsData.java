/*
 * Represents a contact with name, number, avatar URI, id and a selection flag, and also serves as
 * a chipview chip whose label is the name.
 */
package com.dortarel.foodybuddy.utils;

import com.plumillonforge.android.chipview.Chip;

public class PrivateKitchenContactsData implements Chip {

    public String contactName;
    public String contactNumber;
    public String contactAvatarUri;
    public String id;
    /**
     * Starts false; only the two-argument constructor or setSelected changes it.
     */
    public boolean selected = false;

    public PrivateKitchenContactsData(){}

    /**
     * Sets only the name, leaving number, avatar and id null.
     */
    public PrivateKitchenContactsData(String contactName) {
        this.contactName = contactName;
    }

    public PrivateKitchenContactsData(String contactName, boolean selected) {
        this.contactName = contactName;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Returns the same value as getContactName, so renaming a contact also changes its chip label.
     */
    @Override
    public String getText() {
        return contactName;
    }
 
    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactAvatarUri() {
        return contactAvatarUri;
    }

    public void setContactAvatarUri(String contactAvatarUri) {
        this.contactAvatarUri = contactAvatarUri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

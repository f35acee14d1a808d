// Stand-in for com.onegravity:contactpicker, which no registry serves: only the members this app calls.
package com.onegravity.contactpicker.picture;

/**
 * Shape of the contact badge.
 */
public enum ContactPictureType {
    ROUND
}

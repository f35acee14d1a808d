// Stand-in for com.onegravity:contactpicker, which no registry serves: only the members this app calls.
package com.onegravity.contactpicker.contact;

/**
 * What the picker shows under each contact's name.
 */
public enum ContactDescription {
    PHONE
}

// Stand-in for com.onegravity:contactpicker, which no registry serves: only the members this app calls.
package com.onegravity.contactpicker.contact;

/**
 * Order of the picker's list; AUTOMATIC follows the provider's display name.
 */
public enum ContactSortOrder {
    AUTOMATIC
}

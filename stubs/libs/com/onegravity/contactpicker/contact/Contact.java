// Stand-in for com.onegravity:contactpicker, which no registry serves: only the members this app calls.
package com.onegravity.contactpicker.contact;

import android.net.Uri;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One picked contact, as the contacts provider holds it: its id, display name, photo and phone numbers by type.
 */
public class Contact implements Serializable {
    private final long id;
    private final String displayName;
    private final String photoUri;
    private final Map<Integer, String> phones = new LinkedHashMap<>();

    public Contact(long id, String displayName, String photoUri) {
        this.id = id;
        this.displayName = displayName;
        this.photoUri = photoUri;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUri() {
        return photoUri == null ? null : Uri.parse(photoUri);
    }

    /** The number of the given ContactsContract.CommonDataKinds.Phone type, or null. */
    public String getPhone(int type) {
        return phones.get(type);
    }

    public void addPhone(int type, String number) {
        phones.putIfAbsent(type, number);
    }
}

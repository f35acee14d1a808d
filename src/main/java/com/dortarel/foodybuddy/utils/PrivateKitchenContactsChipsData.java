/*
 * Gives a contact name to the chipview library as a chip label; getText returns whatever name the
 * constructor or the field holds.
 */
package com.dortarel.foodybuddy.utils;

import com.plumillonforge.android.chipview.Chip;

public class PrivateKitchenContactsChipsData implements Chip {

    public String contactName;

    public PrivateKitchenContactsChipsData(){}

    public PrivateKitchenContactsChipsData(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public String getText() {
        return contactName;
    }
}

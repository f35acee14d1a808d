/*
 * Supplies a chip label to the chipview library by returning the stored name from getText, and
 * also records two integer positions.
 */
package com.dortarel.foodybuddy.utils;

import com.plumillonforge.android.chipview.Chip;

public class PrivateKitchenChipData implements Chip {

    public String name;
    /**
     * Both positions default to 0, which is also a valid first index, so an unset chip looks the
     * same as one at position 0.
     */
    public int alphabetPos;
    public int itemPos;

    public PrivateKitchenChipData(){}

    public PrivateKitchenChipData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAlphabetPos() {
        return alphabetPos;
    }

    public void setAlphabetPos(int alphabetPos) {
        this.alphabetPos = alphabetPos;
    }

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    @Override
    public String getText() {
        return name;
    }
}

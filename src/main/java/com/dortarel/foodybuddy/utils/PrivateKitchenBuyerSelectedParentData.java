/*
 * Wraps a list of selected contact entries; the getter returns the stored list itself rather than
 * a copy.
 */
package com.dortarel.foodybuddy.utils;

import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;

import java.util.List;

public class PrivateKitchenBuyerSelectedParentData {

    public List<PrivateKitchenMembersContactDatum> selectedData;

    public List<PrivateKitchenMembersContactDatum> getSelectedData() {
        return selectedData;
    }

    public void setSelectedData(List<PrivateKitchenMembersContactDatum> selectedData) {
        this.selectedData = selectedData;
    }
}

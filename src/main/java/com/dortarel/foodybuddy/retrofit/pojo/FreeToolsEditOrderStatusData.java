/*
 * Unwraps the JSON key order into an EditOrderStatusData. The Java name editOrderStatusData
 * differs from that key, so keep the SerializedName value when renaming the field.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsEditOrderStatusData {
    @SerializedName("order")
    @Expose
    public EditOrderStatusData editOrderStatusData;

    public EditOrderStatusData getEditOrderStatusData() {
        return editOrderStatusData;
    }

    public void setEditOrderStatusData(EditOrderStatusData editOrderStatusData) {
        this.editOrderStatusData = editOrderStatusData;
    }

}

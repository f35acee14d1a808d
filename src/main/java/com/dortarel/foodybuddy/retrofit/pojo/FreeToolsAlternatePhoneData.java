/*
 * Gson model holding one phone string under the JSON key phone; it has a setter but no getter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsAlternatePhoneData {

    @SerializedName("phone")
    @Expose
    public String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

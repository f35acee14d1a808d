/*
 * Holds one extra phone number from a Gson reply, with its id and whether it is verified.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsAlternatePhone {

    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("phone")
    @Expose
    public String phone;

    @SerializedName("isVerified")
    @Expose
    public Boolean isVerified;

    public Integer getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getVerified() {
        return isVerified;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerified(Boolean verified) {
        isVerified = verified;
    }
}

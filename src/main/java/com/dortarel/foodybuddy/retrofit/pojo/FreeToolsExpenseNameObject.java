/*
 * Gson model holding one name string under the JSON key name; it has a setter but no getter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsExpenseNameObject {

    @SerializedName("name")
    @Expose
    public String name;

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Gson model of a sample order that holds only its name, read from the JSON key "name".
 */
package com.dortarel.foodybuddy.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A sample order of a DummyDish. */
public class DummyOrder {

    @SerializedName("name")
    @Expose
    public String name;

    public void setName(String name) {
        this.name = name;
    }
}

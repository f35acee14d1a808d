/*
 * Gson fills text from the text key; an absent key leaves it null, and getText returns it as is.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The "details" object of a product or class block: its text. */
public class ShipDetails {

    @SerializedName("text")
    @Expose
    public String text;

    public String getText() {
        return text;
    }
}

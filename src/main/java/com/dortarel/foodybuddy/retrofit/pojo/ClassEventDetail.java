/*
 * Both time and title are kept as the raw strings from the reply, with no parsing or formatting
 * here, so callers show them as sent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One agenda event of a cooking class: its time and title. */
public class ClassEventDetail {

    @SerializedName("time")
    @Expose
    public String time;
    @SerializedName("title")
    @Expose
    public String title;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}

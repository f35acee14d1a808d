/*
 * A header and body string pair filled by Gson from header and text. Each is null when its key is
 * missing, and the getters return them as stored.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One header and text block of the expert rewards page. */
public class FbDiscussionsMetadata {
    @SerializedName("header")
    @Expose
    public String header;

    @SerializedName("text")
    @Expose
    public String text;

    public String getHeader() {
        return header;
    }

    public String getText() {
        return text;
    }
}

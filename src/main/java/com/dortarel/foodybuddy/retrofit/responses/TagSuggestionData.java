/*
 * Gson maps the snake_case tag_name key onto tagName. The id is kept as a string, so comparing it
 * with numeric ids needs a conversion.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A dish tag suggested for a dish name. */
public class TagSuggestionData {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("tag_name")
    @Expose
    public String tagName;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}

/*
 * A nullable success flag, a message and an EditTagData body, all mapped by Gson. EditTagData
 * comes from this package, since it has no import.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of users/edit-image-tag: the user's gallery after the edit. */
public class EditTagResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Stays null when the reply carries no data object.
     */
    @SerializedName("data")
    @Expose
    public EditTagData data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EditTagData getData() {
        return data;
    }
}

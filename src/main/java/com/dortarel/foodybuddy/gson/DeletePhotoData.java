/*
 * Wraps the list that Gson maps to the JSON key "deletephotodetails", which is the field name
 * itself because no @SerializedName is given.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class DeletePhotoData {
    @Expose
    public List<DeletePhotoDetails> deletephotodetails = new ArrayList<>();

    /**
     * Despite its name, this hands back that same deletephotodetails list.
     */
    public List<DeletePhotoDetails> getGallery() {
        return deletephotodetails;
    }

    public void setGallery(List<DeletePhotoDetails> deletephotodetails) {
        this.deletephotodetails = deletephotodetails;
    }
}

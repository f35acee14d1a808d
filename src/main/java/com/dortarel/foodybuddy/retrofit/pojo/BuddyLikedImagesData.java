/*
 * Wraps a liked-images response whose data key holds an array of BuddyImagesDatum records,
 * alongside a message and a success flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuddyLikedImagesData {

    /**
     * Starts null and stays null when data is absent, while a JSON empty array gives an empty
     * list, so callers must handle both before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<BuddyImagesDatum> buddyImagesData = null;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;

    /**
     * 
     * @return
     *     The data
     */
    public List<BuddyImagesDatum> getBuddyImagesData() {
        // Returns the live list, so edits through it change this object.
        return buddyImagesData;
    }

    /**
     * 
     * @param buddyImagesData
     *     The data
     */
    public void setBuddyImagesData(List<BuddyImagesDatum> buddyImagesData) {
        this.buddyImagesData = buddyImagesData;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

}

/*
 * Gson target for a response with a "data" object, a message and a success flag. The nested object
 * is parsed into GalleryData and kept in the Gallery field, and each getter returns whatever was
 * parsed or set, with no defaults.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddImageResponse {

    /**
     * Maps the JSON "data" key, so the field name does not need to match the wire name.
     */
    @SerializedName("data")
    @Expose
    public GalleryData Gallery;
    @Expose
    public String message;
    @Expose
    public Boolean success;

    /**
     * 
     * @return
     *     The Gallery
     */
    public GalleryData getGallery() {
        return Gallery;
    }

    /**
     * 
     * @param Gallery
     *     The Gallery
     */
    public void setGallery(GalleryData Gallery) {
        this.Gallery = Gallery;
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

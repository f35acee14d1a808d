/*
 * Response envelope that Gson fills with a success flag, a message, and a list of FavChefDatum
 * read from the data key; the list stays null when data is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class FoodyFavouriteChefsData {

    /**
     * Boxed Boolean: a missing key leaves null, and unboxing getSuccess() in an if throws
     * NullPointerException, while Boolean.TRUE.equals tolerates null.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<FavChefDatum> favChefData = null;
    @SerializedName("message")
    @Expose
    public String message;

    public List<FavChefDatum> getFavChefData() {
        return favChefData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setFavChefData(List<FavChefDatum> favChefData) {
        this.favChefData = favChefData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}

/*
 * Gson target for enabling a dish: the JSON object under new becomes ApartmentInstanceData, and
 * the errors object becomes Errors.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.Errors;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnableDishData {

    /**
     * The JSON key is new, which cannot be a Java identifier, so the field is named detailsData
     * and is exposed through getNew and setNew.
     */
    @SerializedName("new")
    @Expose
    public ApartmentInstanceData detailsData;

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    @SerializedName("errors")
    @Expose
    public Errors errors;





    public ApartmentInstanceData getNew() {
        return detailsData;
    }

    public void setNew(ApartmentInstanceData detailsData) {
        this.detailsData = detailsData;
    }

}

/*
 * Gson target for a create-dish reply: the JSON data object is read as a MenuDish, together with a
 * message and a success flag.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class    CreateDishResponse {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public MenuDish getDishData() {
        return dishData;
    }

    public void setDishData(MenuDish dishData) {
        this.dishData = dishData;
    }

    /**
     * The JSON key data maps to dishData. The field is declared after its accessors, and that
     * placement has no effect on Gson.
     */
    @SerializedName("data")
    @Expose
    public MenuDish dishData;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}

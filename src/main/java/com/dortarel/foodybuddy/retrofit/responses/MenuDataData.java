/*
 * Holds a menu payload decoded by Gson: a list of MenuDish entries from the dishes key and a flag
 * from is_request_accepted. Unlike the other payload classes here, it is not Parcelable.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuDataData {
    @SerializedName("is_request_accepted")
    @Expose
    public Boolean requestsActivated;
    @SerializedName("dishes")
    @Expose
    public ArrayList<MenuDish> dishes = null;



    public ArrayList<MenuDish> getDishes() {
        return dishes;
    }

    public Boolean getRequestsActivated() {
        // A null flag, as when the JSON omits is_request_accepted, is reported as false, so
        // callers may unbox the result.
        return requestsActivated==null?false:requestsActivated;
    }

    public void setDishes(ArrayList<MenuDish> dishes) {
        this.dishes = dishes;
    }

    public void setRequestsActivated(Boolean requestsActivated) {
        this.requestsActivated = requestsActivated;
    }
}

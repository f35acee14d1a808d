/*
 * Groups the FoodyOrder entries from a JSON "orders" array under one "date" string. Because it and
 * FoodyOrder are both Serializable, it can be passed through Java serialization together with its
 * orders.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FoodyRating implements Serializable {



    @SerializedName("date")
    @Expose
    public String date;


    @SerializedName("orders")
    @Expose
    public List<FoodyOrder> foodyOrders = null;



    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<FoodyOrder> getFoodyOrders() {
        return foodyOrders;
    }

    public void setFoodyOrders(List<FoodyOrder> foodyOrders) {
        this.foodyOrders = foodyOrders;
    }


}

/*
 * Four boxed counts read by Gson from keys that match the field names exactly. They split orders
 * and buyers between the app and free tools.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Buyer and order counts of a buddy on the app and in free tools. */
public class FreeToolsBuddyBuyerAndOrderCountData {
    /**
     * Integer, not int, so a missing count reads as null, not 0; unboxing it directly would throw.
     */
    @SerializedName("foodybuddyOrders")
    @Expose
    public Integer foodybuddyOrders;

    @SerializedName("freetoolsOrders")
    @Expose
    public Integer freetoolsOrders;

    @SerializedName("foodybuddyBuyers")
    @Expose
    public Integer foodybuddyBuyers;

    @SerializedName("freetoolsBuyers")
    @Expose
    public Integer freetoolsBuyers;

    public Integer getFoodybuddyOrders() {
        return foodybuddyOrders;
    }

    public Integer getFreetoolsOrders() {
        return freetoolsOrders;
    }

    public Integer getFoodybuddyBuyers() {
        return foodybuddyBuyers;
    }

    public Integer getFreetoolsBuyers() {
        return freetoolsBuyers;
    }
}

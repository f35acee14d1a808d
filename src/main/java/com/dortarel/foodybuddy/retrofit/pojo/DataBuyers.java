/*
 * One page of buyers: a cursor string, a hub name and the "buyers" array as BuyersMember items.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataBuyers {

    /**
     * The cursor is stored exactly as received and is never interpreted here.
     */
    @SerializedName("cursor")
    @Expose
    public String cursor;

    @SerializedName("hub_name")
    @Expose
    public String hub_name;

    @SerializedName("buyers")
    @Expose
    public List<BuyersMember> buyers = null;

    /**
     * The accessor names differ from the field: getBuyersMembers and setBuyersMembers read and
     * write the buyers list that is bound to the JSON key buyers.
     */
    public List<BuyersMember> getBuyersMembers() {
        return buyers;
    }

    public String getCursor() {
        return cursor;
    }

    public String getHub_name() {
        return hub_name;
    }

    public void setBuyersMembers(List<BuyersMember> buyersMembers) {
        this.buyers = buyersMembers;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }
}

package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are primitive ints, so any key missing from the JSON reads as 0, and a real id of 0
 * cannot be told apart from an absent one.
 */
public class PrivateKitchenNotifyData {

    @SerializedName("request_id")
    @Expose
    public int requestId;
    @SerializedName("pk_id")
    @Expose
    public int pk_id;
    @SerializedName("pk_member_id")
    @Expose
    public int pk_member_id;

    /**
     * No args constructor for use in serialization
     */
    public PrivateKitchenNotifyData() {
    }

    /**
     * @return The requestId
     */
    public int getRequestId() {
        return requestId;
    }

    /**
     * @param requestId The request_id
     */
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * @return The pk_id
     */
    public int getPk_id() {
        return pk_id;
    }

    /**
     * @param pk_id The pk_id
     */
    public void setPk_id(int pk_id) {
        this.pk_id = pk_id;
    }

    /**
     * @return The pk_member_id
     */
    public int getPk_member_id() {
        return pk_member_id;
    }

    /**
     * @param pk_member_id The pk_member_id
     */
    public void setPk_member_id(int pk_member_id) {
        this.pk_member_id = pk_member_id;
    }


}

/*
 * Describes one order line with charges: id, foody name, dish, ordered units, net amount, online
 * transaction charges and delivery charge. Every value, numbers included, is kept as the String
 * that Gson reads, so callers must parse amounts themselves. Because it implements Serializable, a
 * whole instance can be put into an Intent or Bundle.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes every field here because none is transient, and all of them are
 * Strings.
 */
public class PrivateKitchenGatewayChargeOrders implements Serializable {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("foody_name")
    @Expose
    public String foody_name;

    @SerializedName("ordered_units")
    @Expose
    public String ordered_units;

    /**
     * This amount is a string, not a number, so summing amounts needs parsing first, and a value
     * Gson left null will not parse.
     */
    @SerializedName("net_amount")
    @Expose
    public String net_amount;

    @SerializedName("online_transaction_charges")
    @Expose
    public String online_transaction_charges;

    @SerializedName("dish_name")
    @Expose
    public String dish_name;

    @SerializedName("delivery_charge")
    @Expose
    public String delivery_charge;

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFoody_name() {
        return foody_name;
    }
    public void setFoody_name(String foody_name) {
        this.foody_name = foody_name;
    }

    public String getOrdered_units() {
        return ordered_units;
    }

    public void setOrdered_units(String ordered_units) {
        this.ordered_units = ordered_units;
    }

    public String getNet_amount() {
        return net_amount;
    }

    public void setNet_amount(String net_amount) {
        this.net_amount = net_amount;
    }

    public String getOnline_transaction_charges() {
        return online_transaction_charges;
    }

    public void setOnline_transaction_charges(String online_transaction_charges) {
        this.online_transaction_charges = online_transaction_charges;
    }

}

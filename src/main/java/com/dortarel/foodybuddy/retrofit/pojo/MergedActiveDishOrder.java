/*
 * Represents one dish line in a merged order list, read by Gson: name, amount, quantity, an
 * integer veg marker, dish id and order type. equals and hashCode look only at dishId, so
 * hash-based collections treat lines for the same dish as one entry, whatever their quantities or
 * amounts.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MergedActiveDishOrder {

    @SerializedName("dish_name")
    @Expose
    public String dishName;

    @SerializedName("amount")
    @Expose
    public int amount;

    @SerializedName("quantity")
    @Expose
    public int quantity;

    /**
     * isVeg is an int rather than a boolean and is returned exactly as received.
     */
    @SerializedName("isVeg")
    @Expose
    public int isVeg;

    /**
     * dishId is the only value that equals and hashCode compare, so two lines with the same id are
     * the same order even when every other field differs.
     */
    @SerializedName("dish_id")
    @Expose
    public Integer dishId;

    @SerializedName("orderType")
    @Expose
    public String orderType;

    public int getAmount() {
        return amount;
    }

    public int getIsVeg() {
        return isVeg;
    }

    public int getQuantity() {
        return quantity;
    }

    public Integer getDishId() {
        return dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setIsVeg(int isVeg) {
        this.isVeg = isVeg;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDishId(Integer dishId) {
        this.dishId = dishId;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    // Orders are equal when they refer to the same dish
    @Override
    public boolean equals(Object object)
    {
        boolean sameSame = false;

        MergedActiveDishOrder otherOrder = (MergedActiveDishOrder) object;
        if (this.getDishId().equals(otherOrder.getDishId()))
        {
            sameSame = true;
        }

        return sameSame;
    }

    /**
     * Hashes dishId alone so that it stays consistent with equals. For example, lines with dishId
     * 7 and quantities 2 and 3 share a hash and compare equal, so a HashSet keeps only the first
     * one added.
     */
    @Override
    public int hashCode() {
        return getDishId().hashCode();
    }
}

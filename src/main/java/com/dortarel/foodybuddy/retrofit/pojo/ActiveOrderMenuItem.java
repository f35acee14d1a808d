/*
 * One line of an order: the quantity, the unit and total prices recorded when the order was
 * placed, and the ordered MenuItemData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveOrderMenuItem implements Serializable {
    @SerializedName("quantity")
    @Expose
    public int quantity;
    /**
     * Prices stay as the strings received. No arithmetic here ties unit price and quantity to the
     * total, so the total is whatever the server sent.
     */
    @SerializedName("unitPriceAtOrder")
    @Expose
    public String unitPriceAtOrder;
    @SerializedName("totalPriceAtOrder")
    @Expose
    public String totalPriceAtOrder;
    /**
     * The field is not transient, so Java serialization of this class succeeds only if a non-null
     * MenuItemData is itself Serializable.
     */
    @SerializedName("menuItem")
    @Expose
    public MenuItemData menuItemData;

    public ActiveOrderMenuItem() {
    }

    public MenuItemData getMenuItemData() {
        return menuItemData;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTotalPriceAtOrder() {
        return totalPriceAtOrder;
    }

    public String getUnitPriceAtOrder() {
        return unitPriceAtOrder;
    }

    public void setMenuItemData(MenuItemData menuItemData) {
        this.menuItemData = menuItemData;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalPriceAtOrder(String totalPriceAtOrder) {
        this.totalPriceAtOrder = totalPriceAtOrder;
    }

    public void setUnitPriceAtOrder(String unitPriceAtOrder) {
        this.unitPriceAtOrder = unitPriceAtOrder;
    }
}

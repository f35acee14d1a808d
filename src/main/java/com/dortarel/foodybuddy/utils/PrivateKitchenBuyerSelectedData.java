/*
 * Holds the details of a chosen buyer: address, avatar URL, name, phone, email and food, each a
 * plain string set only through setters.
 */
package com.dortarel.foodybuddy.utils;

/**
 * No constructor is declared, so the default one leaves all six fields null until each setter
 * runs.
 */
public class PrivateKitchenBuyerSelectedData {

    public String address;

    public String buyerAvatarUrl;

    public String buyerName;

    /**
     * The phone is kept as a string, so leading zeros and a plus sign survive.
     */
    public String buyerPhone;

    public String email;

    public String food;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuyerAvatarUrl() {
        return buyerAvatarUrl;
    }

    public void setBuyerAvatarUrl(String buyerAvatarUrl) {
        this.buyerAvatarUrl = buyerAvatarUrl;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

}

/*
 * Holds one requested dish's text details and image URL alongside integer figures such as price,
 * count, acceptance rate and order, follower and bookmark counts, plus a chef name and avatar URL.
 * Every field is public and also has a getter and setter, and with no declared constructor the
 * strings start null and the numbers start at 0.
 */
package com.dortarel.foodybuddy.utils;

public class RequestedDishData {

    /**
     * Image and avatar are kept only as URL strings; nothing here loads or checks them.
     */
    public String dishImageUrl;
    public String dishName;
    /**
     * Serving, level and type are free strings rather than enums, so any text is accepted.
     */
    public String dishServed;
    public String dishLevel;
    public String dishType;
    public String dishDesc;
    /**
     * Price is a whole int, so a fractional amount has to be rounded or scaled before it is
     * stored.
     */
    public int dishPrice;
    public int dishCount;
    /**
     * Stored as given with no range check.
     */
    public int acceptanceRate;
    public int orderNum;
    public int followerNum;
    public String categoryName;
    public int bookmarkNum;
    public String chefName;
    public String avatarUrl;

    public int getAcceptanceRate() {
        return acceptanceRate;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getBookmarkNum() {
        return bookmarkNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChefName() {
        return chefName;
    }

    public int getDishCount() {
        return dishCount;
    }

    public String getDishDesc() {
        return dishDesc;
    }

    public String getDishImageUrl() {
        return dishImageUrl;
    }

    public String getDishLevel() {
        return dishLevel;
    }

    public String getDishName() {
        return dishName;
    }

    public int getDishPrice() {
        return dishPrice;
    }

    public String getDishServed() {
        return dishServed;
    }

    public String getDishType() {
        return dishType;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    /**
     * Setters assign directly without validation, so negative counts or prices are stored
     * unchanged.
     */
    public void setAcceptanceRate(int acceptanceRate) {
        this.acceptanceRate = acceptanceRate;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBookmarkNum(int bookmarkNum) {
        this.bookmarkNum = bookmarkNum;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public void setDishCount(int dishCount) {
        this.dishCount = dishCount;
    }

    public void setDishDesc(String dishDesc) {
        this.dishDesc = dishDesc;
    }

    public void setDishImageUrl(String dishImageUrl) {
        this.dishImageUrl = dishImageUrl;
    }

    public void setDishLevel(String dishLevel) {
        this.dishLevel = dishLevel;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setDishPrice(int dishPrice) {
        this.dishPrice = dishPrice;
    }

    public void setDishServed(String dishServed) {
        this.dishServed = dishServed;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}

/*
 * Mutable value holder for one dish entry: an image string, comment, bookmark, view and share
 * counts, a dish name and description, a chef image and name, and an availability flag. Values go
 * in through either the full constructor or the setters and come back out unchanged through the
 * matching getters; the fields are also public, so they can be read or written directly. There is
 * no validation, so counts may be negative and strings may be null.
 */
package com.dortarel.foodybuddy.utils;

public class TrendingDishDetailsDummyData {

    public String dishImage;
    public int commentCount;
    public int bookmarkCount;
    public int viewCount;
    public int shareCount;

    public String dishName;
    public String dishDesc;

    public String chefImage;
    public String chefName;

    public boolean isAvailable;

    /**
     * Leaves every string null, every count 0 and the flag false until setters are called.
     */
    public TrendingDishDetailsDummyData() {
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public String getChefImage() {
        return chefImage;
    }

    public String getChefName() {
        return chefName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getDishDesc() {
        return dishDesc;
    }

    public String getDishImage() {
        return dishImage;
    }

    public String getDishName() {
        return dishName;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Uses the boolean bean style isAvailable/setAvailable, so bean-style readers see a property
     * named available rather than isAvailable.
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public void setChefImage(String chefImage) {
        this.chefImage = chefImage;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDishDesc(String dishDesc) {
        this.dishDesc = dishDesc;
    }

    public void setDishImage(String dishImage) {
        this.dishImage = dishImage;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Arguments are positional: image, then the four counts in comment, bookmark, view, share
     * order, then dish name, description, chef image, chef name and the flag; swapping two counts
     * or two strings still compiles.
     */
    public TrendingDishDetailsDummyData(String dishImage, int commentCount, int bookmarkCount, int viewCount, int shareCount, String dishName, String dishDesc, String chefImage, String chefName, boolean isAvailable) {
        this.dishImage = dishImage;
        this.commentCount = commentCount;
        this.bookmarkCount = bookmarkCount;
        this.viewCount = viewCount;
        this.shareCount = shareCount;
        this.dishName = dishName;
        this.dishDesc = dishDesc;
        this.chefImage = chefImage;
        this.chefName = chefName;
        this.isAvailable = isAvailable;
    }
}

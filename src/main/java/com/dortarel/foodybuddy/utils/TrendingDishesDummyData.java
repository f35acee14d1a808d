/*
 * Mutable value holder for a dish image string, comment and view counts, and a chef name and
 * avatar string, with plain getters and setters and public fields. Only a no-arg constructor
 * exists, so values start null or 0 and must be filled in through setters or fields.
 */
package com.dortarel.foodybuddy.utils;

public class TrendingDishesDummyData {

    public String dishImage;
    public int commentCount;
    public int viewCount;

    public String chefName;
    public String chefAvatar;

    public TrendingDishesDummyData() {

    }

    public String getChefAvatar() {
        return chefAvatar;
    }

    public String getChefName() {
        return chefName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getDishImage() {
        return dishImage;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setChefAvatar(String chefAvatar) {
        this.chefAvatar = chefAvatar;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDishImage(String dishImage) {
        this.dishImage = dishImage;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}

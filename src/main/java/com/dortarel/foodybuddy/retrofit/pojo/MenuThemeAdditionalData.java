/*
 * Holds three integer values for a menu theme, read by Gson from camelCase keys, and implements
 * Serializable so an instance can be put into a Bundle or an Intent extra.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuThemeAdditionalData implements Serializable{

    /**
     * These fields are ints rather than booleans, so the JSON must send numbers, and a missing key
     * leaves 0.
     */
    @SerializedName("isAdded")
    @Expose
    public int isAdded;
    @SerializedName("isPurchased")
    @Expose
    public int isPurchased;
    @SerializedName("usedUsersCount")
    @Expose
    public int usedUsersCount;

    public int getIsAdded() {
        return isAdded;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public int getUsedUsersCount() {
        return usedUsersCount;
    }

    public void setIsAdded(int isAdded) {
        this.isAdded = isAdded;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setUsedUsersCount(int usedUsersCount) {
        this.usedUsersCount = usedUsersCount;
    }
}

/*
 * Six strings for one carousel card, each read by Gson from the key of the same name, except
 * rewardAmount, which comes from reward_amount.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One card of the foody explore carousel. */
public class FoodyCarouselCellsData {
    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("cta")
    @Expose
    public String cta;

    /**
     * The reward is kept as a String, so any arithmetic on it needs parsing first.
     */
    @SerializedName("reward_amount")
    @Expose
    public String rewardAmount;

    /**
     * Card type as a free string; no value is checked here, so unknown types pass through
     * unchanged.
     */
    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("image")
    @Expose
    public String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCta() {
        return cta;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}

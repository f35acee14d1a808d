/*
 * Holds a reward's title, description and image, all as strings that stay null until set; the
 * image is only a string value, and nothing here loads it.
 */
package com.dortarel.foodybuddy.utils;

public class RewardDetailsDummyData {

    public String rewardDesc;
    public String rewardTitle;
    public String rewardImage;

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }
}

package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Spin result. Every field is a boxed Integer that stays null when its key is missing, and
 * unboxing a null throws NullPointerException.
 */
public class GenerateSpinScoreData {

    @Expose
    @SerializedName("remaining_spins")
    public Integer remainingSpins;

    @Expose
    @SerializedName("score")
    public Integer score;

    @Expose
    @SerializedName("spin_id")
    public Integer spinId;

    /**
     * No args constructor for use in serialization
     *
     */
    public GenerateSpinScoreData() {
    }


    /**
     *
     * @return
     * The remainingSpins
     */
    public Integer getRemainingSpins() {
        return remainingSpins;
    }

    /**
     *
     * @return
     * The score
     */
    public Integer getScore() {
        return score;
    }

    /**
     *
     * @return
     * The spinId
     */
    public Integer getSpinId() {
        return spinId;
    }

    /**
     *
     * @param remainingSpins
     * The remaining_spins
     */
    public void setRemainingSpins(Integer remainingSpins) {
        this.remainingSpins = remainingSpins;
    }

    /**
     *
     * @param score
     * The score
     */
    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     *
     * @param spinId
     * The spin_id
     */
    public void setSpinId(Integer spinId) {
        this.spinId = spinId;
    }

}

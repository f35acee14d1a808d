/*
 * Holds two vote tallies, love and pass, read from JSON as boxed Integers. Either is null when its
 * key is absent, so unboxing needs a null check first.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollData {

    @SerializedName("love")
    @Expose
    public Integer love;
    @SerializedName("pass")
    @Expose
    public Integer pass;

    public Integer getLove() {
        return love;
    }

    public Integer getPass() {
        return pass;
    }

    public void setLove(Integer love) {
        this.love = love;
    }

    public void setPass(Integer pass) {
        this.pass = pass;
    }




}

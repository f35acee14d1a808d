/*
 * Gson model of the active challenge reply, holding the list found under the JSON key
 * challenge_result.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the foody active challenge call. */
public class FoodyChallengeDishData {

    @SerializedName("challenge_result")
    @Expose
    public List<ChallengeResult> challengeResult;

    public List<ChallengeResult> getChallengeResult() {
        return challengeResult;
    }
}

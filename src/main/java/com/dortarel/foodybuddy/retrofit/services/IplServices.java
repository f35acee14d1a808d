/*
 * Declares two Retrofit form POSTs for the IPL game, each sending the user token as a form field.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.ContributeScoreResponse;
import com.dortarel.foodybuddy.retrofit.responses.IplLeaderBoardResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** IPL game: today's matches, spins left and leaderboard; adding a spin's runs to a team (SetUpRetrofit: ipl/...). */
public interface IplServices {

    /**
     * match_id, score and team_id all go as strings, so the caller formats a spin's runs before
     * posting them.
     */
    @FormUrlEncoded
    @POST("ipl/contribute-score")
    Call<ContributeScoreResponse> contributeScore(@Field("token") String token, @Field("match_id") String matchId, @Field("score") String score, @Field("team_id") String teamId);

    @FormUrlEncoded
    @POST("ipl/leaderboard")
    Call<IplLeaderBoardResponse> getLeaderBoard(@Field("token") String token);
}

package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.GenerateSpinScoreData;
import com.dortarel.foodybuddy.retrofit.responses.ContributeScoreResponse;
import com.dortarel.foodybuddy.retrofit.responses.IplLeaderBoardResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** IPL wheel score contribution (SetUpRetrofit: ipl/...). */
public interface IplServices {

    @FormUrlEncoded
    @POST("ipl/contribute-score")
    Call<ContributeScoreResponse> contributeScore(@Field("token") String token, @Field("dish_id") String dishId, @Field("rating") String rating, @Field("review") String review);

    @FormUrlEncoded
    @POST("ipl/leaderboard")
    Call<IplLeaderBoardResponse> getLeaderBoard(@Field("token") String token);

    @FormUrlEncoded
    @POST("ipl/generate-spin-score")
    Call<GenerateSpinScoreData> generateSpinScore(@Field("token") String token);
}

/*
 * Declares Retrofit form POSTs for charity: the stats for a hub, the survey questions for a survey
 * type and role, and sending the answers back.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.CharityStatsResponse;
import com.dortarel.foodybuddy.retrofit.responses.RegistrationSurvayResponse;
import com.dortarel.foodybuddy.retrofit.responses.SendSurveyResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Form-encoded charity endpoints (SetUpRetrofit: charity/...). */
public interface CharityServices {

    @FormUrlEncoded
    @POST("charity/get-stats")
    Call<CharityStatsResponse> getCharityStats(@Field("token") String token, @Field("hub_id") String hubId);

    /**
     * The only call here that sends no token field, just survey_type and role.
     */
    @FormUrlEncoded
    @POST("charity/get-survey-questions")
    Call<RegistrationSurvayResponse> getSurveyQuestions(@Field("survey_type") String surveyType, @Field("role") String role);

    /**
     * answers is one string, so the caller serializes every answer into it; a null comments
     * argument is omitted from the form.
     */
    @FormUrlEncoded
    @POST("charity/send-survey")
    Call<SendSurveyResponse> sendSurveyData(@Field("token") String token, @Field("answers") String answers, @Field("hub_id") String hubId, @Field("comments") String comments);
}

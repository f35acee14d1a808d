package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to posting survey answers. */
public class SendSurveyResponse {
}

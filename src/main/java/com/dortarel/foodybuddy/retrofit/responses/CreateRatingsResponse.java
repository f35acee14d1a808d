package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to posting dish ratings. */
public class CreateRatingsResponse {
}

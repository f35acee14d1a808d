package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to sending planner preferences. */
public class SendPreferencesResponse {
}

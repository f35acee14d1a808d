package com.dortarel.foodybuddy.retrofit.responses;

/** Localities of a city. */
public class GetLocalitiesResponse {
}

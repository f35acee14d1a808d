package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to contributing a score. */
public class ContributeScoreResponse {
}

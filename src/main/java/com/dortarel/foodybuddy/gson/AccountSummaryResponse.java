package com.dortarel.foodybuddy.gson;

/** Account summary reply; the screen only creates an empty one. */
public class AccountSummaryResponse {
}

package com.dortarel.foodybuddy.gson;

/** Reply of the pending rating call; handed to PendingRatingMapper's listener. */
public class PendingRatingResponse {
}

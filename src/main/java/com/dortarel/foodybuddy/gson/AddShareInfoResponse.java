package com.dortarel.foodybuddy.gson;

/** Reply to adding share info; the caller only moves on. */
public class AddShareInfoResponse {
}

package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to bookmarking a dish. */
public class BookmarkResponse {
}

package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to the foody order count request. */
public class FoodyMyOrderResponse {
}

package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to the free-tools storefront order request. */
public class FreeToolsGetStoreFrontOrderResponse {
}

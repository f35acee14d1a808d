package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to adding an independent house address. */
public class IndependentAddressResponse {
}

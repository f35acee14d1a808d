package com.dortarel.foodybuddy.retrofit.pojo;

/** Manually added buyer of PrivateKitchenOtherBuyers; no field of it is read. */
public class PrivateKitchenManualAddition {
}

package com.dortarel.foodybuddy.retrofit.pojo;

/** Contact entry of PrivateKitchenOtherBuyers; no field of it is read. */
public class PrivateKitchenContact {
}

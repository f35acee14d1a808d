package com.dortarel.foodybuddy.retrofit.pojo;

/** Request entry of DataRequest; no field of it is read. */
public class PrivateKitchenRequest {
}

package com.dortarel.foodybuddy.retrofit.pojo;

/** Data of a BuySlotDataResponse; no field of it is read. */
public class BuySlotData {
}

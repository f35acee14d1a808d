package com.dortarel.foodybuddy.retrofit.pojo;

/** Earnings entry of a campaign; no field of it is read. */
public class EarningsInfo {
}

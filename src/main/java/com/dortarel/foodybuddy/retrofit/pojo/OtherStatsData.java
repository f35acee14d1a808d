package com.dortarel.foodybuddy.retrofit.pojo;

/** Other stats of a foody profile; no field of it is read. */
public class OtherStatsData {
}

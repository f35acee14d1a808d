package com.dortarel.foodybuddy.retrofit.pojo;

/** Order entry of MergedActiveDishViewDetailData; no field of it is read. */
public class MergedActiveDishViewDetailOrder {
}

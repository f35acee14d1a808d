package com.dortarel.foodybuddy.retrofit.pojo;

/** Details object of a ProductEventOtherDetail; no field of it is read. */
public class ProductDetails {
}

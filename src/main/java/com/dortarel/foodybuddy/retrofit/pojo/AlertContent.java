package com.dortarel.foodybuddy.retrofit.pojo;

/** Content object of an AlertOrder; no field of it is read. */
public class AlertContent {
}

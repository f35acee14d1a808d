package com.dortarel.foodybuddy.retrofit.pojo;

/** Data of DeductAdvancePaymentData; no field of it is read. */
public class DeductAdvancePayment {
}

package com.dortarel.foodybuddy.retrofit.pojo;

/** Apartment entry of HubsDatum; no field of it is read. */
public class Apartment {
}

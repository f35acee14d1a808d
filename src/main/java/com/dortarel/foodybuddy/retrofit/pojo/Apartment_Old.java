package com.dortarel.foodybuddy.retrofit.pojo;

/** Apartment entry of HubData; no field of it is read. */
public class Apartment_Old {
}

package com.dortarel.foodybuddy.retrofit.pojo;

/** Apartment entry of HubsLocal; no field of it is read. */
public class ApartmentsLocal {
}

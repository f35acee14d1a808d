package com.dortarel.foodybuddy.retrofit.pojo;

/** Residence entry of HubsDatum; no field of it is read. */
public class IndividualResidency {
}

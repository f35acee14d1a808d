package com.dortarel.foodybuddy.retrofit.pojo;

/** Residence entry of HubsLocal; no field of it is read. */
public class IndividualResidenciesLocal {
}

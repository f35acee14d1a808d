package com.dortarel.foodybuddy.retrofit.pojo;

/** Pin search entry of HubLevelPinLocalitySearchData; no field of it is read. */
public class PinSearchDatum {
}

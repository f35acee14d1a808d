package com.dortarel.foodybuddy.retrofit.pojo;

/** Hub group entry of DataGroups; no field of it is read. */
public class HubsGroup {
}

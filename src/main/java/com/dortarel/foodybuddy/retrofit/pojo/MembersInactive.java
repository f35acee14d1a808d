package com.dortarel.foodybuddy.retrofit.pojo;

/** Inactive member entry of DataInactive; no field of it is read. */
public class MembersInactive {
}

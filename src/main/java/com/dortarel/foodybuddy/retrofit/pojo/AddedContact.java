package com.dortarel.foodybuddy.retrofit.pojo;

/** Contact entry of DataMember.added; no field of it is read. */
public class AddedContact {
}

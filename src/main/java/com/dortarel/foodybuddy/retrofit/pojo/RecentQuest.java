package com.dortarel.foodybuddy.retrofit.pojo;

/** Recent quest entry of PendingOrdersCount; no field of it is read. */
public class RecentQuest {
}

package com.dortarel.foodybuddy.retrofit.pojo;

/** A buyer's pending request to join the seller's private kitchen. */
public class MemberRequest extends Member {
}

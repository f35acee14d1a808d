package com.dortarel.foodybuddy.retrofit.responses;

/** Dishes listed on a buddy profile. */
public class BuddyProfileDishesResponse {
}

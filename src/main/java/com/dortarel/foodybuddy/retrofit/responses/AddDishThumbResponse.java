package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to saving a dish thumbnail. */
public class AddDishThumbResponse {
}

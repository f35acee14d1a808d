package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to a food request by search tag. */
public class DishTagResponse {
}

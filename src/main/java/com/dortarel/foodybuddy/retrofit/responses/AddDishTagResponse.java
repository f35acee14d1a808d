package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to adding a tag to a dish. */
public class AddDishTagResponse {
}

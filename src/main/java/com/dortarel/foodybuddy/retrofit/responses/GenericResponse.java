package com.dortarel.foodybuddy.retrofit.responses;

/** Reply to saving foody preferences. */
public class GenericResponse {
}

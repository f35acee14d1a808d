/*
 * Declares no fields, so Gson maps any JSON object onto it and keeps none of its content.
 */
package com.dortarel.foodybuddy.gson;

public class CreateRatingResponse {
}

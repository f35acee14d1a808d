package com.dortarel.foodybuddy.retrofit.responses;

/** A user who liked a recipe. */
public class RecipeLikedUsers {
}

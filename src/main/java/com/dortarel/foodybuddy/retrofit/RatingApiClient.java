/*
 * Each call builds a fresh Retrofit whose base URL is api_base_url plus "rating/", with 30-second
 * timeouts.
 */
package com.dortarel.foodybuddy.retrofit;

import android.content.Context;

import retrofit2.Retrofit;

/** Retrofit client, under its own path prefix of the api_base_url setting. */
public class RatingApiClient {

    public static Retrofit getClient(Context context) {
        return SetUpRetrofit.build(context, "rating/", 30);
    }
}

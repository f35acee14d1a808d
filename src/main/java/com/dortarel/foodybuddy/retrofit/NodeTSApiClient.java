/*
 * Gives four Retrofit builders on separate prefixes; each call builds a fresh instance with
 * 30-second timeouts.
 */
package com.dortarel.foodybuddy.retrofit;

import android.content.Context;

import retrofit2.Retrofit;

/** Retrofit client, under its own path prefix of the api_base_url setting. */
public class NodeTSApiClient {

    public static Retrofit getClient(Context context) {
        return SetUpRetrofit.build(context, "node/", 30);
    }

    /**
     * Nests a "v1/" segment under "node/", so relative service paths resolve below node/v1/.
     */
    public static Retrofit getV1Client(Context context) {
        return SetUpRetrofit.build(context, "node/v1/", 30);
    }

    public static Retrofit getFreeToolsClient(Context context) {
        return SetUpRetrofit.build(context, "freetools/", 30);
    }

    public static Retrofit getFreeToolsV2Client(Context context) {
        return SetUpRetrofit.build(context, "freetools/v2/", 30);
    }
}

/*
 * Every client in the package goes through build, which pairs a new OkHttp client with a lenient
 * Gson converter; one timeout covers connecting, reading and writing. The three create methods
 * wrap build for the "api/" paths and return the service directly.
 */
package com.dortarel.foodybuddy.retrofit;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services of the form-encoded API (dishes/..., foody/..., users/...). The base URL is the
 * api_base_url setting; each client keeps its own path prefix under it.
 */
public class SetUpRetrofit {

    public static <S> S createService(Context context, Class<S> serviceClass) {
        return build(context, "api/", 30).create(serviceClass);
    }

    public static <S> S createV1Service(Context context, Class<S> serviceClass) {
        return build(context, "api/v1/", 30).create(serviceClass);
    }

    /**
     * Same prefix as createService, but 120 seconds for each of connect, read and write instead of
     * 30.
     */
    public static <S> S createServiceLongerTimeout(Context context, Class<S> serviceClass) {
        return build(context, "api/", 120).create(serviceClass);
    }

    /**
     * The prefix is appended to api_base_url as given, and Retrofit rejects a base URL that does
     * not end in "/".
     */
    static Retrofit build(Context context, String prefix, int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names or single-quoted
        // strings.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url) + prefix)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
    }
}

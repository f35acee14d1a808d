// Stand-in for the obromex sign-in SDK (com.obromex.android.sdk), which no registry serves: only the members this app calls; the sign-in service always refuses.
package com.obromex.android.sdk.clients;

import com.obromex.android.sdk.TrueProfile;

import java.io.IOException;

import retrofit2.Callback;

/**
 * There is no profile service to ask: every fetch fails.
 */
public class ProfileApiClient {

    public void fetchProfile(String requestToken, Callback<TrueProfile> callback) {
        // The failure arrives at once, inside this call, with a null Call, where Retrofit would
        // pass the Call and report later.
        callback.onFailure(null, new IOException("Profile service unavailable"));
    }
}

/*
 * Receives the Retrofit result of a profile fetch and reports it to the held ITrueCallback. A
 * successful response with a body goes to onSuccessProfileShared, and every other outcome goes to
 * onFailureProfileShared with a TrueError of 0. When retryEnabled is set and the parsed error body
 * equals "internal service error" (ignoring case), the same request token is fetched again through
 * the client with this object as the callback, so the second answer also arrives here.
 */
package com.obromex.android.sdk.clients.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.obromex.android.sdk.ErrorBodyParser;
import com.obromex.android.sdk.ITrueCallback;
import com.obromex.android.sdk.TrueError;
import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.clients.ProfileApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This callback is responsible to handle user profile response
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ProfileCallback implements Callback<TrueProfile> {

  @NonNull public String requestToken;

  @NonNull public ITrueCallback callback;

  @NonNull public ProfileApiClient client;

  /**
   * Set only from the constructor argument; onResponse turns it off when it makes its single
   * retry.
   */
  @VisibleForTesting
  public boolean retryEnabled;

  public ProfileCallback(@NonNull String requestToken, @NonNull ITrueCallback callback, @NonNull ProfileApiClient client, boolean retryEnabled) {
    this.requestToken = requestToken;
    this.client = client;
    this.callback = callback;
    this.retryEnabled = retryEnabled;
  }

  @Override public void onFailure(Call<TrueProfile> call, Throwable t) {
    callback.onFailureProfileShared(new TrueError(0));
  }

  @Override public void onResponse(Call<TrueProfile> call, Response<TrueProfile> response) {

    if (response == null) {
      callback.onFailureProfileShared(new TrueError(0));
      return;
    }

    if (response.isSuccessful() && response.body() != null) {
      TrueProfile trueProfile = response.body();
      callback.onSuccessProfileShared(trueProfile);
    } else if (response.errorBody() != null) {
      String errorBody = ErrorBodyParser.getErrorMessage(response.errorBody());
      // retry once when the server reports an internal service error
      if (retryEnabled && "internal service error".equalsIgnoreCase(errorBody)) {
        // Cleared before the request is re-issued, so that if the repeated call returns to this
        // same instance with the same error, it fails instead of retrying again. Each callback
        // retries at most once.
        retryEnabled = false;
        client.fetchProfile(requestToken, this);
      } else {
        callback.onFailureProfileShared(new TrueError(0));
      }
    } else {
      callback.onFailureProfileShared(new TrueError(0));
    }
  }
}

package com.obromex.multisim.provider;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public class SimProviderFactory {

  /**
   * Creates a new {@link SimProvider} which is best for particular platform.
   *
   * @param context to build {@link SimProvider} with
   * @return newly created implementation of {@link SimProvider}
   */
  public static SimProvider create(@NonNull Context context) {
    // Checked newest first: API 26 and up gets the Api26 provider, 23 to 25 gets the Api23 one,
    // and anything older falls back to connectivity.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return new TelephonyProviderApi26(context);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return new TelephonyProviderApi23(context);
    } else {
      return new ConnectivityProvider(context);
    }
  }
}

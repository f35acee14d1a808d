/*
 * Holds the TelephonyManager system service, looked up from the given context at construction, as
 * the SIM provider for API level 26 and above.
 */
package com.obromex.multisim.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public class TelephonyProviderApi26 extends BaseSimProvider {

  @NonNull
  public final TelephonyManager telephonyManager;

  public TelephonyProviderApi26(@NonNull Context context) {
    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }
}

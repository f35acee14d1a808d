/*
 * Holds the TelephonyManager system service, looked up from the given context at construction, as
 * the SIM provider for API levels 23 through 25.
 */
package com.obromex.multisim.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public class TelephonyProviderApi23 extends BaseSimProvider {

  @NonNull
  public final TelephonyManager telephonyManager;

  public TelephonyProviderApi23(@NonNull Context context) {
    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

}

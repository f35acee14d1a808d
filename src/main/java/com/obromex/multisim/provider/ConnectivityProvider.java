/*
 * Holds the ConnectivityManager system service, looked up from the given context at construction,
 * as the SIM provider for platforms below API 23.
 */
package com.obromex.multisim.provider;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

public class ConnectivityProvider extends BaseSimProvider {

    @NonNull
    public final ConnectivityManager connectivityManager;

    public ConnectivityProvider(@NonNull Context context) {
        connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}

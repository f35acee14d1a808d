// Stand-in for the Netcore Smartech SDK (in.netcore.smartechfcm), which no registry serves: only the members this app calls; nothing is sent to the vendor.
package in.netcore.smartechfcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The Play advertising id. It can only be read off the main thread, so the last value read is
 * returned (null at first) and a fresh read is started in the background.
 */
public class AdvertisingIdProvider {

    public static String getAdId(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    prefs.edit().putString("ad_id", info.getId()).apply();
                } catch (Exception ignored) {
                }
            }
        }).start();
        return prefs.getString("ad_id", null);
    }
}

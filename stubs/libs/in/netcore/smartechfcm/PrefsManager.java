// Stand-in for the Netcore Smartech SDK (in.netcore.smartechfcm), which no registry serves: only the members this app calls; nothing is sent to the vendor.
package in.netcore.smartechfcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * User identity and opt-out flag, kept in the SDK's preferences file.
 */
public class PrefsManager {

    private static PrefsManager instance;
    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public String getIdentity() {
        return prefs.getString("identity", "");
    }

    public void setIdentity(String identity) {
        prefs.edit().putString("identity", identity).apply();
    }

    public boolean isUserOptedOut() {
        return prefs.getBoolean("optout", false);
    }

    public void setUserOptout(boolean optedOut) {
        prefs.edit().putBoolean("optout", optedOut).apply();
    }
}

// Stand-in for the Netcore Smartech SDK (in.netcore.smartechfcm), which no registry serves: only the members this app calls; nothing is sent to the vendor.
package in.netcore.smartechfcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's GUID, made once and kept in the SDK's preferences file.
 */
public class DeviceDetails {

    private static final DeviceDetails instance = new DeviceDetails();

    public static DeviceDetails getInstance() {
        return instance;
    }

    public synchronized String getGuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}

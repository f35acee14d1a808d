// Stand-in for the Netcore Smartech SDK (in.netcore.smartechfcm), which no registry serves: only the members this app calls; nothing is sent to the vendor.
package in.netcore.smartechfcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

/**
 * Push side of the SDK: token, opt-out and expiry flags, and showing the SDK's own pushes (those
 * that carry a "trid" template id). Other pushes are left to the app.
 */
public class PushAmpHelper {

    private static final String CHANNEL_ID = "netcore_push";

    public static int getExpiredFlag(Context context) {
        return context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE).getInt("expired", 0);
    }

    public static boolean isUserOptedOut(Context context) {
        return PrefsManager.getInstance(context).isUserOptedOut();
    }

    public static void saveRegId(Context context, String regId) {
        context.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().putString("regId", regId).apply();
    }

    /**
     * Push amplification settings come from the vendor's server, which is not reachable here.
     */
    public static void fetchPaConfig(Context context, boolean onStart) {
        Log.d("NetcoreSDK", "Push amplification config not fetched: no vendor server");
    }

    /**
     * Shows the push when it is the SDK's own and returns true; returns false for any other push.
     */
    public static boolean showPushNotification(Context context, JSONObject data, int isAmplified) {
        String trid = data.optString("trid");
        if (trid.isEmpty()) {
            return false;
        }
        new EventStore(context).addNotification(trid, data);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        String deeplink = data.optString("deeplink");
        Intent intent = deeplink.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(NetcoreSDK.getPushIcon(context))
                .setContentTitle(data.optString("title"))
                .setContentText(data.optString("message"))
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, trid.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(trid.hashCode(), builder.build());
        NetcoreSDK.notifyDelivered(context, trid, isAmplified);
        return true;
    }
}

// Stand-in for the Netcore Smartech SDK (in.netcore.smartechfcm), which no registry serves: only the members this app calls; nothing is sent to the vendor.
package in.netcore.smartechfcm;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's local record: push notifications received (newest last, with their opened flag), the
 * push token and the user identity.
 */
public class EventStore {

    private final SharedPreferences prefs;

    public EventStore(Context context) {
        prefs = context.getSharedPreferences("NetcoreEventStore", Context.MODE_PRIVATE);
    }

    public synchronized void addNotification(String trid, JSONObject payload) {
        JSONArray notifications = readNotifications();
        try {
            notifications.put(new JSONObject().put("trid", trid).put("payload", payload)
                    .put("isOpened", false).put("timestamp", System.currentTimeMillis()));
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString("notifications", notifications.toString()).apply();
    }

    public synchronized void markOpened(String trid) {
        JSONArray notifications = readNotifications();
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject notification = notifications.optJSONObject(i);
            if (notification != null && notification.optString("trid").equals(trid)) {
                try {
                    notification.put("isOpened", true);
                } catch (JSONException ignored) {
                }
            }
        }
        prefs.edit().putString("notifications", notifications.toString()).apply();
    }

    /**
     * The latest count notifications, newest first.
     */
    public synchronized JSONArray getNotifications(int count) {
        JSONArray notifications = readNotifications();
        JSONArray latest = new JSONArray();
        for (int i = notifications.length() - 1; i >= 0 && latest.length() < count; i--) {
            latest.put(notifications.opt(i));
        }
        return latest;
    }

    public void updatePushToken(String token) {
        prefs.edit().putString("pushToken", token).apply();
    }

    public void updateIdentity(String identity) {
        prefs.edit().putString("identity", identity).apply();
    }

    private JSONArray readNotifications() {
        try {
            return new JSONArray(prefs.getString("notifications", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}

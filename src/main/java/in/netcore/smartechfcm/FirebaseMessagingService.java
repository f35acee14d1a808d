/*
 * Receives Firebase Cloud Messaging messages and logs the sender, any notification body and the
 * data payload. When the data map is not empty, it is turned into a JSONObject and passed to
 * PushAmpHelper.showPushNotification with the application context and 0.
 */
package in.netcore.smartechfcm;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

  public static final String TAG = FirebaseMessagingService.class.getSimpleName();

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {

    // Every message is logged at error level, including messages that carry only a notification.
    Log.e(TAG, "From: " + remoteMessage.getFrom());

    if (remoteMessage == null)
      return;

    if (remoteMessage.getNotification() != null) {
      Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
    }

    Bundle bundle = new Bundle();
    for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
      bundle.putString(entry.getKey(), entry.getValue());
    }

    // A message with no data entries is only logged, and nothing is shown for it.
    if (remoteMessage.getData().size() > 0) {

      Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

      try {

        // The data map is copied key by key into a JSONObject. An error is only logged, and no
        // notification is shown.
        JSONObject json = new JSONObject(remoteMessage.getData());
        PushAmpHelper.showPushNotification(getApplicationContext(), json, 0);

      } catch (Exception e) {
        Log.e(TAG, "Exception: " + e.getMessage());
      }
    }
  }
}

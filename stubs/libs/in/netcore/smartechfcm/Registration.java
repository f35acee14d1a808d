// Stand-in for the Netcore Smartech SDK (in.netcore.smartechfcm), which no registry serves: only the members this app calls; nothing is sent to the vendor.
package in.netcore.smartechfcm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Receives the SDK's queued events (registration, tracking, push stats). With no vendor server to
 * send them to, each event is written to the log.
 */
public class Registration extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        StringBuilder event = new StringBuilder(String.valueOf(intent.getAction()));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                event.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        Log.d("NetcoreSDK", event.toString());
    }
}

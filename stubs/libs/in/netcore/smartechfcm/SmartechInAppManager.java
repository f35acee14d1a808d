// Stand-in for the Netcore Smartech SDK (in.netcore.smartechfcm), which no registry serves: only the members this app calls; nothing is sent to the vendor.
package in.netcore.smartechfcm;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;

import java.lang.ref.WeakReference;

/**
 * In-app message state the SDK keeps per process. No rules are fetched from the vendor, so no
 * in-app message is ever shown; the state is kept for the SDK's calls.
 */
public class SmartechInAppManager {

    public static int ruleCount = 0;
    public static boolean activityVisible;
    public static boolean refreshPending;
    public static boolean newSession;
    public static boolean inAppEnabled = true;
    public static int currentEventType;
    public static String currentEventName = "";
    public static String userProfileJson;

    private static SmartechInAppManager instance;
    private WeakReference<Activity> currentActivity;

    private SmartechInAppManager() {
    }

    public static synchronized SmartechInAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new SmartechInAppManager();
        }
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onActivityStarted(Activity activity, boolean byEventName) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onActivityPaused(Activity activity) {
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }

    public static void setActivityVisible(boolean visible) {
        activityVisible = visible;
    }

    public static void setRefreshPending(boolean pending) {
        refreshPending = pending;
    }

    public static void setNewSession(boolean isNew) {
        newSession = isNew;
    }

    public static void setInAppEnabled(boolean enabled) {
        inAppEnabled = enabled;
    }

    public static void setCurrentEventType(int type) {
        currentEventType = type;
    }

    public static void setCurrentEventName(String name) {
        currentEventName = name;
    }

    public static void setUserProfileJson(String json) {
        userProfileJson = json;
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent");
        }
    }
}

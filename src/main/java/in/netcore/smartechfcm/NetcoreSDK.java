package in.netcore.smartechfcm;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry point. All state lives in process-wide statics and SharedPreferences, and every
 * server call is an intent enqueued to Registration. Event ids used here: 20 first run, 21 repeat
 * run, 22 login, 23 logout, 25 start-up registration.
 */
public class NetcoreSDK {

    /**
     * Every enqueue to Registration uses this one id, as JobIntentService requires the same id for
     * all work sent to the same service.
     */
    public static int jobId = 1000;
    /**
     * Empty until register() runs; sendRegistration stores and sends nothing while it is null or
     * empty.
     */
    public static String applicationId = "";
    /**
     * Makes register() set up lifecycle callbacks and the start-up events only once per process.
     */
    public static boolean lifecycleRegistered;
    public static Activity currentActivity1;

    public static void setCurrentActivity1(Activity currentActivity) {
        currentActivity1 = currentActivity;
    }

    public static Activity getCurrentActivity1() {
        return currentActivity1;
    }

    /**
     * Any Throwable from the in-app manager is swallowed, so tracking failures do not reach the
     * caller.
     */
    public static void trackActivity(final Context context, final Activity activity, final boolean isEvent) {
        try {
            SmartechInAppManager manager = SmartechInAppManager.getInstance(context);
            manager.onActivityStarted(activity, isEvent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * enqueues intent with the given action and the stored event data
     * to the Registration service
     *
     * @param context - application context
     * @param action  - Valid String value。
     */
    public static void startRegistrationService(Context context, String action) {

        int exp = PushAmpHelper.getExpiredFlag(context);

        // When the expired flag is 1 or the user has opted out, nothing is enqueued.
        if (exp == 1 || PushAmpHelper.isUserOptedOut(context)) {
            return;
        }

        // Extras come from values saved earlier by track, sendRegistration, login or logout;
        // missing keys are sent as empty strings.
        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);

        Intent intent = new Intent(context, Registration.class);

        intent.putExtra("appid", applicationId);//register (mandatory)
        intent.putExtra("pushid", DeviceDetails.getInstance().getGuid(context));//register (mandatory)
        intent.putExtra("identity", PrefsManager.getInstance(context).getIdentity());//register (optional)
        intent.putExtra("eventid", prefs.getString("eventid", ""));//X-Request-For
        intent.putExtra("tx", prefs.getString("tx", ""));//X-Request-Id
        intent.putExtra("sessionid", prefs.getString("sessionid", ""));//Registration sessionid
        intent.putExtra("payload", prefs.getString("payload", ""));//User payload
        intent.setAction(action);

        try {
            // Enqueue failures are only printed; the event is dropped without retry.
            JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * enqueues intent with the given action and the stored event data
     * to the Registration service; the expired flag is not checked for
     * "com.netcore.registration.register"
     *
     * @param context - application context
     * @param action  - Valid String value。
     */
    public static void startRegisterService(Context context, String action) {

        // Opt-out is checked for every action. The expired flag is checked for every action except
        // register, so a fresh registration can still be sent while expired.
        if (PushAmpHelper.isUserOptedOut(context)) {
            return;
        }

        if (!action.equals("com.netcore.registration.register")) {
            int exp = PushAmpHelper.getExpiredFlag(context);

            if (exp == 1)
                return;
        }

        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);

        Intent intent = new Intent(context, Registration.class);

        intent.putExtra("appid", applicationId);//register (mandatory)
        intent.putExtra("pushid", DeviceDetails.getInstance().getGuid(context));//register (mandatory)
        intent.putExtra("identity", PrefsManager.getInstance(context).getIdentity());//register (optional)
        intent.putExtra("eventid", prefs.getString("eventid", ""));//X-Request-For
        intent.putExtra("tx", prefs.getString("tx", ""));//X-Request-Id
        intent.putExtra("sessionid", prefs.getString("sessionid", ""));//Registration sessionid
        intent.putExtra("payload", prefs.getString("payload", ""));//User payload

        intent.setAction(action);

        try {
            JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the device registration id
     *
     * @param context - application context
     * @returns GUID (Guaranteed Unique Identifier)
     */
    public static String getGUID(Context context) {
        return DeviceDetails.getInstance().getGuid(context);
    }

    public static void clearIdentity(Context context) {
        PrefsManager.getInstance(context).setIdentity("");
    }

    /**
     * Used by login(); reads the eventid and tx that login has just saved.
     */
    public static void enqueueLoginRegistration(Context context, String action) {

        int exp = PushAmpHelper.getExpiredFlag(context);

        if (exp == 1 || PushAmpHelper.isUserOptedOut(context)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        SharedPreferences prefs1 = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Boolean flag = prefs1.getBoolean("flag", false);
        Intent intent = null;

        intent = new Intent(context, Registration.class);
        intent.putExtra("appid", applicationId);
        intent.putExtra("identity", PrefsManager.getInstance(context).getIdentity());
        intent.putExtra("eventid", prefs.getString("eventid", ""));
        intent.putExtra("tx", prefs.getString("tx", ""));
        intent.putExtra("sessionid", prefs.getString("sessionid", ""));
        intent.putExtra("payload", prefs.getString("payload", ""));
        intent.putExtra("pushid", DeviceDetails.getInstance().getGuid(context));
        intent.setAction(action);

        try {
            JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends only identity data plus the profileDetails JSON saved by profile(); no event or
     * session extras.
     */
    public static void enqueueProfileUpdate(Context context, String action) {

        int exp = PushAmpHelper.getExpiredFlag(context);

        if (exp == 1 || PushAmpHelper.isUserOptedOut(context)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);

        Intent intent = null;

        intent = new Intent(context, Registration.class);
        intent.putExtra("appid", applicationId);
        intent.putExtra("pushid", DeviceDetails.getInstance().getGuid(context));
        intent.putExtra("identity", PrefsManager.getInstance(context).getIdentity());
        intent.putExtra("profileDetails", prefs.getString("profileDetails", ""));
        intent.setAction(action);

        try {
            JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * enqueue intent with action "com.netcore.notification.opened" to
     * store push opened stats on our server
     *
     * @param context   - application context
     * @param trid      - Push template id
     * @param deeplink - Deeplink url(query string response)
     */
    public static void onOpened(Context context, String trid, String deeplink) {

        EventStore eventStore = new EventStore(context);
        // Recorded locally before the server event, so the open is stored even when the expired or
        // opt-out check drops the event.
        eventStore.markOpened(trid);

        dispatchNotificationEvent(context, "com.netcore.notification.opened", trid, deeplink, null, 0);
    }

    /**
     * enqueue intent with action "com.netcore.notification.delivered" to
     * store push delivery stats on our server
     *
     * @param context     - application context
     * @param trid        - Push template id
     * @param isAmplified - amplification flag sent with the delivery
     */
    public static void notifyDelivered(Context context, String trid, int isAmplified) {
        dispatchNotificationEvent(context, "com.netcore.notification.delivered", trid, null, null, isAmplified);
    }

    /**
     * Unknown actions do nothing. The replied action skips the expired and opt-out checks that
     * delivered and opened apply.
     */
    public static void dispatchNotificationEvent(Context context, String action, String trid, String deeplink, String actionReply, int isAmplified) {

        switch (action) {
            case "com.netcore.notification.delivered":

                if (PushAmpHelper.getExpiredFlag(context) == 1 || PushAmpHelper.isUserOptedOut(context))
                    return;

                Intent intentDD = new Intent(context, Registration.class);
                intentDD.putExtra("isAmplified", isAmplified);
                intentDD.putExtra("trid", trid);
                intentDD.setAction(action);

                try {
                    JobIntentService.enqueueWork(context, Registration.class, jobId, intentDD);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "com.netcore.notification.opened":

                if (PushAmpHelper.getExpiredFlag(context) == 1 || PushAmpHelper.isUserOptedOut(context))
                    return;

                SharedPreferences prefs1 = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs1.edit();
                // The deeplink and the open time are saved as attribution data before the event is
                // queued; commit writes them synchronously.
                editor.putString("attributionParams", Uri.parse(deeplink).toString());
                editor.putLong("attributionSession", System.currentTimeMillis());
                editor.commit();

                Intent intentDO = new Intent(context, Registration.class);
                intentDO.putExtra("trid", trid);
                intentDO.putExtra("deeplink", deeplink);
                intentDO.setAction(action);

                try {
                    JobIntentService.enqueueWork(context, Registration.class, jobId, intentDO);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "com.netcore.notification.replied":

                Intent intentDR = new Intent(context, Registration.class);
                intentDR.putExtra("trid", trid);
                intentDR.putExtra("actionReply", actionReply);
                intentDR.setAction(action);

                try {
                    JobIntentService.enqueueWork(context, Registration.class, jobId, intentDR);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * stores the push token in the event store and passes it to the push helper
     *
     * @param context - application context
     * @param id      - FCM Token
     */
    public static void setPushToken(Context context, String id) {

        EventStore eventStore = new EventStore(context);
        eventStore.updatePushToken(id);

        PushAmpHelper.saveRegId(context, id);
    }

    /**
     * provide push (small) icon for push notification on correct device, whenever we build a push notification
     *
     * @param context      - application context
     * @param drawable_int - drawable image reference id
     */
    public static void setPushIcon(Context context, int drawable_int) {
        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE).edit();
        editor.putInt("icon_id", drawable_int);
        editor.apply();
    }

    /**
     * Get current push(small) icon reference id
     *
     * @param context - application context
     */
    public static int getPushIcon(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        // Falls back to the application's own icon resource when setPushIcon was never called.
        return prefs.getInt("icon_id", context.getApplicationInfo().icon);
    }

    /**
     * Get the stored push token
     *
     * @param context - application context
     * @returns String, Returns the registration token
     */
    public static String getPushToken(Context context) {
        // Reads a separate preferences file from the one setPushIcon uses. Returns an empty string
        // when no token is stored.
        SharedPreferences prefs = context.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        return prefs.getString("regId", "");
    }

    /**
     * method for handling all data/ silent push notification
     *
     * @param context - application context
     * @param dataMap - notification data
     */
    public static boolean handleNotification(Context context, Map<String, String> dataMap) {

        try {
            // The map is converted to a JSON object; a parse failure returns false.
            return PushAmpHelper.showPushNotification(context, new JSONObject(new JSONObject(dataMap).toString()), 0);
        } catch (JSONException e) {
            Log.d("NetcoreSDK", e.getMessage());
        }

        return false;
    }

    /**
     * Register the application for push service and push-analytics
     *
     * @param application - application object
     * @param AppId       - app id
     */
    @TargetApi(14)
    public static synchronized void register(Application application, String AppId) {

        // The app id is persisted before the null and API checks; track() later reads it back from
        // MyPref rather than from the static field.
        SharedPreferences.Editor pref = application.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        pref.putString("applicationId", AppId);
        pref.commit();

        applicationId = AppId;

        Context context = application.getBaseContext();
        String id = AdvertisingIdProvider.getAdId(context);

        Log.d("NetcoreSDK", "NetcoreSDK getAdId " + id);

        if (application == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.d("NetcoreSDK", "Application instance is null/system API is too old");
            return;
        }

        final SmartechInAppManager inAppManager;
        // If the in-app manager cannot be created, the flag stays false, so a later call tries
        // again.
        if (!lifecycleRegistered) {
            //Cross-check for if the required perms or keys are missing
            try {
                inAppManager = SmartechInAppManager.getInstance(application.getApplicationContext());
            } catch (Exception e) {
                Log.d("NetcoreSDK", "Credentials not available/permissions not satisfied. Refer to the SDK documentation for more details");
                return;
            }

            lifecycleRegistered = true;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    try {
                        inAppManager.onActivityCreated(activity);
                    } catch (Throwable ignored) { }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Records the started activity so later track() calls can hand it to the
                    // in-app manager.
                    setCurrentActivity1(activity);
                    SmartechInAppManager.setActivityVisible(true);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    try {
                        // Increments on every resume and is reset to 0 when any activity is
                        // destroyed.
                        SmartechInAppManager.ruleCount++;
                        inAppManager.onActivityStarted(activity, false);
                    } catch (Throwable ignored) { }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    try {
                        inAppManager.onActivityPaused(activity);
                    } catch (Throwable ignored) { }
                }

                @Override
                public void onActivityStopped(Activity activity) { }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    SmartechInAppManager.ruleCount = 0;
                }
            });
            // Start-up order: registration with event 25, then the first-run or repeat-run event,
            // then the config fetch.
            sendRegistration(application.getApplicationContext(), 25);
            trackAppRun(application.getApplicationContext(), "");
            PushAmpHelper.fetchPaConfig(application.getApplicationContext(), true);
        } else {
            Log.d("NetcoreSDK", "Lifecycle callbacks have already been registered");
        }
    }

    /**
     * enqueue intent with action "com.netcore.registration.register" to
     * generate new user session and device registration
     *
     * @param eventId - event id
     */
    public static synchronized void sendRegistration(Context context, int eventId) {

        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The session id is the current time in milliseconds. tx is read from the clock again a
        // moment later, so the two can differ.
        long sessionId = System.currentTimeMillis();
        // Without an app id, only logging happens: no preferences are written and nothing is
        // enqueued.
        if (applicationId == null || applicationId.equalsIgnoreCase("")) {
            Log.e("NetcoreSDK", "Configuration invalid");
            Log.d("NetcoreSDK", "Invalid Configuration, Please make sure you have included meta-tag  <meta-data\n" +
                    "android:name=\"com.netcore.sdk.ApplicationId\"\n" +
                    "android:value=\"@string/app_id\" /> app id within application tag in manifest");
        } else {
            editor.putString("app_id", applicationId);

            SharedPreferences prefs1 = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = prefs1.edit();
            editor1.putString("userAgent", SmartechInAppManager.getUserAgent(context));
            editor1.commit();

            editor.putString("registeredapppkg", context.getPackageName());
            // Class.toString gives "class " plus the name, e.g. "class android.app.Application".
            editor.putString("registeredappclass", context.getClass().toString());
            editor.putString("eventid", String.valueOf(eventId));
            editor.putString("sessionid", String.valueOf(sessionId));
            editor.putString("tx", String.valueOf(System.currentTimeMillis()));
            editor.apply();
            // Sent through startRegisterService, which ignores the expired flag for this action.
            startRegisterService(context, "com.netcore.registration.register");
        }
    }

    /**
     * Logs user event to track
     *
     * @param context enqueue intent with action "com.netcore.analytics.eventTracking" to
     *                log your custom event.
     * @param eventId    event id
     * @param payload custom payload to pass in
     */
    public static synchronized void track(Context context, int eventId, String payload) {

        // Event 20 comes from the first run: it marks an in-app refresh and resets the flag that
        // logout sets to true.
        if (eventId == 20) {

            SmartechInAppManager.setRefreshPending(true);
            SharedPreferences prefs1 = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = prefs1.edit();
            editor1.putBoolean("flag", false);
            editor1.commit();
        }

        if (eventId == 21) {
            SmartechInAppManager.setNewSession(true);
        }

        // In-app state is set before trackActivity, so the manager sees this event's type and
        // payload.
        SmartechInAppManager.setInAppEnabled(true);
        SmartechInAppManager.setCurrentEventType(eventId);
        SmartechInAppManager.setUserProfileJson(payload);

        trackActivity(context, getCurrentActivity1(), false);

        SharedPreferences prefs2 = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Holds the application id saved by register(), read from MyPref.
        String appId = prefs2.getString("applicationId", "");
        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE).edit();
        editor.putString("app_id", appId);
        editor.putString("eventid", String.valueOf(eventId));
        editor.putString("tx", String.valueOf(System.currentTimeMillis()));
        editor.putString("payload", payload);
        editor.apply();
        // The expired and opt-out checks happen only inside startRegistrationService. In-app state
        // and preferences above are updated even when nothing is sent.
        startRegistrationService(context, "com.netcore.analytics.eventTracking");
    }

    /**
     * tracks the first app run (event 20) or a repeated run (event 21)
     *
     * @param context - application context
     * @param message -
     */
    public static synchronized void trackAppRun(Context context, String message) {

        // firstrun defaults to true, so the first call ever sends event 20 and clears it; every
        // later call sends 21.
        SharedPreferences settings = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        boolean firstRun = settings.getBoolean("firstrun", true);
        if (firstRun) {
            track(context, 20, "");
            settings.edit().putBoolean("firstrun", false).commit();
        } else {
            track(context, 21, "");
        }
    }

    /**
     * Logs user event to track
     *
     * @param context enqueue intent with action "com.netcore.analytics.ngnEventTracking" to
     *                log your custom event.
     * @param event_str    event name string
     * @param payload custom payload to pass in
     */
    public static synchronized void track(Context context, String event_str, String payload) {

        int exp = PushAmpHelper.getExpiredFlag(context);

        // Unlike the int overload, this checks the expired flag and opt-out before touching any
        // in-app state.
        if (exp == 1 || PushAmpHelper.isUserOptedOut(context)) {
            return;
        }

        // Event names are sent lowercased, e.g. "AddToCart" becomes "addtocart".
        event_str = event_str.toLowerCase();
        SmartechInAppManager.setInAppEnabled(true);
        SmartechInAppManager.setCurrentEventName(event_str);
        SmartechInAppManager.setUserProfileJson(payload);

        trackActivity(context, getCurrentActivity1(), true);

        SharedPreferences prefs2 = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences prefs2NetcorePrefsFile = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        String appId = prefs2.getString("applicationId", "");
        // Session id from the last sendRegistration; empty if none has run.
        String sessionID = prefs2NetcorePrefsFile.getString("sessionid", "");
        Intent intent = new Intent(context, Registration.class);
        intent.putExtra("appid", appId);
        intent.putExtra("sessionid", sessionID);
        intent.putExtra("eventname", event_str);
        intent.putExtra("payload", payload);
        intent.putExtra("pushid", DeviceDetails.getInstance().getGuid(context));
        intent.putExtra("tx", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("identity", PrefsManager.getInstance(context).getIdentity());

        intent.setAction("com.netcore.analytics.ngnEventTracking");

        try {
            JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static synchronized void profile(Context context, JSONObject profileObj) {

        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_id", applicationId);
        editor.putString("profileDetails", profileObj.toString());
        editor.apply();
        // The JSON is stored as text first, because enqueueProfileUpdate reads it back from
        // preferences.
        enqueueProfileUpdate(context, "com.netcore.analytics.profilePush");

    }

    /**
     * Get stored notifications
     *
     * @param context - application context
     * @return public JSONArray
     */
    public static JSONArray getNotifications(Context context) {
        // Defaults to a count of 10.
        return getNotifications(context, 10);
    }

    /**
     * Get stored notifications
     *
     * @param context - application context
     * @param count   - number of notifications
     * @return public JSONArray
     */
    public static JSONArray getNotifications(Context context, int count) {
        EventStore eventStore = new EventStore(context);
        return eventStore.getNotifications(count);
    }

    /**
     * Creates an event in the SDK to store the user identity
     *
     * @param context  - application context
     * @param identity - userId
     */
    public static void setIdentity(Context context, String identity) {

        //Updates the user identity
        PrefsManager.getInstance(context).setIdentity(identity);

        //Updates the user identity in the event store
        EventStore eventStore = new EventStore(context);
        // The identity is kept both in the prefs manager and in the event store, so both must be
        // updated together.
        eventStore.updateIdentity(identity);
    }

    /**
     * sets user location latitude and longitude
     *
     * @param context   - application context
     * @param latitude  - latitude value
     * @param longitude - longitude value
     */
    public static void setUserLocation(Context context, Double latitude, Double longitude) {

        // Nulls are rejected; values are stored as strings, e.g. 12.5 becomes "12.5".
        if (context == null || latitude == null || longitude == null) {
            Log.d("NetcoreSDK", "One or more location parameters are null");
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("user_latitude", String.valueOf(latitude));
        editor.putString("user_longitude", String.valueOf(longitude));
        editor.apply();
    }

    /**
     * Logout user from the application
     *
     * @param context - application context
     */
    public static synchronized void logout(Context context) {

        SharedPreferences prefs2 = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor12 = prefs2.edit();
        // Written with commit before the logout event is queued.
        editor12.putBoolean("flag", true);
        editor12.commit();

        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("app_id", applicationId);
        editor.putString("tx", String.valueOf(System.currentTimeMillis()));
        editor.putString("eventid", String.valueOf(23));
        editor.apply();

        // Sent through startRegisterService, which checks the expired flag for this action.
        startRegisterService(context, "com.netcore.registration.logout");
    }

    /**
     * Called on login,
     *
     * @param context register on login to process request for new registration and user session
     */
    public synchronized static void login(Context context){

        SharedPreferences prefs = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_id", applicationId);
        editor.putString("tx", String.valueOf(System.currentTimeMillis()));
        editor.putString("eventid", String.valueOf(22));
        // apply updates the in-memory preferences at once, so enqueueLoginRegistration reads these
        // values before the disk write finishes.
        editor.apply();

        enqueueLoginRegistration(context,"com.netcore.registration.login");
    }

    public static void optOut(Context context, boolean isOptedOut) {
        // Read by the enqueue paths above. Replied notification events and the methods that only
        // write preferences ignore it.
        PrefsManager.getInstance(context).setUserOptout(isOptedOut);
    }
}

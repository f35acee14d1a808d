/*
 * Decides whether to show a server-configured HTML popup over the current activity, and shows it.
 * Lifecycle callbacks drive the work: onActivityStarted starts a background RuleFetchTask, which
 * downloads the rule list. The task flattens each rule through the instance's string fields into a
 * map and stores the rules as JSON in the default shared preferences. After a short delay it scans
 * the stored rules for the current event name or event type. A rule must pass a date window, an
 * audience filter against the stored profile JSON, a minimum session time, a weekday and time
 * window, a random control-group hold-out and a frequency cap kept in preferences. The first rule
 * to pass, taking the highest id first, is shown in a WebView popup and reported through the
 * tracking call. Much of this matching state lives in static fields that are reused from rule to
 * rule.
 */
package in.netcore.smartechfcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppManager {
    /**
     * Main-looper handler used for the idle timeout, so onActivityPaused can remove a timeout it
     * posted earlier before posting a new one.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean activityVisible = false;
    /**
     * Singleton set by getInstance; it only ever holds the application context, never an activity.
     */
    public static InAppManager instance = null;
    public static final Object lock = new Object();
    public static boolean fetchDisabled = false;
    public static int ruleCount = 0;
    public static int displayCount = 0;
    /**
     * Gates startRuleFetch in onActivityStarted; saveRulesToPrefs clears it after a successful
     * store and refreshRulesIfStale sets it again once an hour has passed.
     */
    public static boolean shouldFetchRules = true;
    /**
     * Set false when the rule download returns nothing, which stops the delayed rule evaluation in
     * onActivityStarted until a later download succeeds.
     */
    public static boolean displayEnabled = true;
    /**
     * Compared, as an integer, with each rule's eventList by matchEventTypeRules; callers set it
     * before the evaluation runs.
     */
    public static int currentEventType = 0;
    public static boolean newSession = false;
    /**
     * Compared case-insensitively with each rule's eventName by matchEventNameRules.
     */
    public static String currentEventName = "";
    /**
     * Scratch fields: fetchRulesFromServer writes each parsed attribute of the current rule here
     * and then copies them all into that rule's map. The matching loops also overwrite frequency,
     * frequencyType and modifiedDate just before shouldShowForFrequency reads them.
     */
    public String whereTo = "";
    public String everyone = "";
    public String eventList = "";
    public String eventName = "";
    public String filter = "";
    public String operator = "";
    public String value = "";
    public String whatTo = "";
    public String toDate = "";
    public String fromDate = "";
    public String spentTime = "0";
    public String to = "";
    public String from = "";
    public String days = "";
    public String ruleId = "";
    public String campaign = "no";
    public String frequency = "";
    public String frequencyType = "";
    public String modifiedDate = "";
    /**
     * True when the last checkControlGroup call saw a nonzero share; the matching loops use it to
     * tell a held-out user from one who simply did not match.
     */
    public static boolean controlGroupActive = false;
    /**
     * Rule id to a random bucket from 0 to 99, replaced by an empty map at the start of every
     * download, so a user's hold-out draw stays fixed only until the next fetch.
     */
    public static HashMap<Integer, Integer> controlGroupBuckets;
    public static int controlGroupExcluded = 0;
    public static int controlGroupEventId = 0;
    /**
     * Profile JSON read by both audience filters; evaluateUserFilter and matchesUserFilter each
     * expect their own layout under "payload".
     */
    public static String userProfileJson;
    /**
     * Rules are fetched from this prefix plus the application id and ".json"; inAppBaseUrl is the
     * page loaded into the popup, with the rule's whatTo appended as the query string.
     */
    public static String inAppActivityUrl = "https://rules.inapp.example/inappactivity/";
    public static String inAppBaseUrl = "https://rules.inapp.example/inapp";
    /**
     * Used for preferences, resources and system services, so the manager outlives any single
     * activity without keeping one alive.
     */
    public final Context appContext;
    /**
     * Together with newSession, this allows the delayed evaluation in onActivityStarted;
     * matchEventTypeRules clears it when the current event type is 20.
     */
    public static boolean refreshPending = false;
    /**
     * Checked only by showInAppPopup; when false, matching and frequency bookkeeping still run,
     * but no popup is created.
     */
    public static boolean inAppEnabled = true;
    /**
     * The three results of the latest rule check are static and persist from one rule to the next;
     * audienceMatched in particular keeps its earlier value for a rule whose audience is neither
     * "everyone" nor "new".
     */
    public static boolean spentTimeMet = true;
    public static boolean audienceMatched = false;
    public static boolean campaignMatched = false;
    /**
     * Rule id to the flattened attributes of that rule, rebuilt by each download; it is set to
     * null on a failed download or a parse error, so saveRulesToPrefs leaves the previously stored
     * rules in place.
     */
    public HashMap<String, HashMap> ruleMap;
    // rule id -> [remaining count, capping key, frequency type, modified date]
    public HashMap<Integer, ArrayList> frequencyRecords;
    /**
     * Last popup created by showInAppPopup; onActivityPaused, the page's close action and the
     * title check in the WebViewClient dismiss it.
     */
    public PopupWindow popupWindow;
    /**
     * Set true once rules are stored; while it is true, fetchRulesFromServer returns without
     * downloading, until refreshRulesIfStale clears it.
     */
    public static boolean popupShowing = false;
    /**
     * Ids recorded by markRuleSeen; each download replaces this with an empty list.
     */
    public static List<Integer> seenRuleIds;
    public ArrayList<HashMap<String, String>> ruleList;
    /**
     * Held weakly so that a stopped activity can still be garbage collected; clearActivityIfIdle
     * drops it after thirty idle minutes.
     */
    public static WeakReference<Activity> currentActivityRef = null;
    /**
     * Set on every resume; the spentTime check measures milliseconds elapsed from this point.
     */
    public static long sessionStartTime = 0L;
    /**
     * Compared in refreshRulesIfStale; onActivityResumed also resets it, so staleness counts from
     * the latest resume or refresh, whichever came last.
     */
    public long lastFetchTime;
    public long lastPauseTime;
    /**
     * Created once and then reused, so removeCallbacks on the handler can always find the pending
     * timeout.
     */
    public Runnable closeRunnable;
    public SharedPreferences preferences = null;
    /**
     * Frequency-capping formats: timestampFormat gives twelve-digit yyMMddHHmmss keys, dayFormat
     * keeps only the day part, and dateTimeFormat reads the rule's converted end date.
     * SimpleDateFormat is not thread-safe; these formats are used only from the capping methods on
     * the matching path.
     */
    public SimpleDateFormat timestampFormat, dayFormat, dateTimeFormat;

    /**
     * Called only through getInstance with the application context; all three formats use the
     * device's default locale and time zone.
     */
    public InAppManager(Context context) {
        this.lastFetchTime = 0;
        this.lastPauseTime = 0;
        this.closeRunnable = null;
        this.timestampFormat = new SimpleDateFormat("yyMMddHHmmss");
        this.dayFormat = new SimpleDateFormat("yyMMdd");
        this.dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        appContext = context;
    }

    public Context getAppContext() {
        return appContext;
    }

    public static Context getContext(InAppManager manager) {
        return manager.appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns null when no activity has been recorded, or when the recorded one has already been
     * collected.
     */
    public static Activity getCurrentActivity() {
        WeakReference<Activity> ref = currentActivityRef;
        return ref != null ? ref.get() : null;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void setActivityVisible(boolean visible) {
        activityVisible = visible;
    }

    /**
     * The name is relative to the app package; onActivityStarted compares it with the starting
     * activity to detect a change of screen.
     */
    public static String getCurrentActivityName() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity.getLocalClassName() : null;
    }

    public static boolean isInAppEnabled() {
        return inAppEnabled;
    }

    public static void setInAppEnabled(boolean enabled) {
        inAppEnabled = enabled;
    }

    public static boolean shouldFetchRules() {
        return shouldFetchRules;
    }

    public static void setShouldFetchRules(boolean fetch) {
        shouldFetchRules = fetch;
    }

    public static boolean isDisplayEnabled() {
        return displayEnabled;
    }

    public static void setDisplayEnabled(boolean enabled) {
        displayEnabled = enabled;
    }

    public static boolean isRefreshPending() {
        return refreshPending;
    }

    public static void setRefreshPending(boolean pending) {
        refreshPending = pending;
    }

    public static boolean isPopupShowing() {
        return popupShowing;
    }

    public static boolean setPopupShowing(boolean showing) {
        popupShowing = showing;
        return showing;
    }

    public static boolean isNewSession() {
        return newSession;
    }

    public static void setNewSession(boolean isNew) {
        newSession = isNew;
    }

    public static int getCurrentEventType() {
        return currentEventType;
    }

    public static void setCurrentEventType(int type) {
        currentEventType = type;
    }

    public static String getCurrentEventName() {
        return currentEventName;
    }

    public static void setCurrentEventName(String name) {
        currentEventName = name;
    }

    public static String getWhereTo(InAppManager manager) {
        return manager.whereTo;
    }

    /**
     * These static setters return the value they store and write the shared scratch field that the
     * fetch loop later copies into a rule map.
     */
    public static String setWhereTo(InAppManager manager, String value) {
        manager.whereTo = value;
        return value;
    }

    public static String setEveryone(InAppManager manager, String value) {
        manager.everyone = value;
        return value;
    }

    public static String getEveryone(InAppManager manager) {
        return manager.everyone;
    }

    public static String setEventList(InAppManager manager, String value) {
        manager.eventList = value;
        return value;
    }

    public static String getEventList(InAppManager manager) {
        return manager.eventList;
    }

    public static String getEventName(InAppManager manager) {
        return manager.eventName;
    }

    public static String setEventName(InAppManager manager, String value) {
        manager.eventName = value;
        return value;
    }

    public static String getFilter(InAppManager manager) {
        return manager.filter;
    }

    public static String setFilter(InAppManager manager, String value) {
        manager.filter = value;
        return value;
    }

    public static String getOperator(InAppManager manager) {
        return manager.operator;
    }

    public static String setOperator(InAppManager manager, String value) {
        manager.operator = value;
        return value;
    }

    public static String getValue(InAppManager manager) {
        return manager.value;
    }

    public static String setValue(InAppManager manager, String value) {
        manager.value = value;
        return value;
    }

    public static String getWhatTo(InAppManager manager) {
        return manager.whatTo;
    }

    public static String setWhatTo(InAppManager manager, String value) {
        manager.whatTo = value;
        return value;
    }

    public static String getToDate(InAppManager manager) {
        return manager.toDate;
    }

    public static String setToDate(InAppManager manager,String value){
        manager.toDate = value;
        return value;
    }


    public static String getFromDate(InAppManager manager) {
        return manager.fromDate;
    }

    public static String setFromDate(InAppManager manager, String value) {
        manager.fromDate = value;
        return value;
    }

    public static String getSpentTime(InAppManager manager) {
        return manager.spentTime;
    }

    public static String setSpentTime(InAppManager manager, String value) {
        manager.spentTime = value;
        return value;
    }

    public static String getTo(InAppManager manager) {
        return manager.to;
    }

    public static String setTo(InAppManager manager, String value) {
        manager.to = value;
        return value;
    }

    public static String getFrom(InAppManager manager) {
        return manager.from;
    }

    public static String setFrom(InAppManager manager, String value) {
        manager.from = value;
        return value;
    }

    public static String getDays(InAppManager manager) {
        return manager.days;
    }

    public static String setDays(InAppManager manager, String value) {
        manager.days = value;
        return value;
    }

    public static String getRuleId(InAppManager manager) {
        return manager.ruleId;
    }

    public static String setRuleId(InAppManager manager, String value) {
        manager.ruleId = value;
        return value;
    }

    public static String getCampaign(InAppManager manager) {
        return manager.campaign;
    }

    public static String setCampaign(InAppManager manager, String value) {
        manager.campaign = value;
        return value;
    }

    public static String getFrequency(InAppManager manager) {
        return manager.frequency;
    }

    public static String setFrequency(InAppManager manager, String value) {
        manager.frequency = value;
        return value;
    }

    public static String getFrequencyType(InAppManager manager) {
        return manager.frequencyType;
    }

    public static String setFrequencyType(InAppManager manager, String value) {
        manager.frequencyType = value;
        return value;
    }

    public static String getModifiedDate(InAppManager manager) {
        return manager.modifiedDate;
    }

    public static String setModifiedDate(InAppManager manager, String value) {
        manager.modifiedDate = value;
        return value;
    }

    public static HashMap setControlGroupBuckets(HashMap value) {
        controlGroupBuckets = value;
        return value;
    }

    public static String getUserProfileJson() {
        return userProfileJson;
    }

    public static void setUserProfileJson(String json) {
        userProfileJson = json;
    }

    public static String getInAppActivityUrl() {
        return inAppActivityUrl;
    }

    public static String getInAppBaseUrl() {
        return inAppBaseUrl;
    }

    public static List setSeenRuleIds(List list) {
        seenRuleIds = list;
        return list;
    }

    /**
     * Synchronized so that two concurrent first calls cannot create two instances; a null context
     * before the first creation returns null rather than throwing.
     */
    public static synchronized InAppManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new InAppManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * An hour is 3,600,000 ms, so with the last fetch at t and the current time at t + 3,600,001,
     * fetching is re-enabled. Clearing popupShowing matters as well, since while it is set
     * fetchRulesFromServer skips the download.
     */
    private void refreshRulesIfStale() {
        long localTimestamp = System.currentTimeMillis();
        if (localTimestamp - this.lastFetchTime > 3600000L) {
            this.lastFetchTime = localTimestamp;
            setShouldFetchRules(true);
            setPopupShowing(false);
        }
    }

    /**
     * Order matters: the staleness check can re-enable fetching before the fetch decision is made.
     * The fetch runs asynchronously, and the evaluation posted 100 ms later reads whatever rules
     * are already in preferences rather than waiting for the fetch. byEventName selects matching
     * by event name or by event type, and both the fetch and the display are skipped when the user
     * has opted out.
     */
    public void onActivityStarted(final Activity activity, final boolean byEventName) {
        setActivityVisible(true);
        this.refreshRulesIfStale();
        if (shouldFetchRules() && !PushAmpHelper.isUserOptedOut(activity.getApplicationContext())) {
            this.startRuleFetch();
        }
        if (isDisplayEnabled() && (isNewSession() || isRefreshPending()) && !PushAmpHelper.isUserOptedOut(activity.getApplicationContext())) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (byEventName) {
                        InAppManager.processEventRules(InAppManager.this,activity);
                    } else {
                        InAppManager.this.matchEventTypeRules(activity);
                    }
                }
            }, 100L);
        }
        // Compares the starting activity with the one recorded at the last pause, which is null
        // after the idle timeout or before the first pause.
        String oldName = getCurrentActivityName();
        if (oldName == null || !oldName.equals(activity.getLocalClassName())) {
            this.onActivityChanged(activity);
        }
    }

    /**
     * Resetting sessionStartTime means a rule's spentTime counts from the latest resume, not from
     * app launch.
     */
    public void onActivityResumed(Activity activity) {
        this.lastFetchTime = System.currentTimeMillis();
        sessionStartTime = System.currentTimeMillis();
    }

    private void onActivityChanged(Activity activity) {
    }

    /**
     * The popup is dismissed so it does not outlive its window. The activity is recorded for
     * getCurrentActivityName. A thirty-minute (1,800,000 ms) timeout is scheduled, and removing
     * the earlier callback first means only the timeout from the most recent pause can fire.
     */
    public void onActivityPaused(Activity activity) {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        setActivityVisible(false);
        setCurrentActivity(activity);
        this.lastPauseTime = System.currentTimeMillis();
        if (this.closeRunnable == null) {
            this.closeRunnable = new Runnable() {
                public void run() {
                    InAppManager.onIdleTimeout(InAppManager.this);
                }
            };
        }
        getMainHandler().removeCallbacks(this.closeRunnable);
        getMainHandler().postDelayed(this.closeRunnable, 1800000);
    }

    public static void onIdleTimeout(final InAppManager manager) {
        manager.clearActivityIfIdle();
    }


    /**
     * Clears the remembered activity only when no activity has become visible since the pause and
     * more than thirty minutes have passed; a start in between sets activityVisible and keeps the
     * reference.
     */
    private void clearActivityIfIdle() {
        long elapsed = System.currentTimeMillis() - this.lastPauseTime;
        if (!isActivityVisible() && elapsed > 1800000) {
            setCurrentActivity(null);
        }
    }

    /**
     * Each call starts a fresh task; AsyncTask.execute runs doInBackground off the main thread and
     * then onPostExecute on the main thread.
     */
    public void startRuleFetch() {
        this.ruleList = new ArrayList();
        RuleFetchTask task = new RuleFetchTask();
        task.execute();
    }

    /**
     * Splits the work so that the download and parsing run in doInBackground and the preferences
     * write runs in onPostExecute.
     */
    public class RuleFetchTask extends AsyncTask<Void, Void, Void> {
        private RuleFetchTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground has filled or cleared ruleMap.
            saveRulesToPrefs(result);
        }

        /**
         * Returns at once while popupShowing is set. Otherwise it resets the control-group buckets
         * and the seen-rule list, so hold-out draws start fresh for each rule set. It then fills
         * ruleMap, or sets it to null on failure, for saveRulesToPrefs.
         */
        public Void fetchRulesFromServer(Void... params) {
            if (isPopupShowing()) {
                return null;
            } else {
                InAppManager.setControlGroupBuckets(new HashMap());
                InAppManager.setSeenRuleIds(new ArrayList());
                HttpFetcher fetcher = new HttpFetcher();
                // The application id comes from the private "MyPref" preferences; if it is absent,
                // the URL becomes the prefix followed directly by ".json".
                SharedPreferences sharedPreferences = InAppManager.getContext(InAppManager.this).getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String appId = sharedPreferences.getString("applicationId", "");
                String url = InAppManager.getInAppActivityUrl() + appId + ".json";
                Log.d("SmartechEngage", "applicationId: " + appId);
                String json = fetcher.fetch(url);
                Log.e("SmartechEngage", "Response from url: " + json);
                // A non-null body re-enables display; a null body disables display and drops
                // ruleMap, so nothing is overwritten in preferences.
                if (json != null) {
                    setDisplayEnabled(true);
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONArray jsonArray = object.getJSONArray("InAppRuleList");
                        InAppManager.this.ruleMap = new HashMap();

                        for (int i = 0; i < jsonArray.length(); ++i) {
                            HashMap ruleMapping = new HashMap();
                            JSONObject ruleObject = jsonArray.getJSONObject(i);
                            // id, toDate, fromDate, whereTo, whatTo, everyone, eventList and the
                            // filter fields are set only when their keys are present, so a rule
                            // lacking one takes the value left by the previous rule in the array.
                            if (ruleObject.has("id")) {
                                InAppManager.setRuleId(InAppManager.this, ruleObject.getString("id"));
                            }

                            if (ruleObject.has("toDate")) {
                                InAppManager.setToDate(InAppManager.this, ruleObject.getString("toDate"));
                            }

                            if (ruleObject.has("fromDate")) {
                                InAppManager.setFromDate(InAppManager.this, ruleObject.getString("fromDate"));
                            }

                            if (ruleObject.has("whereTo")) {
                                InAppManager.setWhereTo(InAppManager.this, ruleObject.getString("whereTo"));
                            }

                            JSONObject whomToObject;
                            if (ruleObject.has("whomTo")) {
                                whomToObject = ruleObject.getJSONObject("whomTo");
                                if (whomToObject.has("everyone")) {
                                    InAppManager.setEveryone(InAppManager.this, whomToObject.getString("everyone"));
                                }

                                if (whomToObject.has("eventList")) {
                                    InAppManager.setEventList(InAppManager.this, whomToObject.getString("eventList"));
                                }

                                // optString yields an empty string when eventName is missing, so
                                // unlike its neighbours this field does not carry over, though
                                // only for rules that have a whomTo object.
                                InAppManager.setEventName(InAppManager.this, whomToObject.optString("eventName"));
                                if (whomToObject.has("filter")) {
                                    // Only the first element of the filter array is read; a whomTo
                                    // without a filter clears all three filter fields to empty
                                    // strings.
                                    JSONArray whomToArray = whomToObject.getJSONArray("filter");
                                    whomToObject = whomToArray.getJSONObject(0);
                                    if (whomToObject.has("filter")) {
                                        InAppManager.setFilter(InAppManager.this, whomToObject.getString("filter"));
                                    }

                                    if (whomToObject.has("operator")) {
                                        InAppManager.setOperator(InAppManager.this, whomToObject.getString("operator"));
                                    }

                                    if (whomToObject.has("value")) {
                                        InAppManager.setValue(InAppManager.this, whomToObject.getString("value"));
                                    }
                                } else {
                                    InAppManager.setFilter(InAppManager.this, "");
                                    InAppManager.setOperator(InAppManager.this, "");
                                    InAppManager.setValue(InAppManager.this, "");
                                }
                            }

                            // Read as an integer defaulting to 0 and stored as text; matching
                            // parses it back, and 0 means no hold-out.
                            String controlGroup = String.valueOf(ruleObject.optInt("controlGroup", 0));
                            if (ruleObject.has("whatTo")) {
                                InAppManager.setWhatTo(InAppManager.this, ruleObject.getString("whatTo"));
                            }

                            // Reset for every rule, so a rule without whenTo parts gets spentTime
                            // "0", campaign "no" and empty window and frequency fields.
                            InAppManager.setSpentTime(InAppManager.this, "0");
                            InAppManager.setCampaign(InAppManager.this, "no");
                            InAppManager.setTo(InAppManager.this, "");
                            InAppManager.setFrom(InAppManager.this, "");
                            InAppManager.setDays(InAppManager.this, "");
                            InAppManager.setFrequency(InAppManager.this, "");
                            InAppManager.setFrequencyType(InAppManager.this, "");
                            InAppManager.setModifiedDate(InAppManager.this, "");
                            if (ruleObject.has("whenTo")) {
                                whomToObject = ruleObject.getJSONObject("whenTo");
                                if (whomToObject.has("spentTime")) {
                                    InAppManager.setSpentTime(InAppManager.this, whomToObject.getString("spentTime"));
                                }

                                JSONObject whenToObject;
                                // The presence of a campaign object alone switches campaign to
                                // "yes"; any of to, from or days that it lacks stays an empty
                                // string.
                                if (whomToObject.has("campaign")) {
                                    InAppManager.setCampaign(InAppManager.this, "yes");
                                    whenToObject = whomToObject.getJSONObject("campaign");
                                    if (whenToObject.has("to")) {
                                        InAppManager.setTo(InAppManager.this, whenToObject.getString("to"));
                                    }

                                    if (whenToObject.has("from")) {
                                        InAppManager.setFrom(InAppManager.this, whenToObject.getString("from"));
                                    }

                                    if (whenToObject.has("days")) {
                                        InAppManager.setDays(InAppManager.this, whenToObject.getString("days"));
                                    }
                                }

                                // The three frequency keys are taken only as a set; if any one is
                                // missing, all three stay empty and shouldShowForFrequency treats
                                // the rule as uncapped.
                                if (whomToObject.has("frequency") && whomToObject.has("frequencyType") && whomToObject.has("modifiedDate")) {
                                    InAppManager.setFrequency(InAppManager.this, whomToObject.getString("frequency"));
                                    InAppManager.setFrequencyType(InAppManager.this, whomToObject.getString("frequencyType"));
                                    InAppManager.setModifiedDate(InAppManager.this, whomToObject.getString("modifiedDate"));
                                }
                            }

                            // Every value is stored as a string; the matching loops later parse
                            // spentTime, controlGroup, whereTo and eventList as integers.
                            ruleMapping.put("id", InAppManager.getRuleId(InAppManager.this));
                            ruleMapping.put("whereTo", InAppManager.getWhereTo(InAppManager.this));
                            ruleMapping.put("everyone", InAppManager.getEveryone(InAppManager.this));
                            ruleMapping.put("eventList", InAppManager.getEventList(InAppManager.this));
                            ruleMapping.put("eventName", InAppManager.getEventName(InAppManager.this));
                            ruleMapping.put("filter", InAppManager.getFilter(InAppManager.this));
                            ruleMapping.put("operator", InAppManager.getOperator(InAppManager.this));
                            ruleMapping.put("value", InAppManager.getValue(InAppManager.this));
                            ruleMapping.put("whatTo", InAppManager.getWhatTo(InAppManager.this));
                            ruleMapping.put("toDate", InAppManager.getToDate(InAppManager.this));
                            ruleMapping.put("fromDate", InAppManager.getFromDate(InAppManager.this));
                            ruleMapping.put("spentTime", InAppManager.getSpentTime(InAppManager.this));
                            ruleMapping.put("campaign", InAppManager.getCampaign(InAppManager.this));
                            ruleMapping.put("to", InAppManager.getTo(InAppManager.this));
                            ruleMapping.put("from", InAppManager.getFrom(InAppManager.this));
                            ruleMapping.put("days", InAppManager.getDays(InAppManager.this));
                            ruleMapping.put("frequency", InAppManager.getFrequency(InAppManager.this));
                            ruleMapping.put("frequencyType", InAppManager.getFrequencyType(InAppManager.this));
                            ruleMapping.put("modifiedDate", InAppManager.getModifiedDate(InAppManager.this));
                            ruleMapping.put("controlGroup", controlGroup);
                            // Keyed by rule id, so a later rule with a duplicate id replaces the
                            // earlier one.
                            InAppManager.this.ruleMap.put(InAppManager.getRuleId(InAppManager.this), ruleMapping);
                        }
                    } catch (JSONException e) {
                        Log.e("SmartechEngage", "Json parsing error: " + e.getMessage());
                        InAppManager.this.ruleMap = null;
                    }
                } else {
                    Log.e("SmartechEngage", "Couldn't get json from server.");
                    setDisplayEnabled(false);
                    InAppManager.this.ruleMap = null;
                }

                return null;
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            return fetchRulesFromServer(params);
        }

        /**
         * On the main thread: a null ruleMap keeps the stored list. Otherwise Gson writes the map
         * as a JSON object keyed by rule id, and commit writes synchronously, so a scan right
         * after reads the new list. Setting popupShowing then blocks further downloads until
         * refreshRulesIfStale clears it.
         */
        public void saveRulesToPrefs(Void result) {
            super.onPostExecute(result);
            if (InAppManager.this.ruleMap == null) {
                return;
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(InAppManager.this.getAppContext());
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            String json = gson.toJson(InAppManager.this.ruleMap);
            editor.putString("InAppRuleList", json);
            editor.commit();
            Log.d("SmartechEngage", "Done Rule stored " + json);
            InAppManager.setPopupShowing(true);
            InAppManager.setShouldFetchRules(false);
        }
    }

    /**
     * Static bridge called from the delayed runnable posted in onActivityStarted.
     */
    public static void processEventRules(InAppManager manager,Activity activity) {
        manager.matchEventNameRules(activity);
    }

    /**
     * Scans stored rules whose eventName equals the current event name and posts at most one
     * popup. tabTime (HH:mm) feeds the weekday-and-time window. serverTime uses the same
     * dd-MM-yyyy HH:mm:ss layout as the converted rule dates, so all three parse into Dates that
     * compare at second precision.
     */
    private void matchEventNameRules(final Activity activity) {
        final long currentTimestamp = System.currentTimeMillis();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getAppContext());
        String jsonRules = prefs.getString("InAppRuleList", null);
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat SDF2 = new SimpleDateFormat("HH:mm");
        String tabTime = SDF2.format(c.getTime());
        c.getTimeZone();
        SimpleDateFormat SDF3 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        final String serverTime = SDF3.format(c.getTime());

        try {
            JSONObject ruleObject = new JSONObject(jsonRules);
            Iterator<String> iterator = ruleObject.keys();
            ArrayList<Integer> ruleIds = new ArrayList<>();

            // Keys must be numeric rule ids; a non-numeric key throws NumberFormatException, which
            // reaches the outer catch and ends the scan before any rule is tried.
            while(iterator.hasNext()) {
                String key = iterator.next();
                ruleIds.add(Integer.parseInt(key));
            }

            // Descending order: keys "3", "12" and "7" are tried as 12, 7, 3, so the highest id
            // wins when several rules match.
            Collections.sort(ruleIds, Collections.reverseOrder());

            for(int i = 0; i < ruleIds.size(); ++i) {
                // This catch covers only JSONException, so a missing attribute skips just this
                // rule; number or date parse errors fall through to the outer catch and end the
                // whole scan.
                try {
                    int ruleNumber = ruleIds.get(i);
                    Object ruleValues = ruleObject.get(String.valueOf(ruleNumber));
                    JSONObject jsonObject = new JSONObject(ruleValues.toString());
                    String eventName = getCurrentEventName();
                    String fromDateText;
                    String serverDate;
                    if (eventName.equalsIgnoreCase(jsonObject.optString("eventName"))) {
                        // toDate is converted to local time; serverDate is also passed to
                        // frequency capping as the end of the campaign period.
                        serverDate = this.convertServerDate(jsonObject.getString("toDate"));
                        fromDateText = this.convertServerDate(jsonObject.getString("fromDate"));

                        // a date parse failure ends the whole scan through the outer catch
                        Date toDate = SDF3.parse(serverDate);
                        Date fromDate = SDF3.parse(fromDateText);
                        Date currentDate = SDF3.parse(serverTime);
                        String day = DateFormat.format("EEEE", c).toString();
                        int resultFrom = fromDate.compareTo(currentDate);
                        // Both bounds are strict: with fromDate at 10:00:00 and toDate at 18:00:00
                        // local time, a check at exactly 10:00:00 fails. Outside the window,
                        // audienceMatched is forced false.
                        if (resultFrom < 0 && toDate.compareTo(currentDate) > 0) {
                            if (jsonObject.getString("everyone").equals("everyone")) {
                                audienceMatched = true;
                            } else if (jsonObject.getString("everyone").equals("new")) {
                                String rule = getUserProfileJson();
                                audienceMatched = this.matchesUserFilter(jsonObject, rule);
                            }
                        } else {
                            audienceMatched = false;
                        }

                        // spentTime is compared in milliseconds with the time since the last
                        // resume. With spentTime "5000" and a resume 3,200 ms ago, the rule fails
                        // this pass and can only match in a later evaluation.
                        int dur = Integer.parseInt(jsonObject.getString("spentTime"));
                        long timeSpent;
                        if (dur > 0) {
                            timeSpent = currentTimestamp - sessionStartTime;
                            if (timeSpent < (long)dur) {
                                spentTimeMet = false;
                            } else {
                                spentTimeMet = true;
                            }
                        } else {
                            spentTimeMet = true;
                        }

                        // With campaign "yes", a rule matches when days contains today's weekday
                        // name and the time is inside the window. If days is non-empty but either
                        // test fails, it does not match, and if days is empty it matches at any
                        // time. For example, days "Monday,Friday" on a Friday at 12:30 with a
                        // window from 09:00 to 18:00 matches. The weekday name comes from the
                        // device locale.
                        campaignMatched = false;
                        if (audienceMatched && spentTimeMet) {
                            if (jsonObject.getString("campaign").equals("yes")) {
                                if (jsonObject.getString("days").contains(day) && isWithinTimeRange(tabTime, jsonObject.getString("to"), jsonObject.getString("from"))) {
                                    campaignMatched = true;
                                } else if (jsonObject.getString("days") != null && !jsonObject.getString("days").equals("")) {
                                    campaignMatched = false;
                                } else {
                                    campaignMatched = true;
                                }
                            } else if (jsonObject.getString("campaign").equals("no")) {
                                campaignMatched = true;
                            }
                        }

                        // The hold-out is drawn only for rules that would otherwise show; a
                        // held-out user leaves this block with audienceMatched false.
                        if (audienceMatched && campaignMatched) {
                            int controlGroupProb = Integer.parseInt(jsonObject.getString("controlGroup"));
                            audienceMatched = checkControlGroup(ruleNumber, controlGroupProb);
                        }

                        // The frequency fields are loaded into the instance fields before
                        // shouldShowForFrequency reads them, and an empty frequency becomes "0",
                        // meaning uncapped.
                        if (campaignMatched) {
                            if (audienceMatched) {
                                frequencyType = jsonObject.getString("frequencyType");
                                frequency = jsonObject.getString("frequency").equals("") ? "0" : jsonObject.getString("frequency");
                                modifiedDate = jsonObject.getString("modifiedDate");
                                // A rule that passes the cap posts the popup at its whereTo
                                // position and returns, so each scan shows at most one popup; a
                                // capped rule is logged and the next lower id is tried.
                                if (this.shouldShowForFrequency(String.valueOf(ruleNumber), serverDate)) {
                                    Log.d("SmartechEngage", "Rule " + ruleIds.get(i) + " matched ");
                                    this.showRuleOnMainThread(activity, Integer.parseInt(jsonObject.getString("whereTo")), jsonObject);
                                    ruleObject.remove(String.valueOf(ruleNumber));
                                    return;
                                }

                                Log.d("SmartechEngage", "Rule " + ruleNumber + " not matched : " + Integer.parseInt(jsonObject.getString("whereTo")) + "   ");
                            } else if (controlGroupActive) {
                                this.trackInAppView(jsonObject);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.d("SmartechEngage", "Fetching Value for Key " + ruleIds.get(i) + " Failed ");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SmartechEngage", "JSON Fetching failed: " + e.getMessage());
        }
    }

    /**
     * Same pipeline as matchEventNameRules, but a rule qualifies when its eventList, parsed as an
     * integer, equals the current event type. The "new" audience is checked field by field through
     * evaluateUserFilter.
     */
    public void matchEventTypeRules(final Activity activity) {
        final long currentTimestamp = System.currentTimeMillis();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getAppContext());
        String jsonRules = prefs.getString("InAppRuleList", null);
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat SDF2 = new SimpleDateFormat("HH:mm");
        String tabTime = SDF2.format(c.getTime());
        c.getTimeZone();
        SimpleDateFormat SDF3 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        final String serverTime = SDF3.format(c.getTime());

        try {
            JSONObject ruleObject = new JSONObject(jsonRules);
            Iterator<String> iterator = ruleObject.keys();
            ArrayList<Integer> ruleIds = new ArrayList<>();

            while(iterator.hasNext()) {
                String key = iterator.next();
                ruleIds.add(Integer.parseInt(key));
            }

            Collections.sort(ruleIds, Collections.reverseOrder());

            for(int i = 0; i < ruleIds.size(); i++) {
                try {
                    int ruleNumber = ruleIds.get(i);
                    Object ruleValues = ruleObject.get(String.valueOf(ruleNumber));
                    JSONObject jsonObject = new JSONObject(ruleValues.toString());
                    String serverDate;
                    String fromDateText;
                    // eventList is parsed as an integer, so a non-numeric value, including an
                    // empty one, throws NumberFormatException into the outer catch and ends the
                    // scan.
                    if (getCurrentEventType() == Integer.parseInt(jsonObject.getString("eventList"))) {
                        // Event type 20 clears refreshPending, so later activity starts no longer
                        // trigger an evaluation unless newSession is set.
                        if (getCurrentEventType() == 20) {
                            setRefreshPending(false);
                        }

                        serverDate = this.convertServerDate(jsonObject.getString("toDate"));
                        fromDateText = this.convertServerDate(jsonObject.getString("fromDate"));

                        // a date parse failure ends the whole scan through the outer catch
                        Date toDate = SDF3.parse(serverDate);
                        Date fromDate = SDF3.parse(fromDateText);
                        Date currentDate = SDF3.parse(serverTime);
                        String day = DateFormat.format("EEEE", c).toString();
                        int resultFrom = fromDate.compareTo(currentDate);
                        if (resultFrom < 0 && toDate.compareTo(currentDate) > 0) {
                            if (jsonObject.getString("everyone").equals("everyone")) {
                                audienceMatched = true;
                            } else if (jsonObject.getString("everyone").equals("new")) {
                                String filterType = jsonObject.getString("filter");
                                String operator = jsonObject.getString("operator");
                                String value = jsonObject.getString("value");
                                // The previous audienceMatched is passed as a fallback and is
                                // returned unchanged when no profile element contains the filter
                                // key.
                                audienceMatched = this.evaluateUserFilter(filterType, operator, value, audienceMatched);
                            }
                        } else {
                            audienceMatched = false;
                        }

                        int dur = Integer.parseInt(jsonObject.getString("spentTime"));
                        long timeSpent;
                        if (dur > 0) {
                            timeSpent = currentTimestamp - sessionStartTime;
                            if (timeSpent < (long)dur) {
                                spentTimeMet = false;
                            } else {
                                spentTimeMet = true;
                            }
                        } else {
                            spentTimeMet = true;
                        }

                        campaignMatched = false;
                        if (audienceMatched && spentTimeMet) {
                            if (jsonObject.getString("campaign").equals("yes")) {
                                if (jsonObject.getString("days").contains(day) && isWithinTimeRange(tabTime, jsonObject.getString("to"), jsonObject.getString("from"))) {
                                    campaignMatched = true;
                                } else if (jsonObject.getString("days") != null && !jsonObject.getString("days").equals("")) {
                                    campaignMatched = false;
                                } else {
                                    campaignMatched = true;
                                }
                            } else if (jsonObject.getString("campaign").equals("no")) {
                                campaignMatched = true;
                            }
                        }

                        if (audienceMatched && campaignMatched) {
                            int controlGroupProb = Integer.parseInt(jsonObject.getString("controlGroup"));
                            audienceMatched = checkControlGroup(ruleNumber, controlGroupProb);
                        }

                        if (campaignMatched) {
                            if (audienceMatched) {
                                frequencyType = jsonObject.getString("frequencyType");
                                frequency = jsonObject.getString("frequency").equals("") ? "0" : jsonObject.getString("frequency");
                                modifiedDate = jsonObject.getString("modifiedDate");
                                if (this.shouldShowForFrequency(String.valueOf(ruleNumber), serverDate)) {
                                    Log.d("SmartechEngage", "Rule " + ruleIds.get(i) + " matched ");
                                    this.showRuleOnMainThread(activity, Integer.parseInt(jsonObject.getString("whereTo")), jsonObject);
                                    ruleObject.remove(String.valueOf(ruleNumber));
                                    return;
                                }

                                Log.d("SmartechEngage", "Rule " + ruleNumber + " not matched : " + Integer.parseInt(jsonObject.getString("whereTo")) + "   ");
                            } else if (controlGroupActive) {
                                this.trackInAppView(jsonObject);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.d("SmartechEngage", "Fetching Value for Key " + ruleIds.get(i) + " Failed ");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SmartechEngage", "JSON Fetching failed: " + e.getMessage());
        }
    }

    /**
     * Walks the "payload" array of the profile JSON and tests every element that has the filter
     * key. There is no break, so the last such element decides the result. A JSONException is
     * logged and returns whatever result was reached so far, starting from b.
     */
    public Boolean evaluateUserFilter(String filter, String operator, String value, Boolean b) {
        Boolean isMatched = b;
        String jsonRules = getUserProfileJson();

        try {
            JSONObject ruleObject = new JSONObject(jsonRules);
            JSONArray partControlArray = ruleObject.getJSONArray("payload");

            for(int i = 0; i < partControlArray.length(); ++i) {
                JSONObject jsonObject = partControlArray.getJSONObject(i);
                if (jsonObject.has(filter)) {
                    String profileKey = jsonObject.getString(filter);
                    String dataType;
                    // Keys prefixed "s^" compare as text; any other key, for example "i^age",
                    // compares as a number through compareNumbers.
                    if (Pattern.matches("^s\\^.*$", filter)) {
                        dataType = "String";
                    } else {
                        dataType = "Integer";
                    }

                    if (dataType.equals("String")) {
                        isMatched = this.matchesRegex(operator, profileKey, value);
                    } else {
                        isMatched = this.compareNumbers(operator, profileKey, value);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("SmartechEngage", "Json parsing error: " + e.getMessage());
        }

        return isMatched;
    }

    /**
     * Both sides are lowercased. "!" means the profile value must not contain the value. Otherwise
     * "^x$" requires a full regex match, "^x" a regex match at the start, "x$" a regex match at
     * the end, and anything else a plain substring test. For example, "^ab" against "abc" becomes
     * Pattern.matches("^ab.*$", "abc"), which is true.
     */
    private boolean matchesRegex(String operator, String actualValue, String regex) {
        actualValue = actualValue.toLowerCase();
        regex = regex.toLowerCase();
        if (operator.equals("!")) {
            return !actualValue.contains(regex);
        } else {
            // The value is compiled as a regular expression by these Pattern.matches calls in
            // every non-"!" case, even when the final test is a plain substring check.
            Boolean bothMacthes = Pattern.matches("^\\^.*.\\$$", regex);
            Boolean startsMatch = Pattern.matches(regex, actualValue);
            Boolean endsMatch = Pattern.matches("^\\^.*$", regex);
            Boolean isMatched;
            if (bothMacthes) {
                isMatched = startsMatch;
            } else if (endsMatch) {
                isMatched = Pattern.matches(regex + ".*$", actualValue);
            } else {
                endsMatch = Pattern.matches("^.*\\$$", regex);
                if (endsMatch) {
                    isMatched = Pattern.matches("^.*" + regex, actualValue);
                } else {
                    isMatched = actualValue.contains(regex);
                }
            }

            return Boolean.valueOf(isMatched);
        }
    }

    /**
     * The first switch maps the operator to an index: the case labels are String hash codes, and
     * the equals check inside each case confirms the exact text. The second switch compares both
     * sides as floats. For example, profile "21.5" with ">=" and value "18" gives true. An unknown
     * operator such as "=" gives false, and non-numeric input throws NumberFormatException to the
     * caller.
     */
    private boolean compareNumbers(String operator, String realValue, String expectedValue) {
        int operatorIndex = -1;
        switch(operator.hashCode()) {
            case 60:
                if (operator.equals("<")) {
                    operatorIndex = 2;
                }
                break;
            case 62:
                if (operator.equals(">")) {
                    operatorIndex = 3;
                }
                break;
            case 1084:
                if (operator.equals("!=")) {
                    operatorIndex = 1;
                }
                break;
            case 1921:
                if (operator.equals("<=")) {
                    operatorIndex = 4;
                }
                break;
            case 1952:
                if (operator.equals("==")) {
                    operatorIndex = 0;
                }
                break;
            case 1983:
                if (operator.equals(">=")) {
                    operatorIndex = 5;
                }
                break;
            default:
                operatorIndex = -1;
        }

        switch(operatorIndex) {
            case 0:
                return Float.parseFloat(realValue) == Float.parseFloat(expectedValue);
            case 1:
                return Float.parseFloat(realValue) != Float.parseFloat(expectedValue);
            case 2:
                return Float.parseFloat(realValue) < Float.parseFloat(expectedValue);
            case 3:
                return Float.parseFloat(realValue) > Float.parseFloat(expectedValue);
            case 4:
                return Float.parseFloat(realValue) <= Float.parseFloat(expectedValue);
            case 5:
                return Float.parseFloat(realValue) >= Float.parseFloat(expectedValue);
            default:
                return false;
        }
    }

    /**
     * Reads a UTC timestamp in yyyy-MM-dd'T'HH:mm:ss and reformats it in the device zone as
     * dd-MM-yyyy HH:mm:ss, so in a UTC+05:30 zone the clock time moves forward by five and a half
     * hours. A parse failure is only printed.
     */
    private String convertServerDate(String date) {
        SimpleDateFormat SimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = null;

        try {
            date1 = SimpleDateFormat1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat SimpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat2.setTimeZone(TimeZone.getDefault());
        return SimpleDateFormat2.format(date1);
    }

    /**
     * Builds a JavaScript-enabled WebView that exposes a click and close bridge, loads the rule's
     * page, wraps it in a PopupWindow sized by position, shows it over the activity's decor view,
     * reports the view and dims the content behind it. Every exception is only printed, and the
     * frequency count has already been consumed before this runs.
     */
    public void showInAppPopup(final Activity activity, int position, final JSONObject rule) {
        if (isInAppEnabled()) {
            try {
                WindowManager wm = (WindowManager)this.appContext.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getWidth();
                wm.getDefaultDisplay().getHeight();
                LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int resourceId = this.appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    this.appContext.getResources().getDimensionPixelSize(resourceId);
                }

                getNavigationBarHeight();
                final WebView webView = new WebView(activity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // Exposed to the page as "jse"; rule and activity are captured from the enclosing
                // call, so each popup reports its own rule id.
                class JsInterface {
                    public Context context;
                    public WebView webView;

                    public JsInterface(Context context, WebView webView) {
                        this.context = context;
                        this.webView = webView;
                    }

                    /**
                     * Called from page JavaScript on a click: reports code 42 with the clicked
                     * target and the rule id, then opens the target with ACTION_VIEW.
                     */
                    @JavascriptInterface
                    public void intentAction(String value, String value1) {
                        JSONObject core_object = new JSONObject();
                        JSONArray payloadArray = new JSONArray();
                        JSONObject payload_Object = new JSONObject();

                        try {
                            core_object.put("s^smt-c2a", value);
                            core_object.put("i^mid", rule.getInt("id"));
                            payloadArray.put(core_object);
                            payload_Object.put("payload", payloadArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            payload_Object.put("payload", payloadArray);
                            NetcoreSDK.track(this.context, 42, payload_Object.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An SMS link such as "sms:123&body=Hi" becomes "sms:123?body=Hi", so the
                        // body is passed as a query parameter; other targets pass through
                        // unchanged.
                        String modifiedUrl = value;
                        if (value.matches("sms:[0-9]*.&body=(?s:.)*")) {
                            modifiedUrl = value.replaceAll("\\&body", "\\?body");
                        }

                        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(modifiedUrl));
                        activity.startActivity(browserIntent);
                    }

                    /**
                     * JavaScript bridge calls do not arrive on the UI thread, so the view changes
                     * are posted there before the popup is hidden, dismissed and reported with
                     * code 43.
                     */
                    @JavascriptInterface
                    public void closeAction(String value) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                JSONObject core_object = new JSONObject();
                                JSONArray payloadArray = new JSONArray();
                                JSONObject payload_Object = new JSONObject();

                                try {
                                    core_object.put("i^mid", rule.getInt("id"));
                                    payloadArray.put(core_object);
                                    payload_Object.put("payload", payloadArray);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                JsInterface.this.webView.setVisibility(View.GONE);
                                InAppManager.getPopupWindow(InAppManager.this).dismiss();

                                try {
                                    payload_Object.put("payload", payloadArray);
                                    NetcoreSDK.track(JsInterface.this.context, 43, payload_Object.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
                webView.addJavascriptInterface(new JsInterface(activity, webView), "jse");
                webView.setBackgroundColor(0);
                // After each load, the popup is dismissed unless the page title equals the
                // expected title, so an error page or some other page is not left on screen.
                webView.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (!view.getTitle().equals("Smartech InAppEngage")) {
                            InAppManager.getPopupWindow(InAppManager.this).dismiss();
                        }
                    }
                });
                // whatTo is appended as the raw query string of the base URL.
                final String customer_url = rule.getString("whatTo");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        webView.loadUrl(InAppManager.getInAppBaseUrl() + "?" + customer_url);
                    }
                });
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int popHeight = displaymetrics.heightPixels;
                int popWidth = displaymetrics.widthPixels;
                // -1 is MATCH_PARENT. On a 1080×1920 screen, position 1 gives a 1080×384 banner at
                // the top and position 2 the same banner at the bottom. Position 3 gives a centred
                // 972×1728 box, position 4 a centred 972×960 box, and position 5 full screen; any
                // other value falls back to the bottom banner. The true flag makes the popup
                // focusable.
                switch(position) {
                    case 1:
                        this.popupWindow = new PopupWindow(webView, -1, popHeight / 5, true);
                        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        this.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                        break;
                    case 2:
                        this.popupWindow = new PopupWindow(webView, -1, popHeight / 5, true);
                        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        this.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        break;
                    case 3:
                        this.popupWindow = new PopupWindow(webView, popWidth - popWidth / 10, popHeight - popHeight / 10, true);
                        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        this.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        break;
                    case 4:
                        this.popupWindow = new PopupWindow(webView, popWidth - popWidth / 10, popHeight / 2, true);
                        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        this.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        break;
                    case 5:
                        this.popupWindow = new PopupWindow(webView, -1, -1, true);
                        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        this.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        break;
                    default:
                        this.popupWindow = new PopupWindow(webView, -1, popHeight / 5, true);
                        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        this.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }

                // The dim must come after showAtLocation, because setPopupDimAmount edits the
                // layout of the popup's attached window.
                this.trackInAppView(rule);
                setPopupDimAmount(this.popupWindow, 0.5F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * Accessor used by the bridge and the WebViewClient; it returns null until the first popup is
     * created.
     */
    public static PopupWindow getPopupWindow(InAppManager u) {
        return u.popupWindow;
    }

    /**
     * Builds the key that marks when a cap resets. "session" uses the session id stored in another
     * private preferences file. "day" uses the current day followed by 235959, the end of that day
     * in timestampFormat. "campaign" reformats the rule's end date into timestampFormat. Any other
     * type, or a parse error, yields an empty string.
     */
    private String getFrequencyKey(String timestamp, String tomorrowTimestamp) {
        String getFreqRemparesKey = "";

        try {
            String frequencyTypeValue = frequencyType;
            byte typeIndex = -1;
            // The case labels are String hash codes, and the equals check in each case confirms
            // the exact type name before typeIndex is set.
            switch(frequencyTypeValue.hashCode()) {
                case 99228:
                    if (frequencyTypeValue.equals("day")) {
                        typeIndex = 1;
                    }
                    break;
                case 1984987798:
                    if (frequencyTypeValue.equals("session")) {
                        typeIndex = 0;
                    }
                    break;
                case -139919088:
                    if (frequencyTypeValue.equals("campaign")) {
                        typeIndex = 2;
                    }
            }

            switch(typeIndex) {
                case 0:
                    getFreqRemparesKey = this.appContext.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE).getString("sessionid", null);
                    break;
                case 1:
                    getFreqRemparesKey = this.dayFormat.format(this.timestampFormat.parse(timestamp));
                    getFreqRemparesKey = getFreqRemparesKey + "235959";
                    break;
                case 2:
                    Date d = this.dateTimeFormat.parse(tomorrowTimestamp);
                    timestamp = this.timestampFormat.format(d);
                    getFreqRemparesKey = timestamp;
            }
        } catch (ParseException e) {
            Log.d("SmartechEngage", "Date Parsing Exception" + e);
        }

        return getFreqRemparesKey;
    }

    /**
     * Stores the count minus one because the record is written as the popup is about to show; with
     * frequency 3 the first show stores "2". The whole map is rewritten under "InAppHash" and
     * committed synchronously.
     */
    private void saveFrequencyRecord(String ruleId, int frequencyInt, String timestamp, String tomorrowTimestamp, String modifiedDate, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        ArrayList<String> val = new ArrayList<>();
        val.add(0, String.valueOf(frequencyInt - 1));
        val.add(1, this.getFrequencyKey(timestamp, tomorrowTimestamp));
        val.add(2, frequencyType);
        val.add(3, modifiedDate);
        frequencyRecords.put(Integer.parseInt(ruleId), val);
        String frequencyJson = (new Gson()).toJson(frequencyRecords);
        editor.putString("InAppHash", frequencyJson);
        editor.commit();
    }

    /**
     * freqType, existingTimestamp, frequencyCount and modDate come from the stored record, while
     * the modifiedDate field holds the current rule's value. A changed modifiedDate starts a fresh
     * record and shows the popup. For "session", a matching session id keeps counting down and a
     * new session starts fresh. For other types, a stored reset key still later than now keeps
     * counting down, and an expired one starts fresh.
     */
    private boolean updateFrequencyRecord(String ruleId, String timestamp, String tomorrowTimestamp, String existingTimestamp, String freqType, int frequencyCount, String modDate, boolean isShown, SharedPreferences prefs) {
        boolean show = true;
        if (modifiedDate.equals(modDate)) {
            try {
                if (freqType.equals("session")) {
                    if (existingTimestamp.equals(this.getFrequencyKey(timestamp, tomorrowTimestamp))) {
                        frequencyRecords.remove(ruleId);
                        return this.persistFrequencyRecord(ruleId, timestamp, tomorrowTimestamp, frequencyCount, modDate, prefs, isShown);
                    } else {
                        frequencyRecords.remove(ruleId);
                        this.saveFrequencyRecord(ruleId, Integer.parseInt(frequency), timestamp, tomorrowTimestamp, modifiedDate, prefs);
                    }
                } else {
                    Date existingTime = this.timestampFormat.parse(existingTimestamp);
                    Date currentTime = this.timestampFormat.parse(timestamp);
                    if (existingTime.after(currentTime)) {
                        frequencyRecords.remove(ruleId);
                        return this.persistFrequencyRecord(ruleId, timestamp, tomorrowTimestamp, frequencyCount, modDate, prefs, isShown);
                    } else {
                        frequencyRecords.remove(ruleId);
                        this.saveFrequencyRecord(ruleId, Integer.parseInt(frequency), timestamp, tomorrowTimestamp, modifiedDate, prefs);
                    }
                }
            } catch (ParseException e) {
                // A parse failure returns the caller's isShown, which is false here, so the popup
                // is skipped and the record left as it was.
                show = isShown;
                Log.d("SmartechEngage", "Parsing failed due to: " + e);
            }
        } else {
            frequencyRecords.remove(ruleId);
            this.saveFrequencyRecord(ruleId, Integer.parseInt(frequency), timestamp, tomorrowTimestamp, modifiedDate, prefs);
        }

        return show;
    }

    /**
     * A remaining count above zero is saved decremented and allows the show. At zero, the map is
     * rewritten unchanged and the show is refused until updateFrequencyRecord starts a fresh
     * record.
     */
    private boolean persistFrequencyRecord(String ruleId, String timestamp, String tomorrowTimestamp, int frequencyCount, String modDate, SharedPreferences prefs, boolean isShown) {
        boolean show;
        SharedPreferences.Editor editor = prefs.edit();
        if (frequencyCount > 0) {
            this.saveFrequencyRecord(ruleId, frequencyCount, timestamp, tomorrowTimestamp, modDate, prefs);
            show = true;
        } else {
            show = false;
            String frequencyJson = (new Gson()).toJson(frequencyRecords);
            editor.putString("InAppHash", frequencyJson);
            editor.commit();
        }
        return show;
    }

    /**
     * With an empty type or a frequency of 0 the rule always shows. With frequency 3 and type
     * "day", the first show stores 2, the second 1 and the third 0, and the fourth call that day
     * returns false. An error while reading the stored JSON is logged and returns false.
     */
    private boolean shouldShowForFrequency(String ruleId, String tomorrowTimestamp) {
        int frequencyInt = Integer.parseInt(frequency);
        // Rebuilt from preferences on every call, so "InAppHash" is the only lasting record of
        // shows.
        frequencyRecords = new HashMap<>();
        boolean isShown = false;
        if (!frequencyType.equals("") && Integer.parseInt(frequency) != 0) {
            String timestamp = this.timestampFormat.format(new Date());
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getAppContext());
            String previousFrequencyJson = prefs.getString("InAppHash", null);
            if (previousFrequencyJson != null && !previousFrequencyJson.equals("")) {
                isShown = false;

                try {
                    JSONObject frequencyJsonO = new JSONObject(previousFrequencyJson);
                    Iterator<String> iterator2 = frequencyJsonO.keys();

                    while(iterator2.hasNext()) {
                        String key2 = iterator2.next();
                        int newRuleInt = Integer.parseInt(key2);
                        Object values2 = frequencyJsonO.get(String.valueOf(newRuleInt));
                        JSONArray vals = new JSONArray(values2.toString());
                        int frequencyCount = Integer.parseInt(vals.getString(0));
                        String getFreqRemparesKey = vals.getString(1);
                        String getFreqType = vals.getString(2);
                        String getFreqModifiedDate = vals.getString(3);
                        ArrayList<String> freqs = new ArrayList<>();
                        freqs.add(0, String.valueOf(frequencyCount));
                        freqs.add(1, getFreqRemparesKey);
                        freqs.add(2, getFreqType);
                        freqs.add(3, getFreqModifiedDate);
                        frequencyRecords.put(newRuleInt, freqs);
                    }

                    boolean newRule = true;
                    Iterator<Map.Entry<Integer, ArrayList>> entryIterator = frequencyRecords.entrySet().iterator();

                    while(entryIterator.hasNext()) {
                        Map.Entry<Integer, ArrayList> item = entryIterator.next();
                        if (item.getKey().intValue() == Integer.parseInt(ruleId)) {
                            newRule = false;
                            ArrayList newRuleArray = item.getValue();
                            int frequencyCount = Integer.parseInt((String)newRuleArray.get(0));
                            isShown = this.updateFrequencyRecord(ruleId, timestamp, tomorrowTimestamp, (String)newRuleArray.get(1), (String)newRuleArray.get(2), frequencyCount, (String)newRuleArray.get(3), isShown, prefs);
                        }
                    }

                    if (newRule) {
                        isShown = true;
                        this.saveFrequencyRecord(ruleId, Integer.parseInt(frequency), timestamp, tomorrowTimestamp, modifiedDate, prefs);
                    }
                } catch (Exception e) {
                    Log.d("SmartechEngage", "Frequency Capping Failed due to: " + e);
                }
            } else {
                this.saveFrequencyRecord(ruleId, frequencyInt, timestamp, tomorrowTimestamp, modifiedDate, prefs);
                isShown = true;
            }
        } else {
            isShown = true;
        }

        return isShown;
    }

    // Supports "key", "object.key", "array[]" and "array[].key" paths
    private List<String> extractJsonValues(JSONObject jsonObject, String key) {
        // "tags[]" returns every array element as a string, blanks included. "orders[].sku"
        // returns each object's non-blank sku, taking the inner key after the first dot.
        // "address.city" reads one nested level, and a plain key reads the top level. A missing
        // array or object throws inside the try, so the list comes back empty.
        List<String> resultList = new ArrayList<>();

        try {
            if (key.endsWith("[]")) {
                JSONArray keyList = jsonObject.optJSONArray(key.substring(0, key.indexOf("[")));

                for(int i = 0; i < keyList.length(); ++i) {
                    resultList.add(keyList.optString(i));
                }
            } else if (key.contains("[]")) {
                String arrayName = key.substring(0, key.indexOf("["));
                String indexKey = key.substring(key.indexOf(".") + 1, key.length());
                JSONArray keyList = jsonObject.optJSONArray(arrayName);

                for(int i = 0; i < keyList.length(); ++i) {
                    JSONObject arrayObject = keyList.getJSONObject(i);
                    String keyValue = arrayObject.optString(indexKey);
                    if (!keyValue.trim().isEmpty()) {
                        resultList.add(keyValue);
                    }
                }
            } else if (key.contains(".")) {
                int index = key.indexOf(".");
                String nestedObjectKey = key.substring(0, index);
                String nestedKey = key.substring(index + 1, key.length());
                JSONObject keyObject = jsonObject.optJSONObject(nestedObjectKey);
                String keyValue = keyObject.optString(nestedKey);
                if (!keyValue.trim().isEmpty()) {
                    resultList.add(keyValue);
                }
            } else {
                String value = jsonObject.optString(key);
                if (!value.trim().isEmpty()) {
                    resultList.add(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultList;
    }

    /**
     * Returns true when any value found at the rule's filter path passes the operator test,
     * stopping at the first success. Any exception, such as an unparsable profile, yields false.
     */
    private boolean matchesUserFilter(JSONObject rules, String jsonResponse) {
        boolean result = false;

        try {
            String operator = rules.optString("operator");
            String value = rules.optString("value");
            String filterKey = rules.optString("filter");
            // Strips everything up to the first "^", so "s^address.city" gives "address.city"; a
            // key without "^" is used whole, because indexOf returns -1.
            String ruleKey = filterKey.substring(filterKey.indexOf("^") + 1, filterKey.length());
            JSONObject partControlObject = new JSONObject(jsonResponse);
            JSONObject payload = partControlObject.getJSONObject("payload");
            List<String> values = this.extractJsonValues(payload, ruleKey);
            if (Pattern.matches("^s\\^.*$", filterKey)) {
                Iterator<String> valueIterator = values.iterator();

                while(valueIterator.hasNext()) {
                    String profileKey = valueIterator.next();
                    result = this.matchesText(operator, profileKey, value);
                    if (result) {
                        break;
                    }
                }
            } else {
                Iterator<String> valueIterator = values.iterator();

                while(valueIterator.hasNext()) {
                    String profileKey = valueIterator.next();
                    result = this.compareNumbers(operator, profileKey, value);
                    if (result) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A literal counterpart of matchesRegex with both sides lowercased: "^new$" needs equality, so
     * "New" matches, "^ne" a prefix, "ew$" a suffix, and any other value a substring. "!" inverts
     * the substring test.
     */
    private boolean matchesText(String operator, String val1, String val2) {
        val1 = val1.toLowerCase();
        val2 = val2.toLowerCase();
        if (operator.equals("!")) {
            return !val1.contains(val2);
        } else if (val2.startsWith("^")) {
            if (val2.endsWith("$")) {
                return val1.equals(val2.substring(1, val2.length() - 1));
            } else {
                return val1.startsWith(val2.substring(1, val2.length()));
            }
        } else if (val2.endsWith("$")) {
            return val1.endsWith(val2.substring(0, val2.length() - 1));
        } else {
            return val1.contains(val2);
        }
    }

    // Users whose 0-99 bucket falls below the control group share are held out
    private boolean checkControlGroup(int ruleId, int controlGroupProb) {
        // With a share of 20, a bucket of 13 holds the user out and a bucket of 57 lets the rule
        // show, so about a fifth of users are held out. A share of 0 skips the draw and clears
        // controlGroupActive.
        if (controlGroupProb == 0) {
            controlGroupActive = false;
            return true;
        } else {
            controlGroupActive = true;
            controlGroupEventId = ruleId;
            int bucket = this.getControlGroupBucket(ruleId);
            controlGroupExcluded = 0;
            if (bucket < controlGroupProb) {
                controlGroupExcluded = 1;
            }

            return controlGroupExcluded != 1;
        }
    }

    /**
     * The first call for a rule draws 0 to 99 and stores it; later calls return the stored value,
     * so a user stays in or out until the next download clears the map. The map must already have
     * been created by fetchRulesFromServer.
     */
    private int getControlGroupBucket(int ruleId) {
        int bucket = 0;
        if (!controlGroupBuckets.containsKey(ruleId)) {
            bucket = (new Random()).nextInt(100);
            controlGroupBuckets.put(ruleId, bucket);
            return bucket;
        } else {
            Iterator<Map.Entry<Integer, Integer>> entryIterator = controlGroupBuckets.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<Integer, Integer> item = entryIterator.next();
                if (ruleId == item.getKey()) {
                    bucket = item.getValue();
                    return bucket;
                }
            }

            return bucket;
        }
    }

    /**
     * to is the end of the window and from is the start, and both bounds are strict. With from
     * 09:00 and to 18:00, 12:30 is inside and 09:00 is not. A window that crosses midnight, such
     * as from 22:00 to 02:00, never matches because all three times parse to the same day. A parse
     * error gives false.
     */
    public static boolean isWithinTimeRange(String tabTime, String to, String from) {
        boolean isTimeInRange = false;

        try {
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
            SimpleDateFormat _24HourSDF2 = new SimpleDateFormat("HH:mm");
            SimpleDateFormat _24HourSDF3 = new SimpleDateFormat("HH:mm");
            Date _24HourRuleToTime = _24HourSDF.parse(to);
            Date _24HourRuleFromTime = _24HourSDF2.parse(from);
            Date _24HourClientTime = _24HourSDF3.parse(tabTime);
            if (_24HourRuleToTime.after(_24HourClientTime) && _24HourRuleFromTime.before(_24HourClientTime)) {
                isTimeInRange = true;
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        return isTimeInRange;
    }

    /**
     * Returns 1 for an id already recorded since the last download, and otherwise records it and
     * returns 0; seenRuleIds must already exist.
     */
    public static int markRuleSeen(int newRuleId) {
        if (seenRuleIds.contains(newRuleId)) {
            return 1;
        } else {
            seenRuleIds.add(newRuleId);
            return 0;
        }
    }

    /**
     * Uses the label resource when one is set and otherwise the plain label from the manifest.
     */
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * API 17 and later use the public default user agent; older versions build WebSettings through
     * its private constructor, restoring accessibility in finally. Any failure falls back to the
     * settings of a new WebView.
     */
    public static String getUserAgent(Context applicationContext) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return WebSettings.getDefaultUserAgent(applicationContext);
            }
            Constructor<WebSettings> settingsConstructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
            settingsConstructor.setAccessible(true);

            try {
                WebSettings webViewSettings = settingsConstructor.newInstance(applicationContext, null);
                return webViewSettings.getUserAgentString();
            } finally {
                settingsConstructor.setAccessible(false);
            }
        } catch (Exception e) {
            return new WebView(applicationContext).getSettings().getUserAgentString();
        }
    }

    /**
     * Reports code 41 with a body like {"payload":[{"i^mid":7}]} for rule 7; a missing or
     * non-integer id is only printed.
     */
    private void trackInAppView(JSONObject rule) {
        JSONObject core_object = new JSONObject();
        JSONArray payloadArray = new JSONArray();
        JSONObject payload_Object = new JSONObject();

        try {
            core_object.put("i^mid", rule.getInt("id"));
            payloadArray.put(core_object);
            payload_Object.put("payload", payloadArray);
            NetcoreSDK.track(this.appContext, 41, payload_Object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the view that is the popup's window root. From Android M on, the content is wrapped
     * one level deeper, and a background adds another wrapper. It then sets FLAG_DIM_BEHIND and
     * the dim amount on that window. The popup must already be showing, or its root has no window
     * layout parameters.
     */
    public static void setPopupDimAmount(PopupWindow popup, float amount) {
        View container;
        if (popup.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View)popup.getContentView().getParent();
            } else {
                container = popup.getContentView();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            container = (View)popup.getContentView().getParent().getParent();
        } else {
            container = (View)popup.getContentView().getParent();
        }

        WindowManager wm = (WindowManager)popup.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = amount;
        wm.updateViewLayout(container, p);
    }

    /**
     * Posts to the main looper so that the popup is created on the UI thread after the current
     * scan has returned.
     */
    public void showRuleOnMainThread(final Activity activity, final int position, final JSONObject rule) {
        (new Handler(this.appContext.getMainLooper())).post(new Runnable() {
            public void run() {
                InAppManager.this.showInAppPopup(activity, position, rule);
            }
        });
    }

    /**
     * Returns the real display height minus the usable height, for example 2220 − 2088 = 132
     * pixels; it returns 0 before API 17 or when the two heights are equal.
     */
    private int getNavigationBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)this.appContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight) {
                return realHeight - usableHeight;
            }
        }

        return 0;
    }
}

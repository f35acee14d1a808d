/*
 * Shows the splash screen, uploads the Firebase instance-ID token, and asks the server whether
 * this build's version code needs a forced update or whether the service is in maintenance. The
 * version check and a three-second timer both start in onStart and share state: the check's
 * callback writes versionChanged, isInMaintenance and stored support contacts, and the timer's
 * onFinish reads isInMaintenance to pick and open the next screen. If the check reports no
 * success, the callback cancels the timer and goes to the mobile-number screen instead. Back
 * presses also cancel the timer, so no screen opens after the user has left.
 */
package com.dortarel.foodybuddy.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Window;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.CheckVersionResponse;
import com.dortarel.foodybuddy.mappers.AddDeviceTokenMapper;
import com.dortarel.foodybuddy.mappers.CheckVersionMapper;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;

public class SplashActivity extends BaseActivity {
    /**
     * Static flag, set true only when the server reports success, a true status and a force-update
     * value of exactly "1". A matching marker string is also saved in preferences.
     */
    public static boolean versionChanged = false;
    /**
     * Held as a field so waitForFewSeconds, the failed-check branch and onBackPressed can all
     * cancel the pending navigation.
     */
    public CountDownTimer CountDownTimer;
    /**
     * Read by the timer's onFinish. It stays false if the version response has not arrived within
     * the three seconds.
     */
    public boolean isInMaintenance = false;
    /**
     * Holds the request start time in milliseconds until the callback replaces it with the elapsed
     * time.
     */
    public long versionTime;
    public int versionCode;
    public Navigator navigator;

    public CheckVersionMapper.OngetCheckVersionListener getCheckVersionListener = new CheckVersionMapper.OngetCheckVersionListener() {
        @Override
        public void onSuccess(CheckVersionResponse checkVersionResponse) {

            // A null response changes nothing, so the timer still navigates as usual.
            if (checkVersionResponse != null) {
                if (checkVersionResponse.getSuccess()) {
                    if (checkVersionResponse.getStatus()) {
                        // The force-update check is case-sensitive, while the maintenance check
                        // below uses equalsIgnoreCase.
                        if (checkVersionResponse.getIsForceUpdate() != null && checkVersionResponse.getIsForceUpdate().equals("1")) {
                            versionChanged = true;
                            preferences.setVersionChanged("versionChangedTrue");
                        } else {
                            versionChanged = false;
                            preferences.setVersionChanged("versionChanged");
                        }
                    } else {
                        versionChanged = false;
                        preferences.setVersionChanged("versionChanged");
                    }
                    if (checkVersionResponse.getIsMaintenance() != null && checkVersionResponse.getIsMaintenance().equalsIgnoreCase("1")) {
                        isInMaintenance = true;
                    } else {
                        isInMaintenance = false;
                    }
                    // Support contacts are only overwritten when the response has a non-empty
                    // value, so a blank field keeps the stored one.
                    if (checkVersionResponse.getSupportEmailId() != null && !checkVersionResponse.getSupportEmailId().isEmpty()) {
                        preferences.setSupportEmailId(checkVersionResponse.getSupportEmailId());
                    }
                    if (checkVersionResponse.getSupportPhone() != null && !checkVersionResponse.getSupportPhone().isEmpty()) {
                        preferences.setSupportPhone(checkVersionResponse.getSupportPhone());
                    }
                    // Example: a start of 10000 ms and a response at 11250 ms give 1250, which is
                    // logged as "1.25" seconds.
                    versionTime = System.currentTimeMillis() - versionTime;
                    HashMap<String, String> timeParams = new HashMap<>();
                    timeParams.put("Time in seconds", "" + (float) (Double.valueOf(versionTime) / 1000.0));
                    Analytics.logEvent("Check Version Response Time", timeParams);
                } else {
                    // The timer is cancelled first so its onFinish does not open a second screen
                    // after this redirect.
                    if (CountDownTimer != null) {
                        CountDownTimer.cancel();
                    }
                    navigator.goToEnterMobileScreen();
                    finish();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {

        if (CountDownTimer != null) {
            CountDownTimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        navigator = new Navigator(mContext);
        // Launched again from the launcher while a task already exists: just close
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 & getIntent().getExtras() == null) {
            finish();
            return;
        }

        try {
            getIntent();
        } catch (Exception e) {
        }

        // The token arrives asynchronously. It is stored first and then re-read, and it is only
        // sent with the device ID when it is non-empty. No result listener is passed.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {

                        // Get new Instance ID token
                        String newToken = instanceIdResult.getToken();
                        CustomLog.e("newToken : ", newToken != null ? "received" : "null");
                        preferences.setDeviceToken(newToken);
                        if (preferences.getDeviceToken() != null && !TextUtils.isEmpty(preferences.getDeviceToken())) {
                            AddDeviceTokenMapper deviceTokenMapper = new AddDeviceTokenMapper();
                            deviceTokenMapper.addDeviceToken(SplashActivity.this, FoodyBuddyApplication.getDeviceId(SplashActivity.this), preferences.getDeviceToken(), null);
                        }
                    }
                });

        // A missing or empty access token marks the user as new for analytics.
        if (preferences.getAccessToken() == null || preferences.getAccessToken().isEmpty()) {
            Analytics.logEvent("reg_Splash_page_load_new_users");
        }

        // Launches from a notification carry pns_type, which becomes the analytics event name,
        // tagged with the stored user ID.
        if (getIntent().hasExtra("pns_type")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("foodyId", "" + new Preferences(SplashActivity.this).getUserID());
            Analytics.logEvent(getIntent().getExtras().getString("pns_type"), params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both steps run in onStart rather than onCreate, so each return to the foreground
        // restarts the check and the timer.
        checkVersionCode();
        waitForFewSeconds();
    }

    private void checkVersionCode() {

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionCode = pInfo.versionCode;
        if (preferences != null && preferences.getAccessToken() != null && !preferences.getAccessToken().isEmpty()) {
            preferences.getAccessToken();
        }
        versionTime = System.currentTimeMillis();
        new CheckVersionMapper().checkVersion(this, String.valueOf(versionCode), "android", getCheckVersionListener);
    }

    private void waitForFewSeconds() {

        // An earlier timer is cancelled so repeated onStart calls never leave two timers that
        // would each open a screen.
        if (CountDownTimer != null) {
            CountDownTimer.cancel();
        }
        // Three seconds in total with one-second ticks. The ticks do nothing; only onFinish acts.
        CountDownTimer = new CountDownTimer(3000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                // With a token and completed registration the dashboard opens. With a token but
                // incomplete registration the city list opens. With no token the registration flow
                // opens.
                if (preferences.getAccessToken() != null && !preferences.getAccessToken().equals("")) {
                    if (preferences.getUserRegistrationCompleteStatus() && preferences.getAccessToken() != null) {
                        Intent intent = new Intent();
                        if (getIntent() != null) {
                            Bundle bundle = getIntent().getExtras();
                            if (bundle != null) {
                                // Only String, Boolean and Integer extras are copied, so
                                // notification data reaches the dashboard and other value types
                                // are dropped.
                                for (String key : bundle.keySet()) {
                                    if (bundle.get(key) != null && bundle.get(key) instanceof String) {
                                        intent.putExtra(key, (String) bundle.get(key));
                                    } else if (bundle.get(key) != null && bundle.get(key) instanceof Boolean) {
                                        intent.putExtra(key, (boolean) bundle.get(key));
                                    } else if (bundle.get(key) != null && bundle.get(key) instanceof Integer) {
                                        intent.putExtra(key, (int) bundle.get(key));
                                    }
                                }
                            }
                        }
                        intent.setClass(SplashActivity.this, DashBoardActivity.class);
                        // Clearing the task means Back from the dashboard cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("maintenance", isInMaintenance);
                        startActivity(intent);
                    } else {
                        navigator.gotoSelectCityList("BOTH", false);
                    }
                } else {
                    navigator.gotoSelectRegistrationFlow();
                }
                // Runs after every branch, so the splash never stays in the back stack.
                finish();
            }
        }.start();
    }

}

// Stand-in for Crashlytics (Fabric SDK), which no registry serves: only the members this app calls.
package com.crashlytics.android;

import android.util.Log;

/**
 * Crash reporting kit. Nothing is sent anywhere: uncaught crashes are logged with the user name
 * set last, then passed on to the previous handler.
 */
public class Crashlytics {

    private static String userName;

    public Crashlytics() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // An existing CrashLogger is left in place, so building a second instance does not chain a
        // second logger and each crash is logged once.
        if (previous instanceof CrashLogger) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(previous));
    }

    public static void setUserName(String name) {
        userName = name;
    }

    private static class CrashLogger implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        CrashLogger(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Log.e("Crashlytics", "Crash for user " + userName, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}

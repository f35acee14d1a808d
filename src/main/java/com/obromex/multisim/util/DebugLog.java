/*
 * Writes Android error and debug logs only while the static enabled flag is true, and tags each
 * entry with the caller's class name and line number.
 */
package com.obromex.multisim.util;

import android.text.TextUtils;
import android.util.Log;

public final class DebugLog {

  public static boolean enabled = false;

  public static String callerLocation() {
    // A fixed frame depth that is taken to reach the code that called logError or logDebug.
    int methodDepth = 4;
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    int callerIndex = methodDepth > stackTrace.length ? stackTrace.length : methodDepth;
    StackTraceElement caller = stackTrace[callerIndex];
    return caller.getClassName() + ": " + caller.getLineNumber();
  }

  public static void logError(String message, Throwable t) {
    if (!enabled) return;
    Log.e(callerLocation(), message, t);
  }

  public static void logDebug(String... messages) {
    if (!enabled) return;
    Log.d(callerLocation(), TextUtils.join("\n", messages));
  }

}

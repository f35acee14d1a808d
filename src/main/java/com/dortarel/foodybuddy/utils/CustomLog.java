package com.dortarel.foodybuddy.utils;

/**
 * Logging wrapper; all methods are no-ops.
 */

public class CustomLog {

    /**
     * Log debug message
     * @param tag tag to identify classes
     * @param message message to be log
     */
    public static void d(String tag, String message) {
    }

    /**
     * Log debug message with exception
     * @param tag tag to identify classes
     * @param message message to be log
     */
    public static void d(String tag, String message,Exception ex) {
    }

    /**
     * Log error messages
     * @param tag tag to identify classes
     * @param message message to be log
     */
    public static void e(String tag, String message) {
    }

    /**
     * Log error message with exception
     * @param tag tag to identify classes
     * @param message message to be log
     */
    public static void e(String tag, String message,Exception ex) {
    }

    /**
     * Log information messages
     * @param tag tag to identify classes
     * @param message message to be log
     */
    public static void i(String tag, String message) {
    }

    /**
     * Log verbose
     * @param tag tag to identify classes
     * @param message message to be log
     */
    public static void v(String tag, String message) {
    }

}

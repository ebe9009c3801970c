package com.elrefen.commons.log;

import android.util.Log;

/** The app's log: tagged lines at debug, info, warning and error level, and timings. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void i(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** Logs how long has passed since beginMillis (a System.currentTimeMillis() reading). */
    public static void pt(String tag, String message, long beginMillis) {
        Log.i(tag, message + ": " + (System.currentTimeMillis() - beginMillis) + " ms");
    }
}

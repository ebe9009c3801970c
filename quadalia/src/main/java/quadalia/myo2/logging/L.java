/*
 * Static wrappers over android.util.Log at five levels, each with and without a Throwable. Error
 * level also takes a Throwable alone.
 */
package quadalia.myo2.logging;

import android.util.Log;

/**
 * The app's log: every line goes to the Android log under one tag. A null message is logged as
 * "null".
 */
public final class L
{
    /**
     * Every call logs under this one tag, so filtering on it shows all of the app's lines.
     */
    private static final String TAG = "myo2";

    /**
     * Private, because the class is used only through its static methods.
     */
    private L()
    {
    }

    public static void v(String msg)
    {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String msg, Throwable t)
    {
        Log.v(TAG, String.valueOf(msg), t);
    }

    public static void d(String msg)
    {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable t)
    {
        Log.d(TAG, String.valueOf(msg), t);
    }

    public static void i(String msg)
    {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg, Throwable t)
    {
        Log.i(TAG, String.valueOf(msg), t);
    }

    public static void w(String msg)
    {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable t)
    {
        Log.w(TAG, String.valueOf(msg), t);
    }

    public static void e(String msg)
    {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t)
    {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void e(Throwable t)
    {
        // The throwable's toString, which is its class and message, serves as the text, with the
        // stack trace after it. A null t logs "null".
        Log.e(TAG, String.valueOf(t), t);
    }
}

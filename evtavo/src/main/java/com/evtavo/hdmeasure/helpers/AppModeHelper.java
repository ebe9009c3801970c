/*
 * Stores and reads an integer application mode in shared preferences under the key
 * applicationModeInt.
 */
package com.evtavo.hdmeasure.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class AppModeHelper {

    public static void setAppMode(Context context, int mode) {
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        prefs.edit().putInt("applicationModeInt", mode).apply();
    }

    public static int getAppMode(Context context) {
        int mode = 0;
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        int setVal = prefs.getInt("applicationModeInt", 0);
        // Only 0, 1 and 2 pass through. Any other stored value, such as 5, falls back to 0, as
        // does a missing entry.
        if (setVal == 0) {
            mode = 0;
        } else if (setVal == 1) {
            mode = 1;
        } else if (setVal == 2) {
            mode = 2;
        }
        return mode;
    }
}

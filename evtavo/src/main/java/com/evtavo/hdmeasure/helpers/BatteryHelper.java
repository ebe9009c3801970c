/*
 * Records when the device was last seen charging or fully charged, as wall-clock milliseconds in
 * shared preferences, and reports the time elapsed since each. Both getters first call
 * updateChargeTimes, which reads the sticky battery broadcast. So a device that is charging at the
 * moment of the query refreshes the stored stamp and yields an elapsed time near zero.
 */
package com.evtavo.hdmeasure.helpers;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

public class BatteryHelper {
    public static void updateChargeTimes(Context context) {
        // Registering a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent
        // without subscribing, so this is a one-off read.
        Intent currentStatusIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (currentStatusIntent != null) {
            int status = currentStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as both a full charge and a charge, so both timestamps move
            // together.
            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                setLastFullChargeTime(context);
                setLastChargeTime(context);
            } else if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                setLastChargeTime(context);
            }
        }
    }

    public static long getTimeSinceLastChargeTime(Context context) {
        SharedPreferences sharedPreferences = PreferenceHelper.getPreferences(context);
        updateChargeTimes(context);
        // With no stored charge time the default is now, so the result is about 0 rather than a
        // failure.
        long lastChargeTime = sharedPreferences.getLong(context.getString(R.string.sb_Pref_Battery_LastCharge), System.currentTimeMillis());
        long currTime = System.currentTimeMillis();
        return currTime - lastChargeTime;
    }

    public static long getTimeSinceLastFullChargeTime(Context context) {
        SharedPreferences sharedPreferences = PreferenceHelper.getPreferences(context);
        updateChargeTimes(context);
        long lastFullChargeTime = sharedPreferences.getLong(context.getString(R.string.sb_Pref_Battery_LastFullCharge), -1);
        // -1 means no full charge was ever recorded, and it is returned unchanged instead of a
        // duration.
        if (lastFullChargeTime == -1) {
            return lastFullChargeTime;
        }
        long currTime = System.currentTimeMillis();
        return currTime - lastFullChargeTime;
    }

    public static void setLastChargeTime(Context context) {
        SharedPreferences.Editor editor = PreferenceHelper.getPreferenceEditor(context);
        editor.putLong(context.getString(R.string.sb_Pref_Battery_LastCharge), System.currentTimeMillis());
        editor.apply();
    }

    public static void setLastFullChargeTime(Context context) {
        SharedPreferences.Editor editor = PreferenceHelper.getPreferenceEditor(context);
        editor.putLong(context.getString(R.string.sb_Pref_Battery_LastFullCharge), System.currentTimeMillis());
        editor.apply();
    }
}

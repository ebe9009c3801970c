package com.evtavo.hdmeasure.helpers;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evtavo.hdmeasure.data.AlarmDataManager;
import com.evtavo.hdmeasure.testrun.Utils;

/**
 * Helper class for setting alarms
 */
public class ReceiverHelper
{
    /**
     * Create or update an alarm without extra options
     * @param context android context
     * @param receiver broadcast receiver to be called
     * @param id request code of the alarm
     * @param time delay in milliseconds before the alarm runs
     * @param reason reason for the alarm
     * @param trigger how the test run was triggered
     */
    public static void registerExactAlarm(Context context, Class receiver, int id, long time, String reason, Integer trigger) {
        // Passes null options.
        registerExactAlarm(context, receiver, id, time, reason, trigger, null);
    }

    /**
     * Create or update an alarm either to be run immediately or after a delay
     * @param context android context
     * @param receiver broadcast receiver to be called
     * @param requestCode request code of the alarm
     * @param time delay in milliseconds before the alarm runs
     * @param reason reason for the alarm
     * @param trigger how the test run was triggered
     */
    @SuppressLint("StaticFieldLeak")
    public static void registerExactAlarm(final Context context, Class receiver, int requestCode, long time, String reason, Integer trigger, Bundle options) {
        // Each call adds a row to the alarm data, even when the broadcast is sent at once.
        final AlarmDataManager alarmData = new AlarmDataManager(context);
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);

        SharedPreferences.Editor edit = prefs.edit();
        Intent intent = new Intent(context, receiver);

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Returns before any preference or database write.
        if (alarm == null)
            return;
        // An absolute wall-clock time; for example, a time of 60000 fires about one minute from
        // now.
        long triggerTime = System.currentTimeMillis() + time;

        // Only request code 20 stores its trigger and set times and carries the reason as an
        // extra.
        if(requestCode == 20) {
            edit.putLong("alarmTriggerTime", triggerTime);
            edit.putLong("alarmSetTime", System.currentTimeMillis());
            intent.putExtra("Reason", reason);
        }

        try {
            String datetime = Utils.getDateTime(true, triggerTime);
            // The new row's id goes with the intent so the receiver can match the run to this
            // record.
            long result = alarmData.insert(datetime, reason);
            intent.putExtra("alarmId", result);
            intent.putExtra("options", options);
            if(trigger != null) {
                intent.putExtra("trigger", trigger);
                // Trigger 160 also forces the test.
                if(trigger == 160)
                    intent.putExtra("forceTest", true);
            }

            // A pending intent with the same receiver and request code replaces any earlier alarm.
            // On API 19 and later set() lets the system batch alarms, so delivery can come after
            // triggerTime. A time of 0 skips AlarmManager and broadcasts at once.
            if(time != 0)
                alarm.set(AlarmManager.RTC_WAKEUP, triggerTime, PendingIntent
                        .getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            else
                context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the stored times are saved even if scheduling throws.
            edit.apply();
        }
    }

    /**
     * Cancel an pending alarm
     * @param context android context
     * @param receiver broadcast receiver
     */
    public static void cancelPendingAlarm(Context context, Class receiver, int requestCode) {
        Intent receiverIntent = new Intent(context, receiver);
        // Must match the registered pending intent by receiver class and request code; extras are
        // ignored when matching. FLAG_UPDATE_CURRENT creates one if none existed, so cancel always
        // has a target.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, requestCode, receiverIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        pendingIntent.cancel();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null)
            return;
        alarmManager.cancel(pendingIntent);
    }
}

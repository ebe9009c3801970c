package quadalia.myo2.appusage.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The Class AppUsageConfig holds constants for the service.
 */
public class AppUsageConfig {

    /**
     * show limit line set in CFS to user
     */
    public static final boolean SHOW_LIMIT_LINE_ALWAYS = true;

    /**
     * From this API level on the alarm based service is not used
     */
    public static final int NEW_API = 23;

    /**
     * Pull a copy of our DB and place it on SD card.
     */
    public static final boolean PULL_BACKUP = false;

    /**
     * If the flag is set the data in current month has a hack for a single
     * known app
     */
    public static final boolean USE_CURRENT_MONTH_HACK = true;

    /**
     * Use data from MobileStats API
     */
    public static final boolean USE_MOBILE_STATS = false;

    /**
     * For testing only. Do not enable in production.
     * Set this if you want to test with a ficticuous simcard.
     */
    public static final boolean SIMULATE_SIM = false;

    /**
     * Should we use logging?
     */
    public static final boolean USE_LOG = true;

    /**
     * Number of apps to show.
     */
    public static final int NUM_APPS_TO_SHOW = 5;

    /*
     * ALARM_SLEEP_TIME specifies the number of milliseconds between the
     * execution of the AlarmReceiver
     */
    public static final int ALARM_SLEEP_TIME = 4 * 60 * 60 * 1_000;

    /**
     * Start the Service if if is not already running.
     *
     * @param pContext the application context
     */
    public void startService(Context pContext) {
        // On API NEW_API (23) and above, nothing is scheduled here.
        if (Build.VERSION.SDK_INT < AppUsageConfig.NEW_API) {
            // below NEW_API we start with alarms
            AppUsageAlarmSettings sAlarm = new AppUsageAlarmSettings();
            sAlarm.SetAlarm(pContext);
        }
    }

    /**
     * stops the service.<br>
     *
     * @param pContext the context
     */
    public void stopService(Context pContext) {
        // On API 23 and above this is a no-op, so neither the alarm nor the service is touched.
        if (Build.VERSION.SDK_INT < AppUsageConfig.NEW_API) {
            // user is not allowed to use the features of service- - we can't
            // store fake data
            // we have to stop and remove the service - we have to stop the
            // alarm.
            Intent sAlarmIntent = new Intent(new Intent(pContext, AppUsageStartServiceReceiver.class));
            // The intent and request code 0 must match SetAlarm. AlarmManager.cancel matches by
            // intent equality, and a different intent would leave the repeating alarm in place.
            PendingIntent sPendingIntent = PendingIntent.getBroadcast(pContext, 0, sAlarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager sAlarmManager = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
            sAlarmManager.cancel(sPendingIntent);
            // Cancelling the alarm only stops future starts, so any service that is already
            // running must also be stopped.
            Intent sServiceIntent = new Intent(new Intent(pContext, AppUsageService.class));
            pContext.stopService(sServiceIntent);
        }
    }


    /**
     * Delegates to the static adapter call and does not depend on this instance.
     */
    public void DropDatabase(Context pContext) {
        AppUsageDatabaseAdapter.DropDatabase(pContext);
    }


}

package quadalia.myo2.appusage.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.appusage.AppUsageCollector;
import quadalia.myo2.logging.L;

import java.util.Calendar;

/**
 * Receives broadcasts to determine whether the device has rebooted or not. If
 * broadcast was received we add 30 seconds time to start
 * {@link AppUsageService}.
 */
public class AppUsageBootCompleteReceiver extends BroadcastReceiver {
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		// attempting to start the service

		if (AppUsageCollector.getShouldHide(pContext)) {
			// user is not allowed to view stats so we make sure the service is not running
			// for now we do nothing
		} else {
			// user is allowed to view stats in this part of app - let's start the service
			AlarmManager sAlarmService = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
			// This uses the same receiver and request code 0 as SetAlarm and stopService, so
			// FLAG_CANCEL_CURRENT replaces that alarm and cancel can still find it.
			Intent sIncentReceiver = new Intent(pContext, AppUsageStartServiceReceiver.class);
			// Create a PendingIntent that will perform a broadcast
			PendingIntent sPendingIntent = PendingIntent.getBroadcast(pContext, 0, sIncentReceiver, PendingIntent.FLAG_CANCEL_CURRENT);
			// Set the alarm to start in 30 seconds
			Calendar sCalendar = Calendar.getInstance();
			// This fires 30 seconds after boot, then every ALARM_SLEEP_TIME (4 * 60 * 60 * 1000 =
			// 14,400,000 ms, which is 4 hours). Unlike startService, there is no API level check
			// here.
			sCalendar.add(Calendar.SECOND, 30);
			// repeat the alarm every ALARM_SLEEP_TIME milliseconds
			sAlarmService.setRepeating(AlarmManager.RTC_WAKEUP, sCalendar.getTimeInMillis(), AppUsageConfig.ALARM_SLEEP_TIME, sPendingIntent);
			L.d("ScheduleReceiver - System is comming UP");
			// The flag is written only when stats are not hidden.
			DataStorage.getInstance(pContext).PutPersistentInteger("FIELD4000", 1);
		}
	}
};

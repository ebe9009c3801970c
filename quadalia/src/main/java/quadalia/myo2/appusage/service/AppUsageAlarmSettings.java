package quadalia.myo2.appusage.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import quadalia.myo2.appusage.AppUsageCollector;
import quadalia.myo2.logging.L;

import java.util.Calendar;

/**
 * The Class AppUsageAlarmSettings enables/disables alarm service that starts the
 * AppUsageService.
 */
public class AppUsageAlarmSettings {

	private static final String sTag = "AppUsageAlarmSettings";

	/**
	 * Sets the alarm service which runs the {@link AppUsageService}.<br>
	 * If the the current User is not allowed to view his data in this part of
	 * the app we remove the Alarm and we stop the {@link AppUsageService}
	 */
	public void SetAlarm(Context pContext) {
		// When hidden, stopService removes the alarm and the service, but it only acts below
		// NEW_API, so on newer devices this branch does nothing.
		if (AppUsageCollector.getShouldHide(pContext)) {
			// user is not allowed to view stats so we make sure the service is
			// not running
			// and we cancel the alarm
			AppUsageConfig sConfig = new AppUsageConfig();
			sConfig.stopService(pContext);
		} else {
			// user is allowed to view stats in this part of app - let's start
			// the service
			// first check if StartServiceReceiver was set or not - if not
			// schedule an
			// alarm
			Intent sTestIntent = new Intent(pContext,
					AppUsageStartServiceReceiver.class);
			// FLAG_NO_CREATE returns null instead of creating one, so this only detects an
			// existing broadcast PendingIntent for this receiver with request code 0.
			boolean alarmUp = (PendingIntent.getBroadcast(pContext, 0,
					sTestIntent, PendingIntent.FLAG_NO_CREATE) != null);
			if (!alarmUp) {
				// Alarm was not active yet
				L.d("Alarm is not yet active - registering Alarm again");
				// This is scheduled only when the check above found nothing, so repeated calls do
				// not stack alarms.
				AlarmManager sAlarmService = (AlarmManager) pContext
						.getSystemService(Context.ALARM_SERVICE);
				Intent sIncentReceiver = new Intent(
						pContext,
						AppUsageStartServiceReceiver.class);
				// Create a PendingIntent that will perform a broadcast
				PendingIntent sPendingIntent = PendingIntent.getBroadcast(
						pContext, 0, sIncentReceiver,
						PendingIntent.FLAG_CANCEL_CURRENT);
				// Set the alarm to start in 15 seconds
				Calendar sCalendar = Calendar.getInstance();
				// The first run is 15 seconds from now. RTC_WAKEUP uses wall-clock time and wakes
				// the device.
				sCalendar.add(Calendar.SECOND, 15);
				// repeat the alarm every ALARM_SLEEP_TIME milliseconds
				sAlarmService.setRepeating(AlarmManager.RTC_WAKEUP,
						sCalendar.getTimeInMillis(),
						AppUsageConfig.ALARM_SLEEP_TIME, sPendingIntent);
			} else {
				L.d("Alarm is already active");
			}
		}
	}
};

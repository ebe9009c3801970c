/*
 * Builds and posts the app's notifications. The low-battery and data-quota notices are handed to
 * the running HDMeasure instance. The survey notice goes straight to the system notification
 * manager, once a survey has loaded asynchronously. Each kind uses a fixed id (battery 2, data
 * quota 3, survey 4), so clearNotification can cancel any of them by that number.
 */
package com.evtavo.hdmeasure.helpers;

import com.evtavo.hdmeasure.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;

import com.evtavo.hdmeasure.HDMeasure;
import com.evtavo.hdmeasure.activities.TestSettingsActivity;
import com.evtavo.hdmeasure.models.survey.SurveyEntry;
import com.evtavo.hdmeasure.receivers.SurveyReceiver;
import com.evtavo.hdmeasure.survey.ISurveyCallback;
import com.evtavo.hdmeasure.survey.Survey;

/**
 * Helper class for creating notifications
 */
public class NotificationHelper
{
    /**
     * Create low battery notification
     * @param context android context
     */
    public static void batteryNotification(Context context) {
        Context appContext = context.getApplicationContext();
        int notificationId = 2;

        Intent intent = new Intent(appContext, TestSettingsActivity.class);
        // Skips posting when an activity PendingIntent with request code 2 and an equal intent
        // already exists, which keeps a second battery notice from being sent.
        if(isNotificationVisible(appContext, notificationId, intent))
            return;

        String type = context.getString(R.string.sb_notificationBattery);
        String appName = context.getString(R.string.app_name);

        HDMeasure hdMeasure = HDMeasure.instance;
        // HDMeasure.instance can be null, and then the call ends silently without a notification.
        if (hdMeasure != null) hdMeasure.showNotification(notificationId, appName, type, intent);
    }


    /**
     * Create a data quota notification
     * @param context android context
     */
    public static void dataQuotaNotification(Context context) {
        // The quota preference defaults to true, so a setting that was never saved still allows
        // the notice.
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        // If the user has disallowed data quota notifications then don't send one
        if(!prefs.getBoolean(context.getString(R.string.sb_dataQuotaNotification),true))
            return;

        Context appContext = context.getApplicationContext();

        // Unlike the battery notice, no visibility check is made here, so every permitted call
        // asks for notification 3 to be shown.
        Intent intent = new Intent(appContext, TestSettingsActivity.class);

        String type = context.getString(R.string.sb_notificationData);
        String appName = context.getString(R.string.app_name);

        HDMeasure hdMeasure = HDMeasure.instance;
        if (hdMeasure != null) hdMeasure.showNotification(3, appName, type, intent);
    }

    /**
     * Create a new survey notification
     * @param context android context
     */
    public static void surveyNotification(final Context context, final String packageId, final long appUsageId) {
        final StringBuilder message = new StringBuilder();

        String appName = null;
        // Any failure resolving the package, such as an app that is no longer installed, leaves
        // appName null and ends the method below.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(
                    packageId, 0);
            appName = (String) packageManager.getApplicationLabel(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(appName == null)
            return;

        // The message is built before the asynchronous survey fetch; message and intent are final
        // so the callback can read them later.
        message.append(context.getString(R.string.sb_notificationSurvey,
                appName,
                context.getString(R.string.survey_network)
        ));

        // These extras reach SurveyReceiver when the notification is tapped, identifying which app
        // usage the survey is about.
        final Intent intent = new Intent(context, SurveyReceiver.class);
        intent.putExtra("extra_package", packageId);
        intent.putExtra("app_usage_id", appUsageId);

        String surveyName = SurveyReceiver.getSurveyName(packageId);
        // A package with no survey name mapped gets no notification.
        if(surveyName == null) {
            return;
        }

        Survey survey = new Survey(surveyName);
        // The notification is posted only from gotSurvey; failedToGetSurvey and invalidSurvey do
        // nothing.
        survey.getSurvey(context, new ISurveyCallback() {
            @Override
            public void gotSurvey(SurveyEntry surveyEntry) {
                // With request code 0 and FLAG_UPDATE_CURRENT, every survey notification shares
                // one PendingIntent whose extras are overwritten by the latest package and usage
                // id.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // Posting with the fixed id 4 replaces any survey notification already shown, so
                // only the newest survey is offered.
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(context, "SURVEYS")
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(R.drawable.ic_import_contacts_black_24dp)
                                .setContentTitle(context.getString(R.string.app_name))
                                .setContentText(message.toString())
                                .setAutoCancel(true)
                                .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message.toString()));

                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(4, builder.build());
            }

            @Override
            public void failedToGetSurvey() {

            }

            @Override
            public void invalidSurvey() {

            }
        });
    }

    /**
     * Check if a notification is visible based on its id and pending intent
     * @param context android context
     * @param id id of the notification
     * @param intent pending intent
     * @return true if the notification is still around otherwise false
     */
    public static boolean isNotificationVisible(Context context, int id, Intent intent) {
        // FLAG_NO_CREATE makes getActivity return null rather than create one when nothing
        // matches; matching compares request code and intent identity, not extras.
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    /**
     * Cancel a notification based on id
     * @param context android context
     * @param id Id of the notification
     */
    public static void clearNotification(Context context, int id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id that is not currently shown has no effect.
        notificationManager.cancel(id);
    }
}

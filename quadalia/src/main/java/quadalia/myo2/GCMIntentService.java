/*
 * Receives push messages through the GCM library, registered under the sender ID from BuildConfig.
 * onMessage reads the "message" and "type" extras and builds a payload: the offer id string for
 * type 3, or a CallbackAlertProperties built from "case", "title" and "text" for type 4. It passes
 * these to processMessage, which posts a notification whose tap opens SplashActivity with an
 * action chosen by type. Registration events are only logged. Errors are logged and, when an id is
 * given, recorded in AppGlobalDataProvider. TestNotification posts a bills-style notification on
 * demand for DebugActivity.
 */
package quadalia.myo2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.callback_engine.data.CallbackAlertProperties;
import quadalia.myo2.logging.L;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.Serializable;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        // The sender ID is handed to the base service, which uses it for registration.
        super(BuildConfig.GCM_SENDER_ID);
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        L.i("Device registered");
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        L.i("Device unregistered");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        L.i("Received message");
        String msg =  intent.getStringExtra("message");
        // Defaults used when "type" is missing or not a number. parseInt then throws, the
        // exception is swallowed, and type 0 matches no branch in processMessage, so no
        // notification is posted.
        int msgtype = 0;
        Serializable data = null;
        
        try {
            msgtype = Integer.parseInt( intent.getStringExtra("type"));
            // Only types 3 and 4 carry a payload; types 1 and 2 pass null data.
            if (msgtype == 3) {
                data = intent.getStringExtra("offerId");
            } else if (msgtype == 4) {
                // Each alert field is copied verbatim from the extras; an absent extra becomes
                // null.
                CallbackAlertProperties cap = new CallbackAlertProperties();
                cap.setType(intent.getStringExtra("case"));
                cap.setTitle(intent.getStringExtra("title"));
                cap.setText(intent.getStringExtra("text"));
                data = cap;
            }
        } catch (Exception exc) {
        }
        L.i("Type: "+String.valueOf(msgtype)+" Message: " + msg);
        processMessage(context,msgtype,msg,data);

    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onError(Context context, String errorId) {
        L.i("Received error: " + errorId);
        // A null id is ignored. Otherwise the error flag is set, with the second argument true
        // only when the id contains "ACCOUNT".
        if (errorId != null) {
            AppGlobalDataProvider.getInstance(this).SetGCMError(true, errorId.contains("ACCOUNT"));
        }
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        L.i("Received recoverable error: " + errorId);
        // Keeps the library's default decision on whether the error is retried.
        return super.onRecoverableError(context, errorId);
    }

    // type 1: plain notification, 2: bills, 3: datasnack offer, 4: callback alert
    private void processMessage(Context context, int msgType, String msg, Serializable data) {

        // All four branches build the same notification and differ only in the intent action and
        // the "key" extra. Type 1 sets no action, 2 shows bills, and 3 and 4 carry their payload.
        if (msgType == 1) {

            String appname = context.getString(R.string.app_name);

            Intent myo2intent = new Intent(getApplicationContext(), SplashActivity.class);
            // A new-task flag is required because the activity is started from a service context,
            // not from an activity.
            myo2intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT means an existing matching PendingIntent has
            // its extras replaced by this intent's.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, myo2intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification builder = new Notification.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(appname)
                .setContentText(msg)
                    .setSmallIcon(R.drawable.ic_stat_notify_msg)
                .build();

            // Auto-cancel removes the notification once the user taps it.
            builder.flags |= Notification.FLAG_AUTO_CANCEL;

            builder.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Every type posts under id 0, so a new push replaces whichever notification is
            // currently shown.
            notificationManager.notify(0, builder);

        } else if (msgType == 2) {

            String appname = context.getString(R.string.app_name);

            Intent myo2intent = new Intent(getApplicationContext(), SplashActivity.class);
            myo2intent.setAction(GCMConsts.ACTION_SHOW_BILLS);
            myo2intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, myo2intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification builder = new Notification.Builder(context)
            .setContentIntent(pendingIntent)
            .setContentTitle(appname)
            .setContentText(msg)
                    .setSmallIcon(R.drawable.ic_stat_notify_msg)
            .build();

            builder.flags |= Notification.FLAG_AUTO_CANCEL;

            builder.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notificationManager.notify(0, builder);
        }
        else if (msgType == 3) {

            String appname = context.getString(R.string.app_name);

            Intent myo2intent = new Intent(getApplicationContext(), SplashActivity.class);
            myo2intent.setAction(GCMConsts.ACTION_SHOW_DATASNACK);
            myo2intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The offer id is stored under "key", where SplashActivity can read it for the data
            // snack action.
            myo2intent.putExtra("key", data);

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, myo2intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification builder = new Notification.Builder(context)
            .setContentIntent(pendingIntent)
            .setContentTitle(appname)
            .setContentText(msg)
                    .setSmallIcon(R.drawable.ic_stat_notify_msg)
            .build();

            builder.flags |= Notification.FLAG_AUTO_CANCEL;

            builder.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notificationManager.notify(0, builder);
        } else if (msgType == 4) {
            String appname = context.getString(R.string.app_name);

            Intent myo2intent = new Intent(getApplicationContext(), SplashActivity.class);
            myo2intent.setAction(GCMConsts.ACTION_SHOW_CALLBACK);
            myo2intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The callback alert object travels as a Serializable extra under the same "key" name
            // as the offer id.
            myo2intent.putExtra("key", data);

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, myo2intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification builder = new Notification.Builder(context)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(appname)
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.ic_stat_notify_msg)
                    .build();

            builder.flags |= Notification.FLAG_AUTO_CANCEL;

            builder.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notificationManager.notify(0, builder);
        }
    }

    /**
     * Static, so DebugActivity can call it with its own context. It uses the bills action and that
     * context instead of the service's application context.
     */
    public static void TestNotification(Context context) {

        String appname = context.getString(R.string.app_name);
        String msg = "Test Notification";

        Intent myo2intent = new Intent(context, SplashActivity.class);
        myo2intent.setAction(GCMConsts.ACTION_SHOW_BILLS);
        myo2intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(
        		context, 0, myo2intent,
            PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification builder = new Notification.Builder(context)
            .setContentIntent(pendingIntent)
            .setContentTitle(appname)
            .setContentText(msg)
                .setSmallIcon(R.drawable.ic_stat_notify_msg)
            .build();

        builder.flags |= Notification.FLAG_AUTO_CANCEL;
        builder.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Shares id 0 with the real pushes, so it replaces any push notification being shown.
        notificationManager.notify(0, builder);
    }

}

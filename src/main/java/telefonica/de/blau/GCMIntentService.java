/*
 * Receives push messages through the GCM base service and turns them into status-bar notifications
 * that open SplashActivity. Registration and unregistration are only logged. onMessage reads the
 * "message" and "type" extras and hands them to processMessage. Type 1 opens the splash screen,
 * and type 2 opens it with the ACTION_SHOW_BILLS action. Errors with a non-null id are recorded in
 * AppGlobalDataProvider, with a flag saying whether the id mentions an account.
 */
package telefonica.de.blau;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import quadalia.myo2.SplashActivity;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.logging.L;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService
{

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
	protected void onRegistered(Context context, String regId) {
        L.i("Device registered: regId = " + regId);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        L.i("Device unregistered");
    }

    @Override
	protected void onMessage(Context context, Intent intent) {
    	L.i("Received message");
    	String message = intent.getStringExtra("message");
    	// Stays 0 when "type" is missing or not a number, because parseInt throws and the empty
    	// catch swallows it. No branch handles 0, so such a message is logged but shows nothing.
    	// For example, "2" shows the bill notification, while "abc" is ignored.
    	int msgtype = 0;
    	try
    	{
    		msgtype = Integer.parseInt(intent.getStringExtra("type")); 
    	}catch(Exception e)
    	{}
    	L.i("Type: " + String.valueOf(msgtype)  + " Message: " + message);
    	processMessage(context, msgtype, message);
    }


    @Override
    protected void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onError(Context context, String errorId) {
    	L.i("Received error: " + errorId);
    	// The second flag is true for ids containing "ACCOUNT", such as ACCOUNT_MISSING.
    	if (errorId != null)
    		AppGlobalDataProvider.getInstance(this).SetGCMError(true, errorId.contains("ACCOUNT"));
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
    	L.i("Received recoverable error: " + errorId);
        // Keeps the base class's retry decision and only adds logging.
        return super.onRecoverableError(context, errorId);
    }
     
    
    /**
     * Only types 1 and 2 produce a notification, and any other value is dropped.
     */
    @SuppressWarnings("deprecation")
	private void processMessage(Context context, int msgType, String message)
    {
    	if (msgType == 1)//ok message
    	{
    		// get the title
        	String title = context.getString(R.string.app_name);
        	// create the target intent
            Intent myo2intent = new Intent(getApplicationContext(), SplashActivity.class);
            // NEW_TASK is needed because the activity is started from a service context, not from
            // an activity.
            myo2intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // set the pending intent
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, myo2intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification =  new Notification.Builder(context) .setContentIntent(pendingIntent).setContentTitle(title)
            										.setContentText(message).setSmallIcon(R.drawable.ic_stat_notify_msg).build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// Id 0 is shared by both branches, so each new notification replaces the previous one.
			notificationManager.notify(0, notification);
    	}
    	else if (msgType == 2)//new bill message
    	{
    		// get the title
        	String title = context.getString(R.string.app_name);
        	// create the target intent
            Intent myo2intent = new Intent(getApplicationContext(), SplashActivity.class);
            // The action is the only difference from the type 1 intent. It also keeps the two
            // PendingIntents distinct despite their shared request code 0.
            myo2intent.setAction("ACTION_SHOW_BILLS");
            myo2intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// finally build and post the notification
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, myo2intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification =  new Notification.Builder(context) .setContentIntent(pendingIntent).setContentTitle(title)
            										.setContentText(message).setSmallIcon(R.drawable.ic_stat_notify_msg).build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			notificationManager.notify(0, notification);
    	}
    }

}

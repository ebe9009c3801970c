/*
 * Handles a broadcast by only writing a debug log line; it starts nothing and stores nothing.
 */
package quadalia.myo2.appusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppUsageShutdownReceiver extends BroadcastReceiver 
{
    @Override
    public void onReceive(Context context, Intent intent) 
    {
     	Log.d("ShutdownReceiver", "System is shutting DOWN");
    }
}

/*
 * Starts AppUsageService on any broadcast it gets, and marks that start as a boot start when the
 * one-shot persistent key "FIELD4000" is present in DataStorage.
 */
package quadalia.myo2.appusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import quadalia.myo2.app_globals.DataStorage;

//-------------------------------------------------------------------------------------------------
public class AppUsageStartServiceReceiver extends BroadcastReceiver 
{
	@Override
    public void onReceive(Context context, Intent intent) 
	{    
		Intent				serviceintent	= new Intent(context, AppUsageService.class);
		
		DataStorage			sStorage		= DataStorage.getInstance(context);

		// Removing the key after copying it into the extra makes the boot flag apply to this start
		// only; later broadcasts start the service as a regular run.
		if (sStorage.HasPersistentKey("FIELD4000") == true)
		{
			serviceintent.putExtra("isBootComplete", true);
			
			sStorage.RemovePersistentKey("FIELD4000");
		}
		
		context.startService(serviceintent);
    }
}
//-------------------------------------------------------------------------------------------------

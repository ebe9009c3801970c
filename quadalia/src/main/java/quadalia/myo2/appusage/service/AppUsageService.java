/*
 * Records mobile traffic byte counters from TrafficStats into a database whenever a trigger fires.
 * The triggers are a start after boot, every other start, connectivity changes and device
 * shutdown. Each trigger goes through l_saveToDatabase with two bucket types: one stamped on each
 * per-app row and one on a device-wide totals row, where Ignore skips the totals row. Both
 * broadcast receivers are registered in onCreate and unregistered in onDestroy, so they live
 * exactly as long as the service instance. Regular starts hand off to StatsCollectionTask, whose
 * post-execute step on the main thread does the save, and only while mobile data is connected.
 */
package quadalia.myo2.appusage.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import quadalia.myo2.app_datamodels.appusage.DataUsageLog;
import quadalia.myo2.appusage.AppUsageCollector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

//-------------------------------------------------------------------------------------------------
public class AppUsageService extends Service 
{
	private static final String			TAG						= "UsageService";
	/**
	 * Set in onCreate and cleared in onDestroy; the null check there relies on it.
	 */
	private LocalShutdownReceiver		m_ShutdownReceiver 				= null;
	private LocalConnectionChangeReceiver m_ConnectionChangeReceiver = null; 
	private static final String 		TAGLOG					= "Service";
     
    //---------------------------------------------------------------------------------------------
    @Override
    public void onCreate() 
    {
     	Log.v(TAG, "Service instance is being created");
     	
     	// Register Permanent Receiver ShutdownReceiver
     	m_ShutdownReceiver = new LocalShutdownReceiver();
     	// Registered dynamically, so shutdown is only recorded while this service instance is
     	// alive.
     	registerReceiver(m_ShutdownReceiver,
                new IntentFilter(Intent.ACTION_SHUTDOWN));

     	// Register Permanent Receiver for Connectivity Changes
     	m_ConnectionChangeReceiver = new LocalConnectionChangeReceiver();
     	registerReceiver(m_ConnectionChangeReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    
    //---------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() 
    {
    	// Nulling after unregistering means a repeated onDestroy does not unregister again, which
    	// Android would reject with IllegalArgumentException.
    	if (m_ConnectionChangeReceiver != null)
    	{
    		unregisterReceiver(m_ConnectionChangeReceiver);
    		m_ConnectionChangeReceiver = null;
    	}
 
    	if (m_ShutdownReceiver != null)
    	{
    		unregisterReceiver(m_ShutdownReceiver);
    		m_ShutdownReceiver = null;
    	}
    	
     	Log.v(TAG, "Service instance is being destroyed");
    }
    
    //---------------------------------------------------------------------------------------------
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
    	Log.v(TAG, "onStartCommand entered");
    	
    	boolean			sWasReboot	= false;
    	
    	// With START_STICKY the system may restart the service with a null intent, so no boot flag
    	// can be read then and the run counts as a regular start.
    	if (intent != null)
    	{
    		Bundle			b	= intent.getExtras();
    		
    		if (b != null)
    		{
    			// The extra is put by AppUsageStartServiceReceiver; a missing key reads as false.
    			sWasReboot = b.getBoolean("isBootComplete");
    			
    			if (sWasReboot == true)
    			{
    				// Eintrag ins Log bei Start nach Boot Complete
    		    	DataUsageLog	sLog	= new DataUsageLog("I", TAGLOG, "Service Restart after BOOT Complete");
    		    	
    		    	// A boot start writes a Boot row for both the apps and the totals.
    		    	l_saveToDatabase(AppUsageBucketType.Boot, AppUsageBucketType.Boot, sLog);
    			}
    		}
    	}
    	
    	
    	l_copyDatabase();
    	
    	// The collection task runs only on non-boot starts, so one start never produces both a
    	// Boot row and a Normal row.
    	if (sWasReboot == false)
    	{
    		// StatsCollectionTask
    		(new StatsCollectionTask()).execute(String.valueOf(startId));
    	}
    	
    	// If we get killed, after returning from here, restart    
    	return START_STICKY;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public IBinder onBind(Intent intent) 
    {
    	return null;
    }
    
    //---------------------------------------------------------------------------------------------
    private boolean l_isConnectionMobile()
    {
    	boolean						sIsConnected		= false;

    	// getNetworkInfo returns null on devices without that network type, hence the null check
    	// below; connecting counts as connected.
    	ConnectivityManager			connMgr				= (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo 				mobile 				= connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobile != null)
        {
        	sIsConnected = mobile.isConnectedOrConnecting();
        }
        
        return sIsConnected;
    }
    
    //---------------------------------------------------------------------------------------------
    private boolean l_isConnectionWiFi()
    {
    	boolean						sIsConnected		= false;

    	ConnectivityManager			connMgr				= (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo 				wifi 				= connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi != null)
        {
        	sIsConnected = wifi.isConnectedOrConnecting();
        }
        
        return sIsConnected;
    }

    //---------------------------------------------------------------------------------------------
    private void l_saveToDatabase(AppUsageBucketType pAppBucketType, AppUsageBucketType pTotalBucketType, DataUsageLog pLog)
    {
    	// A new adapter is opened on every save and closed on each exit path below.
    	AppUsageDatabaseAdapter	m_DatabaseHandler	= new AppUsageDatabaseAdapter(getApplicationContext());
    	// Read once, so the totals row and all app rows of one save share the same OnAir value
    	// even if connectivity changes meanwhile.
    	boolean					sMobile				= l_isConnectionMobile();
    		
    	// Eintrag der Summenwerte in die Datenbank
    	if (pTotalBucketType != AppUsageBucketType.Ignore)
    	{
    		// The totals row is written before the app list is fetched, so it is stored even when
    		// the early returns below skip the app rows and the log entry.
    		AppUsageBucket				sTotalBucket	= l_getTotalStats();
    	
    		sTotalBucket.m_BucketType = pTotalBucketType;
    		sTotalBucket.m_OnAir = sMobile;
    	
    		m_DatabaseHandler.addTotalBucket(sTotalBucket);
    	}
    	
		// App-Daten sammeln
    	AppUsageCollector		sCollector	= new AppUsageCollector();

		// List of apps with usage info
        Map<String, Integer>		sApps			= sCollector.getAppsWithUsage(getApplicationContext());
        
        // A null or empty app map ends the save here, and the pLog entry is then not written.
        if (sApps == null)
        {
        	// Datenbank ordnungsgemaess schliessen
        	m_DatabaseHandler.shutdownDatabase();
        	return;
        }
        
        if (sApps.size() < 1)
        {
        	// no Apps to be shown
        	
        	// Datenbank ordnungsgemaess schliessen
        	m_DatabaseHandler.shutdownDatabase();
        	return;
        }
        
		// Eintrag der App-Werte in die Datenbank
		for (Map.Entry<String, Integer> entry : sApps.entrySet()) 
    	{
        	// The map value is used as the UID whose counters are read; the key is not stored.
        	AppUsageBucket	sAppBucket	= l_getAppStats(entry.getValue());
        	
        	sAppBucket.m_BucketType = pAppBucketType;
        	sAppBucket.m_OnAir = sMobile;
        	
        	m_DatabaseHandler.addAppBucket(sAppBucket);
    	}

		
		// Eintrag ins Log (falls gewuenscht)
		if (pLog != null)
		{
			m_DatabaseHandler.addLog(pLog);
		}
		
    	// Datenbank ordnungsgemaess schliessen
    	m_DatabaseHandler.shutdownDatabase();
    }

    //---------------------------------------------------------------------------------------------
    private AppUsageBucket l_getTotalStats()
    {
    	AppUsageBucket		sBucket	= new AppUsageBucket();
    	
    	// These are device-wide mobile counters, cumulative since boot, or
    	// TrafficStats.UNSUPPORTED (-1) where the device cannot report them.
    	sBucket.m_MobileTx = TrafficStats.getMobileTxBytes();
    	sBucket.m_MobileRx = TrafficStats.getMobileRxBytes();

    	sBucket.m_Added = new Date();
    	sBucket.m_Date = new Date();
    	// UID 0 marks the totals row, as opposed to the per-app rows that carry a real UID.
    	sBucket.m_UID = 0;
    	
    	return sBucket;
    }

    //---------------------------------------------------------------------------------------------
    private AppUsageBucket l_getAppStats(int pUID)
    {
    	AppUsageBucket		sBucket	= new AppUsageBucket();
    	
    	// Cumulative bytes sent and received by this UID since boot, or UNSUPPORTED (-1).
    	sBucket.m_MobileTx = TrafficStats.getUidTxBytes(pUID);
    	sBucket.m_MobileRx = TrafficStats.getUidRxBytes(pUID);
    	
    	sBucket.m_Added = new Date();
    	sBucket.m_Date = new Date();
    	sBucket.m_UID = pUID;

    	return sBucket;
    }
    
    //---------------------------------------------------------------------------------------------
    private void l_copyDatabase()
    {
    }
    
    //---------------------------------------------------------------------------------------------
    private static String GetUniqueNamePart()
    {
 		SimpleDateFormat	formatter	= new SimpleDateFormat("yyyyMMdd_hhmmss_SSS");
		return formatter.format(new Date());
    }
    
    private class StatsCollectionTask extends AsyncTask<String, Void, Boolean>
    {
    	private String					m_TagClass		= "CollectionTask";

    	@Override
		protected void onPreExecute()
    	{
    		super.onPreExecute();
    		
    		Log.v(m_TagClass, "Task is starting execution");
    	}
    	
		@Override
		protected Boolean doInBackground(String... pStrings)
		{
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);

			// onPostExecute runs on the main thread, so the database save below happens there, and
			// only if mobile data is connected or connecting at that moment.
			if (l_isConnectionMobile())
			{
		    	DataUsageLog	sLog	= new DataUsageLog("I", TAGLOG, "StatsCollectionTask executed");
		    	
		    	l_saveToDatabase(AppUsageBucketType.Normal, AppUsageBucketType.Normal, sLog);
			}
		}

    }

    //-------------------------------------------------------------------------------------------------
    //Receiver fuer Connectivity Change
    class LocalConnectionChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
        	// Mobile is checked first, so when both report connected the change is recorded as
        	// BridgedMobile; with neither connected nothing is saved.
        	if (l_isConnectionMobile())
        	{
		    	DataUsageLog	sLog	= new DataUsageLog("I", TAGLOG, "ConnectionChanged Broadcast received - is Mobile");
		    	
        		// Ignore for the totals means connectivity changes write only app rows and the log
        		// entry.
        		l_saveToDatabase(AppUsageBucketType.BridgedMobile, AppUsageBucketType.Ignore, sLog);
        	}
        	else if (l_isConnectionWiFi())
        	{
		    	DataUsageLog	sLog	= new DataUsageLog("I", TAGLOG, "ConnectionChanged Broadcast received - is WIFI");
		    	
        		l_saveToDatabase(AppUsageBucketType.UnbridgedMobile, AppUsageBucketType.Ignore, sLog);
        	}
        }
    }

    //-------------------------------------------------------------------------------------------------
    //Receiver fuer Shutdown
    class LocalShutdownReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
	    	DataUsageLog	sLog	= new DataUsageLog("I", TAGLOG, "Shutdown Broadcast received");
	    	
        	l_saveToDatabase(AppUsageBucketType.Shutdown, AppUsageBucketType.Shutdown, sLog);
        }
    }
}
//-------------------------------------------------------------------------------------------------

package quadalia.myo2.appusage;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import quadalia.myo2.app_datamodels.appusage.DataUsageApp;
import quadalia.myo2.app_datamodels.appusage.DataUsageDay;
import quadalia.myo2.app_datamodels.appusage.DataUsageSummarized;
import quadalia.myo2.appusage.service.AppUsageBucket;
import quadalia.myo2.appusage.service.AppUsageDatabaseAdapter;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.logging.L;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods ending in Android read the platform network stats and need API 23. Methods ending in
 * Database read the app's own usage database and close it before returning.
 */
public class AppUsageCollector
{
	/**
	 * Returns true only when the CMS value is a positive number and the device API level is at or
	 * below it.
	 */
	public static boolean getShouldHide(Context pContext)
	{
		boolean sResult = false;
		String sHideDataUsageFromApi = CMSResourceHelper.getInstance(pContext).GetCMSResource("usagedata_hide_apilevel");
		if (sHideDataUsageFromApi != null)
		{
			int sLevel = -1;
			try
			{
				sLevel = Integer.parseInt(sHideDataUsageFromApi);
			}
			catch (NumberFormatException e)
			{
				// An unparsable value keeps the level at -1, so nothing is hidden
			}
			// For example, "22" hides on API 22 and lower. A missing, unparsable, zero or negative
			// value never hides.
			if (sLevel > 0 && Build.VERSION.SDK_INT <= sLevel) {sResult = true;}
		}
		return sResult;
	}
	
	/*
	 * Collecting daily data usage of the device
	 */

	@TargetApi(23)
	public boolean getDailyUsageForDeviceAndroid(Context pContext, ArrayList<DataUsageDay> pSteps)
	{
		// Value preset to return
		boolean sResult = false;

		// Steps of days we want to return as value.
		if (pSteps == null)
		{
			return false;
		}
		if (pSteps.size() < 1)
		{
			return false;
		}
		
		// Below API 23 nothing is queried and the result stays false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			TelephonyManager telephonyManager = (TelephonyManager)pContext.getSystemService(Context.TELEPHONY_SERVICE);
			
			// Manager for the network data
			NetworkStatsManager sManager = pContext.getSystemService(NetworkStatsManager.class);
			
			for (int i = 0; i < pSteps.size(); i++)
			{
				// Item for itemizing the daily steps
				DataUsageDay sItem  = pSteps.get(i);
				
				// Null items and items without a date are skipped and keep their old value.
				if (sItem != null && sItem.hasDate())
				{
					long sFrom = sItem.getStartOfDay();
					long sTo   = sItem.getEndOfDay();

					try
					{
						// Counts received plus sent Wi-Fi bytes for the whole device over that
						// day.
						NetworkStats.Bucket sBucket = sManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, "", sFrom, sTo);
						if (sBucket != null)
						{
							sItem.m_Value = sBucket.getRxBytes() + sBucket.getTxBytes();	
							// True means at least one day had more than 10 bytes.
							if (sItem.m_Value > 10L) {sResult = true;}
						}
					} 
					catch (RemoteException e)
					{
						L.v("Getting a remote exception in getDailyUsageForDeviceAndroid");
						// Either exception aborts the whole run with false. Days already processed
						// keep the values written to them.
						return false;
					}
					catch (SecurityException e)
					{	
						L.v("Getting a security exception in getDailyUsageForDeviceAndroid");
						return false;
					}
				}
			}
		}
		return sResult;
	}
	
	public boolean getDailyUsageForDeviceDatabase(Context pContext, ArrayList<DataUsageDay> pSteps)
	{
		// Value preset to return
		boolean sResult = false;
		
		// Steps of days we want to return as value.
		if (pSteps == null)
		{
			return false;
		}
		if (pSteps.size() < 1)
		{
			return false;
		}

		// The database handler
		AppUsageDatabaseAdapter m_DatabaseHandler = new AppUsageDatabaseAdapter(pContext);

		for (int i = 0; i < pSteps.size(); i++)
		{
			// Item for itemizing the daily steps
			DataUsageDay sItem  = pSteps.get(i);
				
			if (sItem != null && sItem.hasDate())
			{
				long sFrom = sItem.getStartOfDay();
				long sTo   = sItem.getEndOfDay();
				try
				{
					AppUsageBucket sBucket = m_DatabaseHandler.fetchTotalUsage(sFrom, sTo);
					if (sBucket != null)
					{
						// Mobile bytes come from the database here, while the Android variant
						// reads the Wi-Fi bucket.
						sItem.m_Value = sBucket.m_MobileRxDelta + sBucket.m_MobileTxDelta;
						if (sItem.m_Value > 10L) {sResult = true;}
					}
				}
				catch (SecurityException e)
				{
					// A security exception skips only this day, and the loop goes on.
					e.printStackTrace();
				}
			}
		}
		m_DatabaseHandler.shutdownDatabase();
		return sResult;
	}
	
	/*
	 * Collecting summarized data usage of the device
	 */

	@TargetApi(23)
	public boolean getSummarizedForDeviceAndroid(Context pContext, ArrayList<DataUsageSummarized> pSteps)
	{
		// Value preset to return
		boolean sResult = false;
		
		// Steps of cycles we want to return as value.
		if (pSteps == null)
		{
			return false;
		}
		if (pSteps.size() < 1)
		{
			return false;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			TelephonyManager telephonyManager = (TelephonyManager)pContext.getSystemService(Context.TELEPHONY_SERVICE);
			
			// Manager for the network data
			NetworkStatsManager sManager = pContext.getSystemService(NetworkStatsManager.class);
			
			for (int i = 0; i < pSteps.size(); i++)
			{
				// Item for itemizing the cycle steps
				DataUsageSummarized sItem  = pSteps.get(i);
				
				if (sItem != null && sItem.hasCycleData())
				{
					long sFrom = sItem.m_From.getTime();
					long sTo   = sItem.m_To.getTime();

					try
					{
						NetworkStats.Bucket sBucket = sManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, "", sFrom, sTo);
						if (sBucket != null)
						{
							sItem.m_Value = sBucket.getRxBytes() + sBucket.getTxBytes();
							// A cycle needs more than 100 bytes to count, against 10 for days and
							// for the database variant.
							if (sItem.m_Value > 100L) {sResult = true;}
						}
					} 
					catch (RemoteException e)
					{
						L.v("Getting a remote exception in getDailyUsageForDeviceAndroid");
						return false;
					}
					catch (SecurityException e)
					{
						L.v("Getting a security exception in getDailyUsageForDeviceAndroid");
						return false;
					}
				}
			}
		}
		return sResult;
	}
	
	public boolean getSummarizedForDeviceDatabase(Context pContext, ArrayList<DataUsageSummarized> pSteps)
	{
		// Value preset to return
		boolean sResult = false;
		
		// Steps of cycles we want to return as value.
		if (pSteps == null)
		{
			return false;
		}
		if (pSteps.size() < 1)
		{
			return false;
		}
		
		// The database handler
		AppUsageDatabaseAdapter m_DatabaseHandler = new AppUsageDatabaseAdapter(pContext);
		
		for (int i = 0; i < pSteps.size(); i++)
		{
			// Item for itemizing the cycle steps
			DataUsageSummarized sItem  = pSteps.get(i);
			
			if (sItem != null && sItem.hasCycleData())
			{
				long sFrom = sItem.m_From.getTime();
				long sTo   = sItem.m_To.getTime();
				try
				{
					AppUsageBucket sBucket = m_DatabaseHandler.fetchTotalUsage(sFrom, sTo);
					if (sBucket != null)
					{
						sItem.m_Value = sBucket.m_MobileRxDelta + sBucket.m_MobileTxDelta;
						// Uses the 10-byte threshold, not the 100 used by the Android cycle query.
						if (sItem.m_Value > 10L) {sResult = true;}
					}
				}
				catch (SecurityException e)
				{
					e.printStackTrace();
				}
			}
		}
		m_DatabaseHandler.shutdownDatabase();
		return sResult;
	}
	
	/*
	 * Here comes the travel-parabel; getting the top X data transferrers
	 */
	@TargetApi(23)
	public ArrayList<DataUsageApp> getUsagePerAppAndroid(Context pContext, Date pFrom, Date pTo)
	{
		// Stays null unless at least one app passes the 1 KiB filter.
		ArrayList<DataUsageApp> sResultArray = null;
		
		if (pFrom == null) {return null;}
		if (pTo == null)   {return null;}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// Getting the installed and internet-enabled Apps
			Map<String, Integer> sApps = getDesiredAppsSave(pContext);
			if (sApps.size() < 1) {return null;}
			
			TelephonyManager telephonyManager = (TelephonyManager)pContext.getSystemService(Context.TELEPHONY_SERVICE);
			// Manager for the network data
			NetworkStatsManager sManager = pContext.getSystemService(NetworkStatsManager.class);
			// A helper array to avoid multiple empty fields
			ArrayList<DataUsageApp> sHelperArray = new ArrayList<DataUsageApp>();
			// The values from and to
			long sFrom = pFrom.getTime();
			long sTo   = pTo.getTime();
			// The summary value for percentage calculation
			long sTotalBytes = 0;
				
			for (Map.Entry<String, Integer> entry : sApps.entrySet())
			{
				try
				{
					// One query per UID. Every bucket in the range is summed.
					NetworkStats sStats = sManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, "", sFrom, sTo, entry.getValue());
					long sRx = 0;
					long sTx = 0;
					if (sStats == null)    {continue;}
					
					NetworkStats.Bucket sBucket = null;
					
					while (sStats.hasNextBucket())
					{
						// A single Bucket instance is reused for every getNextBucket call.
						if (sBucket == null) {sBucket = new NetworkStats.Bucket();}
						if (sStats.getNextBucket(sBucket))
						{
							sRx += sBucket.getRxBytes();
							sTx += sBucket.getTxBytes();
						}
						else
						{
							sStats.close();
						}
					}
					sStats.close();

					long sTotal = sRx + sTx;
					// Apps with 1024 bytes or less are dropped and add nothing to the total.
					if (sTotal > 1024L)
					{
						// Adding the Total value to the Total
						sTotalBytes += sTotal;
		
						// Creating the item for this app
						DataUsageApp sItem = new DataUsageApp();
						sItem.m_Value = sRx + sTx;
						sItem.m_PackageName = entry.getKey();
						sItem.m_UID = entry.getValue();
						sHelperArray.add(sItem);
						
						L.v("ITEM PROCESSED --> sItem.m_PackageName");
					}
				}
				catch (RuntimeException e)
				{
					// The system service's remote failure arrives as a RuntimeException.
					L.v("Getting a remote exception in getDailyUsageForDeviceAndroid");
					return null;
				}
			}
			if (sHelperArray.size() > 0)
			{
				// Sorting Array to get Top...
				sHelperArray = getAppUsageSortedByUsage(sHelperArray);
				int sBound = sHelperArray.size();
				
				// Only the five largest users are returned.
				if (sBound > 5) {sBound = 5;}
				if (sBound > 0) {sResultArray = new ArrayList<DataUsageApp>();}
				
				for (int i = 0; i < sBound; i++)
				{
					DataUsageApp sItem = sHelperArray.get(i);
					if (sItem == null || sItem.m_Value == null) {continue;}
					
					// The share is taken against all apps over 1 KiB, not just the five kept, so
					// the percents can sum below 100. For example, 3000 of 12000 bytes gives 25.
					// The total is above 1024 here, so there is no division by zero.
					sItem.m_Percent = (int) Math.round((sItem.m_Value.doubleValue() / sTotalBytes) * 100);
					l_getPackageData(pContext, sItem);
					if (sResultArray != null) {sResultArray.add(sItem);};
				}
			}
		}
		return sResultArray;
	}
	
	public ArrayList<DataUsageApp> getUsagePerAppDatabase(Context pContext, Date pFrom, Date pTo)
	{
		ArrayList<DataUsageApp> sResult = null;
		
		if (pFrom == null) {return null;}
		if (pTo == null)   {return null;}
		
		// The database path serves only devices below API 23. Newer devices get null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {return null;}
		
		// Getting the Apps with usage
		Map<String, Integer> sApps = getAppsWithUsage(pContext);
		if (sApps == null)	 {return null;}
		if (sApps.size() < 1) {return null;}
		
		// The database handler
		AppUsageDatabaseAdapter m_DatabaseHandler = new AppUsageDatabaseAdapter(pContext);
		
		// The array that holds the result;
		sResult = new ArrayList<DataUsageApp>();
		
		// The values in timimg from and to
		long sFrom = pFrom.getTime();
		long sTo   = pTo.getTime();
		// The summary value for percentage calculation
		long sTotalBytes = 0;
		
		for (Map.Entry<String, Integer> entry : sApps.entrySet())
		{
			AppUsageBucket sUsage = m_DatabaseHandler.fetchAppUsage(entry.getValue(), sFrom, sTo);
			if (sUsage == null) {continue;}
			
			long sTotal = sUsage.m_MobileRxDelta + sUsage.m_MobileTxDelta;
			if (sTotal > 1024L)
			{
				sTotalBytes += sTotal;

				// Creating the item for this app
				DataUsageApp sItem = new DataUsageApp();
				sItem.m_Value = sTotal;
				sItem.m_PackageName = entry.getKey();
				sItem.m_UID = entry.getValue();
				l_getPackageData(pContext, sItem);
				sResult.add(sItem);
			}
		}
		
		if (sResult.size() > 0)
		{
			sResult = getAppUsageSortedByUsage(sResult);
			for (int i = 0; i < sResult.size(); i++)
			{
				DataUsageApp sItem = sResult.get(i);
				if (sItem == null || sItem.m_Value == null) {continue;}
				if (sTotalBytes == 0) {continue;}
				sItem.m_Percent = (int) Math.round((sItem.m_Value.doubleValue() / sTotalBytes) * 100);
			}
		}
		m_DatabaseHandler.shutdownDatabase();
		return sResult;
	}
	
	/*
	 * Here comes the travel-parabel; sort the data apps by usage
	 */
	private ArrayList<DataUsageApp> getAppUsageSortedByUsage(ArrayList<DataUsageApp> appList)
	{
		// A helper array to sort the apps
		ArrayList<DataUsageApp> sArray = appList;
		
		// Check if there's at least 1 app and lets go
		if (sArray != null)
		{
			// Sorts the passed list in place, largest m_Value first. Items with a null value
			// compare equal to everything.
			Collections.sort(sArray, new Comparator<DataUsageApp>()
			{
				@Override
				public int compare(DataUsageApp lhs, DataUsageApp rhs)
				{
					if (lhs != null && lhs.m_Value != null && rhs != null && rhs.m_Value != null)
					{
						if (lhs.m_Value > rhs.m_Value)  return -1;
						if (lhs.m_Value < rhs.m_Value)  return  1;
					}
					return 0;
				}
			});
		}
		else
		{
			sArray = null;
		}
		return sArray;
	}

	/*
	 * Here comes the travel-parabel; get infos from Packagemanager
	 */
	private void l_getPackageData(Context pContext, DataUsageApp pItem)
	{
		try
		{
			// Load the data for the app from packagemanager
			PackageManager sPm = pContext.getPackageManager();
			// A package that is no longer installed throws, which leaves the label and icon unset.
			ApplicationInfo app = sPm.getApplicationInfo(pItem.m_PackageName, 0);
			pItem.m_Label = sPm.getApplicationLabel(app).toString();
			pItem.m_Icon = sPm.getApplicationIcon(app);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	/*
	 * Solution for API level 23+ to collect the Apps
	 */
	public Map<String, Integer> getDesiredAppsSave(Context pContext)
	{
		Map<String, Integer> sApps = new HashMap<>();
		PackageManager pm = pContext.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo packageInfo : packages)
		{
			// Only Apps with UID 10000+
			if (packageInfo.uid <= 9999) continue;
			// Apps that declare no Application class have a null className and are left out.
			if (packageInfo.className == null) continue;

			// Only Apps with Internet Access
			int hasPerm = pm.checkPermission(Manifest.permission.INTERNET, packageInfo.packageName);
			if (hasPerm != PackageManager.PERMISSION_GRANTED) continue;

			// Keyed by package name, so packages sharing a UID each get their own entry with that
			// UID.
			sApps.put(packageInfo.packageName, packageInfo.uid);
		}
		return sApps;
	}

	/*
	 * Solution for API level 22- to collect the Apps
	 */
	public Map<String, Integer> getAppsWithUsage(Context pContext)
	{
		Map<String, Integer> sApps = null;
		// Each entry name in this directory is parsed as a UID. An unreadable or unlistable
		// directory gives null.
		File dir = new File("/proc/uid_stat/");

		if(!dir.canRead()) {return null;}
		
		String[] children = dir.list();
		if (children == null) {return null;}
			
		String[] sPackageName;
		PackageManager pm = pContext.getPackageManager();
		sApps = new HashMap<>();
		
		for (int i = 0; i < children.length; i++)
		{
			int uid = Integer.parseInt(children[i]);
			// Skips UIDs below 10000, the same cut getDesiredAppsSave uses.
			if (uid < 10000) {continue;}
			
			sPackageName = pm.getPackagesForUid(uid);
			if (sPackageName != null && sPackageName.length > 0)
			{
				// Only the first package for a shared UID is kept.
				sApps.put(sPackageName[0], uid);
			}
		}
		return sApps;
	}
}

/*
 * Keeps CMS response strings in a private SharedPreferences file, one entry per cache id, with
 * each payload wrapped in a JSON object together with its version and save time. Public methods
 * forward to private SaveData/GetSaved* helpers, which store through
 * Put/Get/Has/RemovePersistentString. Every stored value is compressed, encoded and tagged with
 * "ENC2C:", and reading an untagged value throws. One shared instance sets the static context and
 * preferences, so getInstance must run before any instance method.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;
import android.content.SharedPreferences;

import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import org.json.JSONObject;

public class CMSCacheProvider {
	/**
	 * Created on the first getInstance call; later calls ignore their context and reuse the
	 * preferences opened then.
	 */
	private static CMSCacheProvider mInstance = null;
	private static Context mContext = null;
	private static SharedPreferences mSharedPrefs = null;
	
	private static final String JSON_ATTR_VERSION = "version";
	private static final String JSON_ATTR_DATA = "data";
	private static final String JSON_ATTR_TIMESTAMP = "";
	
	private CMSCacheProvider(Context context)
	{
		// The static field holds the application context, not an activity passed in by the caller.
		CMSCacheProvider.mContext = context.getApplicationContext();
		CMSCacheProvider.mSharedPrefs = CMSCacheProvider.mContext.getSharedPreferences("O2Resources", Context.MODE_PRIVATE);
	}
	
	public static CMSCacheProvider getInstance(Context context)
	{
		if(CMSCacheProvider.mInstance == null)
		{
			CMSCacheProvider.mInstance = new CMSCacheProvider(context);
		}
		return CMSCacheProvider.mInstance;
	}
	
	public void ClearCache()
	{
		// Removes every key in the "O2Resources" file in one synchronous commit.
		SharedPreferences.Editor edit = CMSCacheProvider.mSharedPrefs.edit();
		edit.clear();
		edit.commit();
	}
	
	private boolean HasPersistentString(String key)
	{
		boolean ret = false;
		
		if(key == null || key.length() == 0) return ret;
		
		ret = CMSCacheProvider.mSharedPrefs.contains(key);
		
		return ret;
	}
	
	private void RemovePersistentString(String key)
	{
		if(key == null || key.length() == 0) return;
				
		SharedPreferences.Editor edit = CMSCacheProvider.mSharedPrefs.edit();
		edit.remove(key);
		edit.commit();
	}
	
	private String GetPersistentString(String key)
	{
		String ret = null;
		if(key == null || key.length() == 0) return ret;
		
		String res = CMSCacheProvider.mSharedPrefs.getString(key, null);
		
		if(res != null)
		{
			// The six characters stripped are the "ENC2C:" tag; the rest is decoded, then
			// decompressed, the reverse of the order PutPersistentString uses.
			if(res.startsWith("ENC2C:"))
			{
				ret = StringUtils.Decompress(StringUtils.Decode2(res.substring(6)));
			}
			else
			{
				// The GetSaved* helpers catch this and return their defaults (null, 0 or -1)
				// instead.
				throw new RuntimeException(CMSCacheProvider.class.getSimpleName()+".GetPersistentString(String key) : ENC2C Encoding Required.");
			}
		}
		
		return ret;
	}
	
	private void PutPersistentString(String key, String value)
	{
		// A null value is ignored, so an existing entry keeps its old content.
		if(key == null || key.length() == 0 || value == null) return;
		
		SharedPreferences.Editor edit = CMSCacheProvider.mSharedPrefs.edit();
		
		String putvalue = value;

		//first compress, then encode to have as short content as possible
		putvalue = StringUtils.Encode2(StringUtils.Compress(putvalue));
		putvalue = "ENC2C:"+putvalue;
		
		edit.putString(key, putvalue);
		edit.commit();
	}

	public boolean IsCachedDataExpired(String cacheid, long maxage)
	{
		boolean expired = true;
		if(this.HasSavedData(cacheid))
		{
			// Example: saved at 10000 ms with maxage 5000 gives expiresat 15000; at now 15000 the
			// entry is fresh, at 15001 expired. A missing entry is always expired, and an
			// unreadable time counts as 0.
			long expiresat = this.GetSavedDataTime(cacheid) + maxage;
			long now = SysUtils.GetNowMillis();
			if(now <= expiresat) expired = false;							
		}
		return expired;
	}
	
	public boolean HasCachedData(String cacheid)
	{
		return this.HasSavedData(cacheid);
	}
	
	public String GetCachedData(String cacheid)
	{
		return this.GetSavedData(cacheid);
	}
	
	public long GetCachedDataTime(String cacheid)
	{
		return this.GetSavedDataTime(cacheid);
	}
	
	public int GetCachedDataVersion(String cacheid)
	{
		return this.GetSavedDataVersion(cacheid);
	}
	
	public void CacheData(String cacheid, String data, int version)
	{
		this.SaveData(cacheid, data, version);
	}
	
	public void RemoveCachedData(String cacheid)
	{
		CMSCacheProvider.this.RemovePersistentString(cacheid);
	}
	
	/**
	 * Saves the provided data for a provided name
	 * 
	 * @param dataname name to put data on
	 * @param data data to save
	 */
	private void SaveData(String dataname, String data, int version)
	{
		try
		{
			JSONObject jObject = new JSONObject();
			// Version and timestamp are stored as strings; the readers parse them back with
			// Integer.parseInt and Long.parseLong.
			String ver = String.valueOf(version);
			jObject.put(CMSCacheProvider.JSON_ATTR_VERSION, ver);
			String ts = String.valueOf(SysUtils.GetNowMillis());
			jObject.put(CMSCacheProvider.JSON_ATTR_TIMESTAMP, ts);					
			jObject.put(CMSCacheProvider.JSON_ATTR_DATA, data);
			// Each save replaces the whole entry; an error is only logged, leaving the previous
			// entry in place.
			this.PutPersistentString(dataname, jObject.toString());			
		}
		catch(Exception e)
		{
			L.e(e);
		}
	}
	
	/**
	 * gets the data that is associated with this particular data name
	 * @param dataname the name to get data for
	 * @return cached data
	 */
	private String GetSavedData(String dataname)
	{
		try
		{
			String fromCache = this.GetPersistentString(dataname);			
			if(fromCache != null)
			{
				@SuppressWarnings("static-access")
				JSONObject jObject = JSONUtils.newJSONObjectDef(fromCache);
				if(jObject != null)
				{
					String jsonStringDef = JSONUtils.getJSONStringDef(jObject, CMSCacheProvider.JSON_ATTR_DATA);
					if(jsonStringDef != null)
					{
						return jsonStringDef;
					}
				}
			}
		}
		catch(Exception e)
		{
			L.e(e);
		}
		return null;
	}
	
	private boolean HasSavedData(String dataname)
	{
		return this.HasPersistentString(dataname);
	}
	
	/**
	 * gets the time when the current dataset has been saved
	 * @param dataname the name to get data for
	 * @return data timestamp
	 */
	private long GetSavedDataTime(String dataname)
	{
		try
		{
			String fromCache = this.GetPersistentString(dataname);			
			if(fromCache != null)
			{
				@SuppressWarnings("static-access")
				JSONObject jObject = JSONUtils.newJSONObjectDef(fromCache);			
				if(jObject != null)
				{												
					String ts = JSONUtils.getJSONStringDef(jObject, CMSCacheProvider.JSON_ATTR_TIMESTAMP);
					if(ts != null)
					{
						// A non-numeric timestamp throws NumberFormatException here, which is
						// logged and yields 0.
						return Long.parseLong(ts);
					}
				}
			}
		}
		catch(Exception e)
		{
			L.e(e);
		}
		return 0;
	}
	
	/**
	 * updates the data timestamp for the given entry 
	 * 
	 * @param dataname the name to get data for
	 */
	public void UpdateDataTime(String dataname)
	{
		try
		{
			@SuppressWarnings("static-access")
			JSONObject jObject = JSONUtils.newJSONObjectDef(this.GetPersistentString(dataname));			
			if(jObject != null)
			{					
				// Only the timestamp changes; version and data are written back as they were,
				// which CMSReadRequest uses on result code 3 to keep its cached copy fresh.
				String ts = String.valueOf(SysUtils.GetNowMillis());
				jObject.put(CMSCacheProvider.JSON_ATTR_TIMESTAMP, ts);					
				this.PutPersistentString(dataname, jObject.toString());
			}
		}
		catch(Exception e)
		{
			L.e(e);
		}
	}
	
	private int GetSavedDataVersion(String dataname)
	{
		try
		{
			String fromCache = this.GetPersistentString(dataname);			
			if(fromCache != null)
			{
				@SuppressWarnings("static-access")
				JSONObject jObject = JSONUtils.newJSONObjectDef(fromCache);			
				if(jObject != null)
				{												
					String ver = JSONUtils.getJSONStringDef(jObject, CMSCacheProvider.JSON_ATTR_VERSION);
					if(ver != null)
					{
						return Integer.parseInt(ver);
					}
				}
			}
		}
		catch(Exception e)
		{
			L.e(e);
		}
		// -1 means no readable version; CMSReadRequest passes this value to the server request.
		return -1;
	}
}

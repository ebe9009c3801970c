/*
 * Stores strings in a private SharedPreferences file, one entry per cache id. Each entry is a JSON
 * object holding the data and its save time in milliseconds, compressed and encoded behind a fixed
 * prefix on write and decoded on read. Freshness checks add a caller-supplied age to the stored
 * time and compare the sum with the current time. The public Cache methods are thin wrappers over
 * the private Saved and Persistent helpers. getInstance must be called first, because the
 * constructor sets the static preferences handle that every other method uses.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;
import android.content.SharedPreferences;

import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import org.json.JSONObject;

public class Box7CacheProvider {
	
	private static final String JSON_ATTR_DATA = "data";
	private static final String JSON_ATTR_TIMESTAMP = ""; 
	private static final String ROOT_PREFERENCE_KEY = "O2Cache";
	
	private static Box7CacheProvider mInstance = null;
	/**
	 * These static fields are set once by the constructor and shared by every caller of
	 * getInstance.
	 */
	private static Context mContext = null;
	private static SharedPreferences mSharedPrefs = null;

	private Box7CacheProvider(Context context) {
		mContext = context.getApplicationContext();
		mSharedPrefs = mContext.getSharedPreferences(ROOT_PREFERENCE_KEY, Context.MODE_PRIVATE);
	}
	
	public static Box7CacheProvider getInstance(Context context) {
		if(mInstance == null)
			mInstance = new Box7CacheProvider(context);
		return mInstance;
	}
	
	/**
	 * Removes every entry in this preferences file, not only the ids named in RequestUrls; commit
	 * writes synchronously.
	 */
	public void ClearCache() {
		SharedPreferences.Editor editor = mSharedPrefs.edit();
		editor.clear();
		editor.commit();
	}

	private boolean HasPersistentString(String key) {
		// A null or empty key always counts as absent.
		return key!=null && key.length()!=0 ? mSharedPrefs.contains(key) : false;
	}

	private void RemovePersistentString(String key) {
		if(key!=null && key.length()!=0)
		{
			SharedPreferences.Editor editor = mSharedPrefs.edit();
			editor.remove(key);
			editor.commit();
		}
	}

	private String GetPersistentString(String key) {
		String s = null;
		if(key!=null && key.length()!=0)
		{
			String res = mSharedPrefs.getString(key, null);
			if(res!=null)
				if (res.startsWith("ENC2C:")) {
					s = StringUtils.Decompress(StringUtils.Decode2(res.substring(6)));
				}
				else
					throw new RuntimeException(Box7CacheProvider.class.getSimpleName() + ".GetPersistentString(String key) : ENC2C Encoding Required.");
		}
		return s;
	}

	private void PutPersistentString(String key, String value) {
		// A null value is skipped without writing, so cloning an entry that does not exist leaves
		// the target untouched.
		if(key!=null && key.length()!=0 && value!=null)
		{
			SharedPreferences.Editor editor = mSharedPrefs.edit();
			String putvalue = value;
			putvalue = StringUtils.Encode2(StringUtils.Compress(putvalue));
			putvalue = "ENC2C:" + putvalue;
			editor.putString(key, putvalue);
			editor.commit();
		}
	}

	/**
	 * Returns true when there is no entry or when its age window has passed. Example: data saved
	 * at 1000 ms with age 500 gives false at 1200 and true at 1600.
	 */
	public boolean IsCachedDataExpired(String cacheid, long age) {
		boolean fresh = true;
		if(HasSavedData(cacheid)) {
			// if last data older then maxage
			long datatime = GetSavedDataTime(cacheid);
			long expiresat = datatime + age;
			if(SysUtils.GetNowMillis() <= expiresat)
				fresh = false;
		}
		return fresh;
	}

	public boolean IsCachedDataFresh(String cacheid, long freshage) {
		return !IsCachedDataExpired(cacheid, freshage);
	}

	public boolean HasCachedData(String cacheid) {
		return HasSavedData(cacheid);
	}

	public String GetCachedData(String cacheid) {
		return GetSavedData(cacheid);
	}
	
	public long GetCachedDataTime(String cacheid) {
		return GetSavedDataTime(cacheid);
	}
	
	/**
	 * Returns null when the entry is missing or older than maxage, so callers cannot tell these
	 * two cases apart.
	 */
	public String GetCachedData(String cacheid, long maxage) {
        return !IsCachedDataExpired(cacheid, maxage) ? GetSavedData(cacheid) : null;
    }
	
	public void CacheData(String cacheid, String data) {
		SaveData(cacheid, data);
	}

	public void CloneCachedData(String cacheid, String clonecacheid) {
		CloneSavedData(cacheid, clonecacheid);
    }

	public void RemoveCachedData(String cacheid) {
		RemovePersistentString(cacheid);
	}
	
	/**
	 * Builds a new JSON object, so any integer fields added with SaveCacheValue are replaced along
	 * with the old data and timestamp.
	 */
	public void SaveData(String dataname, String data) {
		try {
			JSONObject jObject = new JSONObject();
			String ts = String.valueOf(SysUtils.GetNowMillis());
			jObject.put(JSON_ATTR_TIMESTAMP, ts);
			jObject.put(JSON_ATTR_DATA, data);
			PutPersistentString(dataname, jObject.toString());
		}
		catch(Exception ex) {
			L.e(ex);
		}
	}


	/**
	 * Adds or overwrites one integer field inside the existing JSON entry and keeps its data and
	 * timestamp; errors are logged and the write is skipped.
	 */
	public void SaveCacheValue(String dataname, String key, int value) {
		try {
			JSONObject jObject = JSONUtils.newJSONObjectDef(GetPersistentString(dataname));
			if(jObject != null) {
				jObject.put(key, value);
				PutPersistentString(dataname, jObject.toString());
			}
		}
		catch(Exception ex) {
			L.e(ex);
		}
	}


	public int GetCacheValue(String dataname, String key)
	{
		// 0 is returned when the entry cannot be read or parsed.
		int result = 0;
		try
		{
			JSONObject jObject = JSONUtils.newJSONObjectDef(GetPersistentString(dataname));
			if(jObject != null) {
				return JSONUtils.getJSONIntDef(jObject, key);
			}
		}
		catch(Exception ex)
		{
			L.e(ex);
		}
		return result;
	}


	private String GetSavedData(String dataname) {
		try {
			JSONObject jObject = JSONUtils.newJSONObjectDef(GetPersistentString(dataname));
			if(jObject != null) {
				String data = JSONUtils.getJSONStringDef(jObject, JSON_ATTR_DATA);
				if(data != null) {
					return data;
				}
			}
		}
		catch(Exception ex) {
			L.e(ex);
		}
		return null;
	}
	
	private boolean HasSavedData(String dataname) {
		return HasPersistentString(dataname);
	}
	
	/**
	 * Returns 0 when the time cannot be read. IsCachedDataExpired then treats the entry as saved
	 * at 0 ms, so any age smaller than the current time makes it expired.
	 */
	private long GetSavedDataTime(String dataname) {
		try {
			JSONObject jObject = JSONUtils.newJSONObjectDef(GetPersistentString(dataname));
			if(jObject!=null) {
				String ts = JSONUtils.getJSONStringDef(jObject, JSON_ATTR_TIMESTAMP);
				if(ts != null) {
					return Long.parseLong(ts);
				}
			}
		}
		catch(Exception ex) {
			L.e(ex);
		}
		return 0;
	}
	
	/**
	 * Copies the decoded JSON unchanged, so the clone keeps the source's save time rather than the
	 * time of cloning.
	 */
	private void CloneSavedData(String dataname, String clonedataname) {
		PutPersistentString(clonedataname, GetPersistentString(dataname));
	}
	
	public void dropData(String cacheId) {
		RemoveCachedData(cacheId);
	}
	/**
	 * Each drop method removes only the ids supplied by RequestUrls.
	 */
	public void dropCurrentSubscriptionData(){
		dropData(RequestUrls.getSUBSCRIPTION_DATA_CACHEID());
	}

	public void dropUsagemonData(){
		dropData(RequestUrls.getUSAGEMON_DATA_CACHEID());
		dropData(RequestUrls.getUSAGEMON_WIDGETDATA_CACHEID());
	}

	public void dropBalanceCountersData(){
		dropData(RequestUrls.getBALANCE_COUNTERS_DATA_CACHEID());;
	}

}

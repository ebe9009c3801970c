/*
 * Keeps the CMS resources as one JSON array of entries, each an object with a "key" and a "value".
 * The array comes from the cached copy, or from the bundled "resources.json" when nothing is
 * cached. parseJSON replaces it when new content arrives. Every lookup scans for the first entry
 * with a matching key and then reads its "value" as the requested type.
 */
package quadalia.myo2.cms;

import android.content.Context;

import quadalia.myo2.app_requests._base.CMSCacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.date.DateTime;

import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provides access to the CMS resources, loaded from the cache or the bundled assets.
 */
public class CMSResourceHelper {

    private static CMSResourceHelper mInstance=null;

    private Context mContext;
    /**
     * Null when nothing could be parsed; each parseJSON call replaces the whole array.
     */
    private JSONArray mData;

    private CMSResourceHelper(Context context) {
        mContext=context;

        loadSavedData();
    }

    static public CMSResourceHelper getInstance(Context context) {
        if (mInstance==null) {
            mInstance=new CMSResourceHelper(context);
        }

        return mInstance;
    }
    
    private void loadSavedData() {
    	if (mContext!=null) {
    		// Load local resources file
    		String savedData=CMSCacheProvider.getInstance(mContext).GetCachedData(RequestUrls.getRESOURCE_CACHEID());
    		
    		// Load on-board resources file
    		if (savedData==null) {
        		savedData=StringUtils.LoadStringFromAssets(mContext,"resources.json");
    		}

			// Parse json
			if (savedData!=null) {
				parseJSON(savedData);
			}
    	}
    }

    public boolean parseJSON(String jsonData) {
    	boolean result=false;
    	
    	jsonData=JSONUtils.TrimJSONString(jsonData);
		// The previous array is overwritten even when this yields null, and the result reports
		// only whether an array is now held.
		mData=JSONUtils.newJSONArrayDef(jsonData);

		if (mData!=null) {
			result=true;
		}
		
		return result;
    }
    
    public boolean HasData() {
    	return (mData!=null);
    }

    private JSONObject getItem(String key) {
    	JSONObject item=null;

    	try {
			JSONObject current;
			
			// Find resource
			if ((mData!=null) && mData.length()>0) {
				// Linear scan where the first match wins, so a later duplicate key is never
				// returned; an entry that isn't an object or lacks "key" throws, and the catch
				// then returns null for the whole lookup, even if a later entry would have
				// matched.
				for (int idx=0;idx<mData.length();++idx) {
					current=(JSONObject)mData.get(idx);

					String currentKey=current.getString("key");
					if ((currentKey!=null) && (currentKey.equals(key))) {
						item=current;

						break;
					}
				}
			}
		} catch (Exception e) {
			item=null;
		}

    	return item;
    }
    
    private String getString(String key) {
		String value=null;
		
		JSONObject item=getItem(key);

		if (item!=null) {
	 		value=JSONUtils.getJSONStringDef(item,"value");
			
	 		// The text "null" in any letter case counts as absent, so GetCMSResource with a
	 		// default returns that default.
	 		if (value!=null && value.equalsIgnoreCase("null")) {
				// Fix missing key value
	 			value=null;
	 		}
		}

		return value;
	}
	
	private boolean getBoolean(String key,boolean defVal) {
		boolean value=defVal;
		
		JSONObject item=getItem(key);

		if (item!=null) {
	 		// Once the key exists, defVal is no longer used and the result comes wholly from the
	 		// entry's value.
	 		value=JSONUtils.getJSONBooleanDef(item,"value");
		}

		return value;
	}

	public DateTime getDateTime(String key) {
		DateTime value=null;

		JSONObject item=getItem(key);

		if (item!=null) {
			GregorianCalendar calendar=JSONUtils.parseDateTime(item,"value");
			value=new DateTime(calendar.getTime());
		}

		return value;
	}
	
	private JSONObject getObject(String key) {
		JSONObject value=null;
		
		JSONObject item=getItem(key);

		if (item!=null) {
			value=JSONUtils.getJSONObjectDef(item,"value");			
		}

		return value;
	}

    private JSONArray getArray(String key) {
        JSONArray value=null;

        JSONObject item=getItem(key);

        if (item!=null) {
			value=JSONUtils.getJSONArrayDef(item,"value");
        }

        return value;
    }

	// Public methods
	
	public String GetCMSResource(String key) {
		return getString(key);
	}

    /**
     * Both a missing key and a "null" value fall back to defVal.
     */
    public String GetCMSResource(String key,String defVal) {
		String value=getString(key);
		
		if (value==null) {
			value=defVal;
		}
		
		return value;
	}
	
	public boolean GetCMSResourceFlag(String key,boolean defVal) {
		return getBoolean(key,defVal);
	}

	public JSONObject GetCMSObject(String key) {
		return getObject(key);
	}

    public JSONArray GetCMSArray(String key) {
        return getArray(key);
    }

	/**
	 * Reads the string field key inside the object stored under objectKey, and returns null when
	 * that object is missing.
	 */
	public String GetCMSResourceFrom(String objectKey,String key) {
		String value=null;

		JSONObject obj=GetCMSObject(objectKey);

		if (obj!=null) {
			value=JSONUtils.getJSONStringDef(obj,key);
		}

		return value;
	}
}

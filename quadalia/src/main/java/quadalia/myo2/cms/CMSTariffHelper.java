/*
 * Holds the prepaid tariffs in a map keyed by tariff id, through one instance shared by the whole
 * process. The source JSON is one object whose member values each describe a tariff, and Gson maps
 * each value to a CMSTariff. The constructor fills the map from the CMS cache, and later content
 * from the preloader or EnsureCMSPrepaidTariffs is merged in through updatePrepaidTariffs. Lookups
 * return the tariff by id or serialize it back to JSON.
 */
package quadalia.myo2.cms;

import android.content.Context;

import quadalia.myo2.app_datamodels.cms.CMSTariff;
import quadalia.myo2.app_requests._base.CMSCacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.Validate;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class CMSTariffHelper {

	private static CMSTariffHelper mInstance=null;
	
	private Gson mGson;

	private Context mContext;

	private HashMap<String,CMSTariff> mCMSPrepaidTariffs;

	private CMSTariffHelper(Context context) {
		mGson=GsonFactory.getGson();
		mCMSPrepaidTariffs=new HashMap<>();
		mContext=context;
		
		Validate.notNull(mContext,"Must have context!");

		loadCachedData();
	}

	static public CMSTariffHelper getInstance(Context context) {
		if (mInstance==null) {
			mInstance=new CMSTariffHelper(context);
		}

		return mInstance;
	}

	private void loadCachedData() {
		CMSCacheProvider cache=CMSCacheProvider.getInstance(mContext);
		String json=cache.GetCachedData(RequestUrls.getAVAILABLE_PREPAID_TARIFFS_CACHEID());
		updatePrepaidTariffs(json);
	}
	
	/**
	 * Merges into the map: keys that are present again are overwritten and absent keys stay. A
	 * null json changes nothing, and a parse error stops the loop, keeping the entries already
	 * added and logging the key that failed.
	 */
	private void updateTariffs(HashMap<String,CMSTariff> map,String json) {
		if (json!=null) {
			String currentKey="";

			try {
				JSONObject cmsPrepaidTariffs=new JSONObject(json);

				String value;

				CMSTariff tariff;

				Iterator<?> keys=cmsPrepaidTariffs.keys();
				while (keys.hasNext()) {
					currentKey=(String)keys.next();
					// getString on a nested object yields its JSON text, which Gson then maps to
					// the tariff type.
					value=cmsPrepaidTariffs.getString(currentKey);

					tariff=mGson.fromJson(value,CMSTariff.class);
					map.put(currentKey,tariff);
				}
			} catch (Exception e) {
				L.e("Cannot parse tariff content: " + currentKey, e);
			}
		}
	}

	public void updatePrepaidTariffs(String json) {
		updateTariffs(mCMSPrepaidTariffs,json);
	}
	
	public boolean hasPrepaidTariffs() {
		return (!mCMSPrepaidTariffs.isEmpty());
	}

	public CMSTariff getTariff(String tariffId) {
		CMSTariff tariff=null;

		if (tariffId!=null) {
			if (mCMSPrepaidTariffs.containsKey(tariffId)) {
				tariff=mCMSPrepaidTariffs.get(tariffId);
			}
		}
		
		return tariff;
	}

	/**
	 * Null for a null or unknown id.
	 */
	public String getTariffAsJson(String tariffId) {
		String json=null;
		
		CMSTariff item=getTariff(tariffId);
		if (item!=null) {
			// Get data as json
			json=mGson.toJson(item);
		}
		
		return json;
	}

	public JSONObject getTariffAsJSONObject(String tariffId) {
		return JSONUtils.newJSONObjectDef(getTariffAsJson(tariffId));
	}
}

package quadalia.myo2.app_datamodels.benefitsoffers;

import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AdOffersFactory: Create an AdOffers object from a JSON-String. 
 * By creating this object, all offers that are not valid are removed.
 * 
 * Error handling: Either a valid list of AdOffers is returned or an empty list.
 */
public class AdOffersFactory {

	private AdOffersFactory() {
	}
	
	public static AdOffers createAdOffers(String json) {
		// Offers without a non-empty androidUrl and urlLink are dropped at JSON level, before Gson
		// sees them.
		final String checkedJson = checkAndRepair(json);
		// "" means the input was not an array. "[]" still passes and yields an AdOffers with zero
		// offers.
		if (StringUtils.isNotEmpty(checkedJson)) {
			final Type collectionType = new TypeToken<Collection<AdOffer>>(){}.getType();
			try {
				// checkedJson is always an array string here, so the collection is not null.
				final Collection<AdOffer> addOffersCollection = GsonFactory.getGson().fromJson(checkedJson, collectionType);
				L.v("Found " + addOffersCollection.size() + " offers");
				return new AdOffers(addOffersCollection);
			} catch (JsonSyntaxException e) {
				// A syntax error falls through to the empty AdOffers below.
				L.e("Cannot create AdOffers from " + json + " - Returning empty AdOffers");
			}
		}
		return new AdOffers();
	}
	
	/**
	 * CheckAndRepair: Keep only the offers that have an androidUrl and a urlLink
	 * and report the rest via L.e().
	 * 
	 * @param json the whole json string of all offers, e.g., [{...}, {...}, {...}]
	 * @return a json string containing only valid offers, i.e., [] or [{...}], or "" if json is not an array
	 */
	private static String checkAndRepair(String json) {
		// Null here is treated as "not a JSON array", e.g. for a JSON object or broken text.
		final JSONArray jArray = JSONUtils.newJSONArrayDef(json);
		if (jArray != null) {
			JSONArray jCheckedArray = new JSONArray();
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jItem = JSONUtils.getJSONObjectDef(jArray, i);
				if (jItem != null) {
					String androidUrl = JSONUtils.getJSONStringDef(jItem, "androidUrl"); 
					String urlLink    = JSONUtils.getJSONStringDef(jItem, "urlLink");

					if (StringUtils.isNotEmpty(androidUrl) && StringUtils.isNotEmpty(urlLink)) {
						JSONUtils.AddToJSONArray(jCheckedArray, jItem);
					} else {
						// i is the position in the input array, not in the filtered one.
						L.e("AdOffer # " + String.valueOf(i) + " contains not ImageUrl and LinkUrl - Ignoring");
					}
				} else {
					L.e("AdOffer # " + String.valueOf(i) + " is not a valid Object - Ignoring");
				}
			}
			return jCheckedArray.toString();		
		} else {
			L.e("Cannot create AdOffers from " + json + " - Returning empty AdOffers");
		}
		return "";
	}
}

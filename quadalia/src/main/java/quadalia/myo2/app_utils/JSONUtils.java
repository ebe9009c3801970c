/*
 * Null-tolerant helpers over org.json: the Def getters catch every exception and return a default
 * (null, 0, false or a marker number) instead of throwing. The parsing entry points first pass
 * text through TrimJSONString. The date, currency, address-text and query-string helpers build on
 * the string and number getters. The currency helpers compare against the number getter's marker
 * value -12345678.0 to tell a missing amount from a real one.
 */
package quadalia.myo2.app_utils;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils {

	/**
	 * Strips characters from the front until the text starts with { or [, and from the back until
	 * it ends with } or ]. Example: "data: {\"a\":1};" becomes "{\"a\":1}". Text with no bracket
	 * at one end shrinks to "", and null stays null.
	 */
	public static String TrimJSONString(String json)
	{
		String res = json;
		
		if (res != null)
		{
			while (res.length() > 0 && 
				res.startsWith("{") == false && res.startsWith("[") == false)
			{
				res = res.substring(1);
			}
			while (res.length() > 0 && 
				res.endsWith("}") == false && res.endsWith("]") == false)
			{
				res = res.substring(0, res.length() - 1);
			}
		}
		
		return res;
	}
	
	/**
	 * True only when the trimmed text parses as an array.
	 */
	public static boolean isJSONArray(String json)
	{
        JSONArray jArray = newJSONArrayDef(json);
        return (jArray != null);
	} 

	/**
	 * Returns null for null input or for text that does not parse as an object after trimming.
	 */
	public static JSONObject newJSONObjectDef(String json)
	{
        JSONObject object = null;
        try {
        	object = (json != null ? new JSONObject(TrimJSONString(json)) : null);
        } catch (Exception jsonx) {
        }
        return object;
	}

	public static JSONObject getJSONObjectDef(JSONArray jArray, int index)
	{
        JSONObject object = null;
        try {
        	object = jArray.getJSONObject(index);
        } catch (Exception jsonx) {
        }
        return object;
	}
	
	public static JSONObject getJSONObjectDef(JSONObject jObject, String name)
	{
        JSONObject object = null;
        try {
        	object = jObject.getJSONObject(name);
        } catch (Exception jsonx) {
        }
        return object;
	}

	public static JSONArray newJSONArrayDef(String json)
	{
        JSONArray array = null;
        try {
        	array = new JSONArray(TrimJSONString(json));
        } catch (Exception jsonx) {
        }
        return array;
	}
	
	public static JSONArray getJSONArrayDef(JSONObject jObject, String name)
	{
        JSONArray array = null;
        try {
        	array = jObject.getJSONArray(name);
        } catch (Exception jsonx) {
        }
        return array;
	}
	
	/**
	 * getString turns any value into text, and a JSON null comes back as "null", which is mapped
	 * to Java null here; a stored string "null" is treated the same way. A missing key or a null
	 * object also gives null.
	 */
	public static String getJSONStringDef(JSONObject jObject, String name)
	{
		try {
    		final String string = jObject.getString(name); 
    		if (string.equals("null") == false)
    		{
    			return string;
    		}
		} catch (Exception jsonx) {
		}
		return null;
	}
	
	/**
	 * Parses json again on every call and applies the same null rules as the object overload.
	 */
	public static String getJSONStringDef(String json, String name)
	{
		try {
			JSONObject jObject = new JSONObject(TrimJSONString(json));
    		final String string = jObject.getString(name);
    		if (string.equals("null") == false)
    		{
    			return string;
    		}
		} catch (Exception jsonx) {
		}
		return null;
	}
	
	public static String getJSONStringDef(JSONArray jArray, int index)
	{
		try {
    		final String string = jArray.getString(index); 
    		if (string.equals("null") == false)
    		{
    			return string;
    		}
		} catch (Exception jsonx) {
		}
		return null;
	}
	
	/**
	 * The marker is returned instead of null, so callers compare against -12345678.0 rather than
	 * check for null.
	 */
	public static Double getJSONDoubleDef(JSONObject jObject, String name)
	{
		Double d;
		try {
			d = jObject.getDouble(name);
		} catch (Exception jsonx) {
			// marker value for a missing or unreadable number
			d = -12345678.0;
		}
		return d;
	}

	/**
	 * Missing or non-numeric values read as 0 and cannot be told apart from a stored 0.
	 */
	public static int getJSONIntDef(JSONObject jObject, String name)
	{
		int i = 0;
		try {
			i = jObject.getInt(name);
		} catch (Exception jsonx) {
			i = 0;
		}
		return i;
	}

	/**
	 * Missing or non-boolean values read as false.
	 */
	public static boolean getJSONBooleanDef(JSONObject jObject, String name)
	{
		boolean b = false;
		try {
			b = jObject.getBoolean(name);
		} catch (Exception jsonx) {
			b = false;
		}
		return b;
	}

	/**
	 * Expects yyyy-MM-dd'T'HH:mm:ss followed directly by a time-zone designator. Null input or any
	 * mismatch yields null rather than a calendar set to the current time.
	 */
	public static GregorianCalendar parseDateTime(final String datetimestr)
	{
		GregorianCalendar datetime = null;
		try {
	        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
			datetime = new GregorianCalendar();
	        Date date = formatter.parse(datetimestr);
			datetime.setTime(date);
		} catch (Exception dtex) {
			datetime = null;
		}
		return datetime;
	}
	
	public static GregorianCalendar parseDateTime(JSONObject jObject, String name)
	{
		GregorianCalendar datetime = null;
        final String datetimestr = getJSONStringDef(jObject, name);
        if (datetimestr != null)
        {
        	datetime = parseDateTime(datetimestr);
        }
        return datetime;
	}

	/**
	 * Reads the named string, parses it with parseDateTime and formats it with an Android
	 * DateFormat pattern. A missing object or field, any exception, or an empty formatted result
	 * ends as null.
	 */
	public static String getJSONFormattedDateDef(JSONObject jObject, String name, String format)
	{
		String s = "";
		
		try {
	        if (jObject != null)
	        {
		        final String datestr = getJSONStringDef(jObject, name);
		        if (datestr != null)
		        {
		        	GregorianCalendar datetime = parseDateTime(datestr);
		        	s = android.text.format.DateFormat.format(format, datetime).toString();
		        }
	        }
		} catch (Exception dtex) {
			s = null;
		}
		if (s != null && s.equals(""))
		{
			s = null;
		}
		
		return s;
	}

	/**
	 * Body is identical to getJSONFormattedDateDef; only the format argument decides whether time
	 * fields appear.
	 */
	public static String getJSONFormattedDateTimeDef(JSONObject jObject, String name, String format)
	{
		String s = "";
		
		try {
	        if (jObject != null)
	        {
		        final String datetimestr = getJSONStringDef(jObject, name);
		        if (datetimestr != null)
		        {
		        	GregorianCalendar datetime = parseDateTime(datetimestr);
		        	s = android.text.format.DateFormat.format(format, datetime).toString();
		        }
	        }
		} catch (Exception dtex) {
			s = null;
		}
		if (s != null && s.equals(""))
		{
			s = null;
		}
		
		return s;
	}

	/**
	 * Builds today's date at 00:00 in the default time zone and returns true when the parsed value
	 * lies before that midnight, or equals it by Calendar.equals. Example: 10:00 yesterday gives
	 * true, while 10:00 today lies after midnight and gives false. Missing or unparsable values
	 * give false.
	 */
	public static boolean jsonIsDateTodayOrInPastDef(JSONObject jObject, String name)
	{
		boolean res = false;
		
		try {
	        if (jObject != null)
	        {
	            final String datestr = getJSONStringDef(jObject, name);
	            if (datestr != null)
	            {
            		GregorianCalendar cal = parseDateTime(datestr);
            		GregorianCalendar today = new GregorianCalendar();
            		GregorianCalendar rawToday = new GregorianCalendar(today.get(GregorianCalendar.YEAR),
            									today.get(GregorianCalendar.MONTH),
            									today.get(GregorianCalendar.DAY_OF_MONTH));
            		res = (cal != null && (cal.before(rawToday) || cal.equals(rawToday)));
	            }
	        }
		} catch (Exception cmpx) {
		}
		
		return res;
	}

	/**
	 * Formats the "amount" field with a DecimalFormat pattern, and a missing amount (the marker)
	 * gives null. A leading separator gets a 0 in front: pattern "#.00" on 0.5 yields ".50", which
	 * is returned as "0.50". An invalid pattern leaves the initial "0".
	 */
	public static String getJSONFormatedCurrencyDef2(JSONObject jObject, String format)
	{
		String res = "0";
		
		try {
			final Double rawdata = getJSONDoubleDef(jObject, "amount");
			if (rawdata <= -12345678.0)
			{
				res = null;
			}
			else
			{
	    		DecimalFormat cdf = new DecimalFormat(format);
	    		res = cdf.format(rawdata); 
	    		if (res.startsWith(",") || res.startsWith("."))
	    		{
	    			res = "0" + res;
	    		}
			}
		} catch (Exception fex) {
		}

		return res;
	}

	/**
	 * True only for a present amount strictly below undervalue; the marker and any value at or
	 * below it count as missing.
	 */
	public static boolean isJSONCurrencyValueUnderDef2(JSONObject jObject, double undervalue)
	{
		boolean res = false;
		
		try {
			final Double rawdata = getJSONDoubleDef(jObject, "amount");
			res = (rawdata > -12345678.0 && rawdata < undervalue);
		} catch (Exception fex) {
			res = false;
		}

		return res;
	}
	
	/**
	 * Builds multi-line postal text. With both a PO box and a title, the first line is the title
	 * plus the box, and street, house number and additionalInfo are skipped. Otherwise street and
	 * house number share a line only when both exist, followed by a non-empty additionalInfo. The
	 * last line is "zip city", or just the city when zip is missing. Example: "Main St", "5",
	 * "12345", "Springfield" gives "Main St 5\n12345 Springfield". Empty output and a null object
	 * both give null.
	 */
	public static String jsonToAddressString(JSONObject jAddressDataObject, String poBoxTitle)
	{
		String s = "";
		
		if (jAddressDataObject != null)
		{
			final String street = getJSONStringDef(jAddressDataObject, "street");
			final String houseNumber = getJSONStringDef(jAddressDataObject, "houseNumber");
			final String additionalInfo = getJSONStringDef(jAddressDataObject, "additionalInfo");
			final String zip = getJSONStringDef(jAddressDataObject, "zip");
			final String pobox = getJSONStringDef(jAddressDataObject, "pobox");
			final String city = getJSONStringDef(jAddressDataObject, "city");

			if (pobox != null && poBoxTitle != null)
			{
				s += poBoxTitle;
				s += " " + pobox + "\n";
			}
			else
			{
				if (street != null && houseNumber != null)
				{
					s += street + " " + houseNumber + "\n";
				}
				if (additionalInfo != null && additionalInfo.length() > 0)
				{
					s += additionalInfo + "\n";
				}
			}
			
			if (zip != null && city != null)
			{
				s += zip + " " + city;
			}
			else if (city != null)
			{
				s += city;
			}
			
			if (s.equals(""))
			{
				s = null;
			}
		}
		
		return s;
	}

	/**
	 * Counts top-level elements, and gives 0 when the text is not an array.
	 */
	public static int jsonGetItemCount(String json)
	{
		int count = 0;
        final JSONArray jItems = newJSONArrayDef(TrimJSONString(json));
        if (jItems != null)
        {
        	count = jItems.length();
        }
        return count;
	}

	/**
	 * Returns element 0 when the text is an array whose first element is an object, and null
	 * otherwise.
	 */
	public static JSONObject jsonGetFirstObject(String json)
	{
		JSONObject jObject = null;
        final JSONArray jItems = newJSONArrayDef(TrimJSONString(json));
        if (jItems != null)
        {
        	jObject = getJSONObjectDef(jItems, 0);
        }
        return jObject;
	}
	
	/**
	 * URL-encodes as UTF-8; on any exception, including null input, the raw value is returned as
	 * it was passed.
	 */
	private static String Encode(final String data)
	{
		String res = data;
		try {
			res = URLEncoder.encode(data, "UTF-8");
		}
		catch (Exception e) {
		}
		return res;
	}
	
	/**
	 * Builds a query string that starts with "?". The PO-box form (zip, city, pobox) wins when all
	 * three exist; otherwise the street form needs street, houseNumber, zip and city. If neither
	 * set is complete the result is "" rather than null; only a null object gives null. Example:
	 * zip "12345", city "Spring field", street "Main St", houseNumber "5" gives
	 * "?zip=12345&city=Spring+field&street=Main+St&houseno=5".
	 */
	public static String MakeValidateAddressParams(final JSONObject jAddressData)
	{
		String res = "";
		
		if (jAddressData == null)
		{
			res = null;
		}
		else
		{
			final String street = getJSONStringDef(jAddressData, "street");
			final String houseNumber = getJSONStringDef(jAddressData, "houseNumber");
			final String zip = getJSONStringDef(jAddressData, "zip");
			final String pobox = getJSONStringDef(jAddressData, "pobox");
			final String city = getJSONStringDef(jAddressData, "city");
		
			if (pobox != null
					&& zip != null
					&& city != null
				   )
			{
				res += "?zip=" + Encode(zip);
				res += "&city=" + Encode(city);
				res += "&pobox=" + Encode(pobox);
			}
			else if (street != null
				&& houseNumber != null
				&& zip != null
				&& city != null
			   )
			{
				res += "?zip=" + Encode(zip);
				res += "&city=" + Encode(city);
				res += "&street=" + Encode(street);
				res += "&houseno=" + Encode(houseNumber);
			}
		}
		
		return res;
	}

	/**
	 * Returns null unless an iban is present; bic and bankName are appended only when they are
	 * non-empty.
	 */
	public static String MakeValidateBankParams(final JSONObject jBankData)
	{
		String res = null;
		
		if (jBankData != null)
		{
			final String iban = getJSONStringDef(jBankData, "iban");
			final String bic = getJSONStringDef(jBankData, "bic");
	
			if (iban != null)
			{
				res = "?iban=" + Encode(iban);
				if (bic != null && bic.length() > 0)
				{
					res += "&bic=" + Encode(bic);
				}
				final String bankName = getJSONStringDef(jBankData, "bankName");
				if (bankName != null && bankName.length() > 0)
				{
					res += "&bankname=" + Encode(bankName);
				}
			}
		}
		
		return res;
	}

	/**
	 * put appends in place and returns the same array, so the array passed in is itself changed.
	 */
	public static JSONArray AddToJSONArray(JSONArray jarray, JSONObject jobject)
	{
		return jarray.put(jobject);
	}
}

/*
 * Reads postal addresses from the Android contacts provider into JSON objects, and keeps two
 * static in-memory lists, one of bank records and one of address records, with duplicate checks
 * and filtered copies. Both lists match records by a String hash built from selected fields, so
 * the Has, Add and Get methods of a list all share one notion of "same record". SetBankDatas and
 * SetAddressDatas replace the shared list reference, and later Add calls append into that very
 * array. A null list turns Add and Has into no-ops and makes Get return an empty array.
 * ImportBankData and ImportAddressData copy one chosen record into a named sub-object of a JSON
 * document string and return the document serialized again.
 */
package quadalia.myo2.app_utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportUtils {
	
	/**
	 * Shared by all callers for the life of the class; both lists start empty, so Add works before
	 * any Set call.
	 */
	private static JSONArray mBankDatas = new JSONArray();
	private static JSONArray mAddressDatas = new JSONArray();
	
	/**
	 * Walks every contact, queries the Data table for that contact's structured postal rows, and
	 * turns each complete row into an object with dataname, street, houseNumber, city and zip. A
	 * null username accepts every contact; otherwise only contacts whose display name matches it,
	 * ignoring case, are used. An entry equal to excludeAddress by AddressDataEquals is left out.
	 * Any exception during the walk makes the whole result null rather than a partial list.
	 */
	public static JSONArray GetPhoneBookAddresses(Context context, String username, JSONObject excludeAddress)
	{
		JSONArray addresses = new JSONArray();
        try {
    		ContentResolver cr = context.getContentResolver();
    		
    		Cursor cur = cr.query(
    				ContactsContract.Contacts.CONTENT_URI, 
    		        null, null, null, null
    		        );
    		if (cur.getCount() > 0) {
    		    while (cur.moveToNext()) {
    		        String id = cur.getString(
    		                cur.getColumnIndex(ContactsContract.Contacts._ID));
    		        
    		        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

    		    	{
        	            String where = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID +
        	                " = ?" + " AND " + ContactsContract.Data.MIMETYPE +
        	                " = ?";
        	            String[] params = new String[] { id,
        	                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE };

        	            Cursor addrCur = cr.query(ContactsContract.Data.CONTENT_URI, null, 
        	                    where, 
        	                    params, null);
        	            while (addrCur.moveToNext()) {
		        			String houseNumber = "";
        	                String street = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
        	                String city= addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
        	                String zip= addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
        	                
			    			// multi-line street field: first line is the street, second line holds zip and city
			    			if (street != null && street.contains("\n"))
			    			{
			    				// Example: "Hauptstr. 5\n12345 Berlin" gives street "Hauptstr. 5".
			    				// The second line splits on non-digits to zip "12345", and
			    				// removing that zip from the line leaves city "Berlin". These
			    				// values override the provider's CITY and POSTCODE columns.
			    				String[] blocks = street.split("\n");
			    				if (blocks != null && blocks.length > 0)
			    				{
			    					street = blocks[0].trim();
			    				}
			    				if (blocks != null && blocks.length > 1)
			    				{
			    					String[] blocks2 = blocks[1].trim().split("[\\D]");
			    					if (blocks2 != null && blocks2.length > 0)
			    					{
					    				zip = blocks2[0].trim();
					    				city = blocks[1].replaceFirst(zip, "").trim();
			    					}
			    				}
			    			}
			    			
			    			if (name != null && name.length() > 0)
			    			{
			    				if (username == null || username.equalsIgnoreCase(name))
			    				{
				    				// Rows missing any of zip, city or street are dropped, so the
				    				// result holds only complete addresses.
				    				if (zip != null && zip.length() > 0 &&
				    						city != null && city.length() > 0 && 
				    						street != null && street.length() > 0)
				    				{
				    					street = street.trim();
				    	    			// everything from the first digit on is taken as the house number,
				    	    			// unless the street starts with a digit: then the first word is the house number
				    	    			String[] blocks = street.split("[\\d]");
				    	    			if (blocks != null && blocks.length > 0)
				    	    			{
				    	    				// Example: "Main Street 12a" splits to a first block
				    	    				// "Main Street ", so houseNumber is "12a" and street
				    	    				// is "Main Street". "12 Main Street" gives an empty
				    	    				// first block, so "12" is the house number and "Main
				    	    				// Street" the street. A street with no digit gives
				    	    				// houseNumber "", because replace removes the whole
				    	    				// string.
				    	    				if (blocks[0].length() == 0)
				    	    				{
				    	    					String[] parts = street.split("\\s+", 2);
				    	    					houseNumber = parts[0];
				    	    					street = (parts.length > 1) ? parts[1].trim() : "";
				    	    				}
				    	    				else
				    	    				{
				    	    					houseNumber = street.replace(blocks[0], "").trim();
				    	    					street = blocks[0].trim();
				    	    				}
				    	    			}
				    					
				    					JSONObject address = new JSONObject();
				    					try {
						    				address.put("dataname", name);
				    						address.put("street", street);
				    						address.put("houseNumber", houseNumber);
				    						address.put("city", city);
				    						address.put("zip", zip);
							    			// The built object has no pobox key, so its hash uses
							    			// "null" there; an excludeAddress that carries a pobox
							    			// value will not match it.
							    			if (excludeAddress == null || !AddressDataEquals(address, excludeAddress))
							    			{
							    				addresses.put(address);
							    			}
				    					} catch (Exception e) {
				    					}
				    				}
			    				}
			    			}
        	                
        	            }
            	        addrCur.close();

    		    	}
    		    }
    		}
    		cur.close();
        } catch (Exception exx) {
        	addresses = null;
        }
        return addresses;
	}


	/**
	 * Concatenates the two parts, writing "null" for a missing one, and returns String.hashCode of
	 * the result. Example: ("DE01", null) hashes "DE01null". The parts are joined without a
	 * separator, so ("AB","C") and ("A","BC") give the same value.
	 */
	private static int MakeBankDataHash(final String part1, final String part2)
	{
		String ipart1 = part1;
		String ipart2 = part2;
		
		final String nulltext = "null";
		if (ipart1 == null)
		{
			ipart1 = nulltext;
		}
		if (ipart2 == null)
		{
			ipart2 = nulltext;
		}
		final String str = ipart1 + ipart2;
		return str.hashCode();
	}
	
	/**
	 * Keys the hash on iban plus bic when an iban is present, and otherwise on account number plus
	 * routing number; a null object gives 0. getJSONStringDef maps a JSON null to Java null, so
	 * absent fields and null fields hash alike.
	 */
	private static int MakeBankDataHash(final JSONObject jBankData)
	{
		int retValue = 0;
		
		if (jBankData != null)
		{
		
			final String bankAccountNumber = JSONUtils.getJSONStringDef(jBankData, "bankAccountNumber");
			final String bankRoutingNumber = JSONUtils.getJSONStringDef(jBankData, "bankRoutingNumber");
			final String iban = JSONUtils.getJSONStringDef(jBankData, "iban");
			final String bic = JSONUtils.getJSONStringDef(jBankData, "bic");
			
			final String part1 = (iban != null) ? iban : bankAccountNumber;
			final String part2 = (iban != null) ? bic : bankRoutingNumber;

			retValue = MakeBankDataHash(part1, part2);
		}
		return retValue;
	}

	/**
	 * Two records count as equal when their hashes match, and no field is compared directly; a
	 * null argument makes them unequal.
	 */
	private static boolean BankDataEquals(JSONObject jBankData1, JSONObject jBankData2)
	{
		boolean isEqual = false;
		
		if (jBankData1 != null && jBankData2 != null)
		{
			final int hash1 = MakeBankDataHash(jBankData1);
			final int hash2 = MakeBankDataHash(jBankData2);
			
			isEqual = (hash1 == hash2);
		}
		return isEqual;
	}

	/**
	 * Linear scan of the shared bank list that returns true on the first entry BankDataEquals
	 * matches. A null list or argument gives false.
	 */
	public static boolean HasBankData(JSONObject jBankData)
	{
		boolean res = false;
		
		if (mBankDatas != null && jBankData != null)
		{
			for (int i = 0; i < mBankDatas.length(); i++)
			{
				JSONObject jItem = JSONUtils.getJSONObjectDef(mBankDatas, i);
				if (jItem != null && BankDataEquals(jItem, jBankData))
				{
					res = true;
					break;
				}
			}
		}
		
		return res;
	}
	
	/**
	 * Appends only when no equal record is stored yet. The dataname key is written into the
	 * caller's object itself before it is stored, so the stored entry and the caller's object are
	 * the same instance.
	 */
	public static void AddBankData(JSONObject jBankData, final String dataname)
	{
		if (mBankDatas != null && jBankData != null && HasBankData(jBankData) == false)
		{
			try {
				if (dataname != null && dataname.length() > 0)
				{
					jBankData.put("dataname", dataname);
				}
				
				mBankDatas.put(jBankData);
			} catch (JSONException e) {
			}
		} 
	}

	/**
	 * Parses json (after TrimJSONString), looks up the sub-object named dataname, overwrites its
	 * six bank fields with the values read from jBankData, and returns the whole document
	 * serialized again. A missing source field reads as null, and org.json's put with a null value
	 * removes that key. If json does not parse, dataname is absent or a put fails, the input
	 * string comes back unchanged.
	 */
	public static String ImportBankData(final String json, final JSONObject jBankData, final String dataname)
	{
		String res = json;
		
		final JSONObject jMainObject = JSONUtils.newJSONObjectDef(json);
		if (jMainObject != null && jBankData != null && dataname != null)
		{
			final JSONObject jData = JSONUtils.getJSONObjectDef(jMainObject, dataname);
			if (jData != null)
			{
				try {
					jData.put("bankAccountNumber", JSONUtils.getJSONStringDef(jBankData, "bankAccountNumber"));
					jData.put("bankHolderName", JSONUtils.getJSONStringDef(jBankData, "bankHolderName"));
					jData.put("bankRoutingNumber", JSONUtils.getJSONStringDef(jBankData, "bankRoutingNumber"));
					jData.put("iban", JSONUtils.getJSONStringDef(jBankData, "iban"));
					jData.put("bic", JSONUtils.getJSONStringDef(jBankData, "bic"));
					jData.put("bankName", JSONUtils.getJSONStringDef(jBankData, "bankName"));
					res = jMainObject.toString();
				} catch (JSONException e) {
				}
			}
		}
		
		return res;
	}
	
	/**
	 * Stores the given array by reference; passing null disables the bank list as described for
	 * the other methods.
	 */
	public static void SetBankDatas(JSONArray jBankDatas)
	{
		mBankDatas = jBankDatas;
	}
	
	/**
	 * Returns a new array holding the stored objects themselves, skipping any equal to
	 * jExcludeBankData.
	 */
	public static JSONArray GetBankDatas(JSONObject jExcludeBankData)
	{
		JSONArray res = new JSONArray();
		
		if (mBankDatas != null)
		{
			for (int i = 0; i < mBankDatas.length(); i++)
			{
				JSONObject jItem = JSONUtils.getJSONObjectDef(mBankDatas, i);
				if (jItem != null && (jExcludeBankData == null || (BankDataEquals(jItem, jExcludeBankData) == false)))
				{
					res.put(jItem);
				}
			}
		}
		
		return res;
	}
	
	/**
	 * Adds two fixed sample records under the datanames TestAcc1 and TestAcc2; each is skipped if
	 * an equal record is already stored.
	 */
	public static void CreateTestBankData()
	{
		if (mBankDatas != null)
		{
			try {
				JSONObject jBankData = new JSONObject("{\"bankName\":\"Testbank1\",\"bankAccountNumber\":\"80000001\",\"bankHolderName\":\"Test Tester1\",\"bankRoutingNumber\":\"90000001\",\"iban\":\"DE00000000000000000001\",\"BIC\":\"XXXXXXXXX1\"}");
				AddBankData(jBankData, "TestAcc1");
				jBankData = new JSONObject("{\"bankName\":\"Testbank2\",\"bankAccountNumber\":\"80000002\",\"bankHolderName\":\"Test Tester2\",\"bankRoutingNumber\":\"90000002\",\"iban\":\"DE00000000000000000002\",\"BIC\":\"XXXXXXXXX2\"}");
				AddBankData(jBankData, "TestAcc2");
			} catch (JSONException e) {
			}
		}
	}	
	
	/**
	 * Same scheme as the bank hash over five fields, in the order street, house number, zip, PO
	 * box, city. Example: street "Main St", houseNumber "5", zip "12345", no pobox and city
	 * "Springfield" hash the string "Main St512345nullSpringfield".
	 */
	private static int MakeAddressHash(final String street, final String houseNumber, final String zip, final String pobox, final String city)
	{
		String istreet = street;
		String ihouseNumber = houseNumber;
		String izip = zip;
		String ipobox = pobox;
		String icity = city;
		
		final String nulltext = "null";
		if (istreet == null)
		{
			istreet = nulltext;
		}
		if (ihouseNumber == null)
		{
			ihouseNumber = nulltext;
		}
		if (izip == null)
		{
			izip = nulltext;
		}
		if (ipobox == null)
		{
			ipobox = nulltext;
		}
		if (icity == null)
		{
			icity = nulltext;
		}
		final String str = istreet + ihouseNumber + izip + ipobox + icity;
		return str.hashCode();
	}

	/**
	 * Reads only these five fields through getJSONStringDef, so keys such as dataname and
	 * additionalInfo do not affect the hash.
	 */
	private static int MakeAddressHash(final JSONObject jAddressData)
	{
		int retValue = 0;
		
		if (jAddressData != null)
		{
		
			final String street = JSONUtils.getJSONStringDef(jAddressData, "street");
			final String houseNumber = JSONUtils.getJSONStringDef(jAddressData, "houseNumber");
			final String zip = JSONUtils.getJSONStringDef(jAddressData, "zip");
			final String pobox = JSONUtils.getJSONStringDef(jAddressData, "pobox");
			final String city = JSONUtils.getJSONStringDef(jAddressData, "city");
			
			retValue = MakeAddressHash(street, houseNumber, zip, pobox, city);
		}
		return retValue;
	}

	private static boolean AddressDataEquals(JSONObject jAddressData1, JSONObject jAddressData2)
	{
		boolean isEqual = false;
		
		if (jAddressData1 != null && jAddressData2 != null)
		{
			final int hash1 = MakeAddressHash(jAddressData1);
			final int hash2 = MakeAddressHash(jAddressData2);
			
			isEqual = (hash1 == hash2);
		}
		return isEqual;
	}

	/**
	 * Same linear scan as HasBankData, using the address hash over the shared address list.
	 */
	public static boolean HasAddressData(JSONObject jAddressData)
	{
		boolean res = false;
		
		if (mAddressDatas != null && jAddressData != null)
		{
			for (int i = 0; i < mAddressDatas.length(); i++)
			{
				JSONObject jItem = JSONUtils.getJSONObjectDef(mAddressDatas, i);
				if (jItem != null && AddressDataEquals(jItem, jAddressData))
				{
					res = true;
					break;
				}
			}
		}
		
		return res;
	}
	
	/**
	 * Same rules as AddBankData: duplicates by address hash are skipped, and dataname is written
	 * into the caller's own object.
	 */
	public static void AddAddressData(JSONObject jAddressData, final String dataname)
	{
		if (mAddressDatas != null && jAddressData != null && HasAddressData(jAddressData) == false)
		{
			try {
				if (dataname != null && dataname.length() > 0)
				{
					jAddressData.put("dataname", dataname);
				}
				
				mAddressDatas.put(jAddressData);
			} catch (JSONException e) {
			}
		} 
	}
	
	public static void SetAddressDatas(JSONArray jAddressDatas)
	{
		mAddressDatas = jAddressDatas;
	}

	/**
	 * Filters the shared address list on two independent conditions. When ExcludeDataname is
	 * non-null, only entries whose dataname exists and differs from it are kept, so entries
	 * without a dataname are dropped as well. When jExcludeAddressData is non-null, entries with
	 * an equal address hash are dropped.
	 */
	public static JSONArray GetAddressDatas(JSONObject jExcludeAddressData, String ExcludeDataname)
	{
		JSONArray res = new JSONArray();
		
		if (mAddressDatas != null)
		{
			for (int i = 0; i < mAddressDatas.length(); i++)
			{
				JSONObject jItem = JSONUtils.getJSONObjectDef(mAddressDatas, i);
				// getJSONStringDef catches the failure when jItem is null, so reading here before
				// the null check returns null instead of throwing.
				String dataname = JSONUtils.getJSONStringDef(jItem, "dataname");
				
				if (jItem != null)
				{
					if ((ExcludeDataname == null || (dataname != null && !dataname.equals(ExcludeDataname))) &&
						(jExcludeAddressData == null || AddressDataEquals(jItem, jExcludeAddressData) == false))
					{
						res.put(jItem);
					}
				}
			}
		}
		
		return res;
	}

	public static void CreateTestAddressData()
	{
		if (mAddressDatas != null)
		{
			try {
				JSONObject jAddressData = new JSONObject("{\"country\":null,\"zip\":\"80001\",\"city\":\"Testhausen1\",\"street\":\"Teststr.\",\"houseNumber\":\"1\",\"additionalInfo\":null,\"pobox\":null}");
				AddAddressData(jAddressData, "TestAdr1");
				jAddressData = new JSONObject("{\"country\":null,\"zip\":\"80002\",\"city\":\"Testhausen2\",\"street\":\"Teststr.\",\"houseNumber\":\"2\",\"additionalInfo\":null,\"pobox\":null}");
				AddAddressData(jAddressData, "TestAdr2");
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Same flow as ImportBankData for the address fields. The pobox put with null removes that
	 * key, so the imported address is stored as a street address.
	 */
	public static String ImportAddressData(final String json, final JSONObject jAddressData, final String dataname)
	{
		String res = json;
		
		final JSONObject jMainObject = JSONUtils.newJSONObjectDef(json);
		if (jMainObject != null && jAddressData != null && dataname != null)
		{
			final JSONObject jData = JSONUtils.getJSONObjectDef(jMainObject, dataname);
			if (jData != null)
			{
				try {
					jData.put("street", JSONUtils.getJSONStringDef(jAddressData, "street"));
					jData.put("houseNumber", JSONUtils.getJSONStringDef(jAddressData, "houseNumber"));
					jData.put("additionalInfo", JSONUtils.getJSONStringDef(jAddressData, "additionalInfo"));
					jData.put("pobox", null);
					jData.put("zip", JSONUtils.getJSONStringDef(jAddressData, "zip"));
					jData.put("city", JSONUtils.getJSONStringDef(jAddressData, "city"));
					res = jMainObject.toString();
				} catch (JSONException e) {
				}
			}
		}
		
		return res;
	}
}

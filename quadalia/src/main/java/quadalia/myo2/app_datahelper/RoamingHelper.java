/*
 * Holds roaming data parsed from one cached JSON document: a name plus voice/SMS and data pricing
 * conditions for zones 1 to 4, and a list of countries with code, zone and app2sms flag. The
 * shared instance is created on the first getInstance call. Its constructor reads the cached JSON
 * and runs parseJSON. parseJSON fills the zone slots and rebuilds the country list, then calls
 * sortCountries, which orders countries by name and derives the per-zone and app2sms name strings.
 * The lookup methods only read this shared state, and parseJSON can be called again to replace it.
 */
package quadalia.myo2.app_datahelper;

import android.content.Context;
import android.support.annotation.NonNull;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.PackFamily;
import quadalia.myo2.app_datamodels.usagemon.WorldZone;
import quadalia.myo2.app_datamodels.usagemon.WorldZones;
import quadalia.myo2.app_requests._base.CMSCacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.utils.StringUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoamingHelper
{
	/**
	 * Pack family values used both as keys inside each zone's JSON object and to choose the
	 * condition list in getZoneDefaults(int, PackFamily).
	 */
	private final static String PACK_FAMILY_VOICESMS_INTERNATIONAL  	= PackFamily.FAMILY_MOBILE_ROAMING.getValue();
	private final static String PACK_FAMILY_DATA_INTERNATIONAL  		= PackFamily.FAMILY_DATA_ROAMING.getValue();
	private final static String PACK_FAMILY_COMPOSITE_INTERNATIONAL 	= PackFamily.FAMILY_COMPOSITE_ROAMING.getValue();

	/**
	 * Created on the first getInstance call; the context passed to later calls is ignored.
	 */
	private static RoamingHelper mInstance = null;

	private Context mContext;
	private JSONObject mData;

	/**
	 * Comma-joined country names indexed by zone number; sortCountries fills indexes 1 to 4 and
	 * index 0 stays null.
	 */
	private String[] mZoneCountries;
	private ArrayList<Country> mCountries;
	/**
	 * Zone data indexed by zone number; parseJSON writes only slots 1 to 4, so slot 0 and slots
	 * for zones absent from the JSON hold null.
	 */
	private ZoneData[] mZonesData;
    private String mCountryDefaultSource;
    private String mCountryDefaultDestination;
    private String mDefaultWorldPackName;
    private String mDefaultWorldDataPackInfo;

    /**
     * Names of countries flagged app2sms, joined with ", ", and how many there are; both are reset
     * and rebuilt by sortCountries.
     */
    private String mApp2SmsCountries = null;
    private int mApp2SmsCountriesCount = 0;

    /**
     * Reused by getCountries(); each call clears and refills this same list object, so a list
     * returned earlier changes with it.
     */
    private ArrayList<String> countries;

	static public RoamingHelper getInstance( Context context )
	{
		if ( mInstance == null )
			mInstance = new RoamingHelper( context );

		return mInstance;
	}

	private RoamingHelper( Context context )
	{
		mContext = context;

		mCountries = new ArrayList<Country>();
		// Size 5 so zone numbers 1 to 4 index the arrays directly.
		mZonesData = new ZoneData[5];
		mZoneCountries = new String[5];
        countries = new ArrayList<>();

		loadSavedData();
	}

	private void loadSavedData()
	{
		// With a null context nothing is loaded, mData stays null and hasData returns false.
		if ( mContext == null ) return;

		String data = CMSCacheProvider.getInstance( mContext ).GetCachedData( RequestUrls.getROAMING_CACHEID() );
		if ( data == null ) return;

		parseJSON( data );
	}

	public boolean hasData()
	{
		return ( mData != null );
	}

	/**
	 * Returns true only when parsing finishes without an exception. For example, the condition
	 * {"Calls": ["a", "b"]} becomes Condition("Calls", "a\nb"). Fields assigned before a failure
	 * keep their new values.
	 */
	public boolean parseJSON( String data )
	{
		boolean success = false;

		try
		{
			// mData is assigned before anything else is parsed, so hasData reflects this
			// assignment even if a later step throws.
			mData = JSONUtils.newJSONObjectDef( data );

			mCountryDefaultSource 			= JSONUtils.getJSONStringDef( mData, "countryDefaultSource" );
            mCountryDefaultDestination  	= JSONUtils.getJSONStringDef( mData, "countryDefaultDestination" );
            mDefaultWorldPackName 			= JSONUtils.getJSONStringDef( mData, "defaultWorldPackName" );
            mDefaultWorldDataPackInfo 		= JSONUtils.getJSONStringDef( mData, "defaultWorldDataPackInfo" );

            JSONArray jZones = JSONUtils.getJSONArrayDef( mData, "zones" );
			if ( jZones != null && jZones.length() > 0 )
			{
				for ( int idxZone = 0; idxZone < jZones.length(); idxZone++ )
				{
					JSONObject jZone = JSONUtils.getJSONObjectDef( jZones, idxZone );

					String zoneId   = JSONUtils.getJSONStringDef( jZone, "id" );
					String zoneName = JSONUtils.getJSONStringDef( jZone, "name" );

					ArrayList<Condition> zoneConditionsVoiceSms = null;

					// Voice/SMS conditions stay null when the zone has no such family object or
					// its conditions array is empty, and ZoneData then stores null.
					JSONObject PackFamily = JSONUtils.getJSONObjectDef( jZone, PACK_FAMILY_VOICESMS_INTERNATIONAL );
					if ( PackFamily != null )
					{
						JSONArray jConditions = JSONUtils.getJSONArrayDef( PackFamily, "conditions" );
						if ( jConditions != null && jConditions.length() > 0 )
						{
							zoneConditionsVoiceSms = new ArrayList<Condition>();

							for ( int idxCond = 0; idxCond < jConditions.length(); idxCond++ )
							{
								JSONObject jCond = JSONUtils.getJSONObjectDef( jConditions, idxCond );
								// Empty condition objects are skipped because they have no first
								// key to serve as the title.
								if ( jCond != null && jCond.length() > 0 )
								{
									// the condition's first key is its title, its value the pricing lines
									String condName = jCond.names().getString( 0 );

									JSONArray jInfos = JSONUtils.getJSONArrayDef( jCond, condName );
									// Pricing lines are joined with "\n" and no trailing newline;
									// a condition with no lines gets "".
									String condInfos = "";
									if ( jInfos != null && jInfos.length() > 0 )
									{
										for ( int idxInfo = 0; idxInfo < jInfos.length(); idxInfo++ )
										{
											if ( idxInfo > 0 )
												condInfos += "\n";

											condInfos += jInfos.getString( idxInfo );
										}
									}

									zoneConditionsVoiceSms.add( new Condition( condName, condInfos ) );
								}
							}
						}
					}

					ArrayList<Condition> zoneConditionsData = null;

					// Same extraction as the voice/SMS block, applied to the data roaming family.
					PackFamily = JSONUtils.getJSONObjectDef( jZone, PACK_FAMILY_DATA_INTERNATIONAL );
					if ( PackFamily != null )
					{
						JSONArray jConditions = JSONUtils.getJSONArrayDef( PackFamily, "conditions" );
						if ( jConditions != null && jConditions.length() > 0 )
						{
							zoneConditionsData = new ArrayList<Condition>();

							for ( int idxCond = 0; idxCond < jConditions.length(); idxCond++ )
							{
								JSONObject jCond = JSONUtils.getJSONObjectDef( jConditions, idxCond );
								if ( jCond != null && jCond.length() > 0 )
								{
									String condName = jCond.names().getString( 0 );

									JSONArray jInfos = JSONUtils.getJSONArrayDef( jCond, condName );
									String condInfos = "";
									if ( jInfos != null && jInfos.length() > 0 )
									{
										for ( int idxInfo = 0; idxInfo < jInfos.length(); idxInfo++ )
										{
											if ( idxInfo > 0 )
												condInfos += "\n";

											condInfos += jInfos.getString( idxInfo );
										}
									}

									zoneConditionsData.add( new Condition( condName, condInfos ) );
								}
							}
						}
					}

					// Only ids "1" to "4" are stored. Other ids are dropped, and a repeated id
					// overwrites the earlier zone.
					if ( zoneId != null ) switch ( zoneId )
					{
						case "1":
							mZonesData[1] = new ZoneData( zoneName, zoneConditionsVoiceSms, zoneConditionsData );
							break;

						case "2":
							mZonesData[2] = new ZoneData( zoneName, zoneConditionsVoiceSms, zoneConditionsData );
							break;

						case "3":
							mZonesData[3] = new ZoneData( zoneName, zoneConditionsVoiceSms, zoneConditionsData );
							break;

						case "4":
							mZonesData[4] = new ZoneData( zoneName, zoneConditionsVoiceSms, zoneConditionsData );
							break;
					}
				}
			}

			// The country list is cleared only after zone parsing succeeds, so an exception among
			// the zones leaves the old countries in place.
			mCountries.clear();

			JSONArray jCountries = JSONUtils.getJSONArrayDef( mData, "countries" );
			if ( jCountries != null )
			{
				for ( int idxCountry = 0; idxCountry < jCountries.length(); idxCountry++ )
				{
					JSONObject jCountry = JSONUtils.getJSONObjectDef( jCountries, idxCountry );

					String countryName 	= JSONUtils.getJSONStringDef( jCountry, "name" );
					String countryCode 	= JSONUtils.getJSONStringDef( jCountry, "code" );
					String countryZone 	= JSONUtils.getJSONStringDef( jCountry, "zone" );
                    boolean countryApp2Sms = JSONUtils.getJSONBooleanDef( jCountry, "app2sms" );

                    // A country without a zone gets "0": sortCountries then adds it to no zone
                    // string, and getZoneInt returns 0.
                    if ( countryZone == null ) countryZone = "0";

					mCountries.add( new Country( countryName, countryCode, countryZone, countryApp2Sms ) );
				}
			}

			// Must run after the list is rebuilt, because the zone and app2sms strings are derived
			// from the sorted order.
			sortCountries();

			success = true;
		}
		catch ( Exception e )
		{
		}

		return success;
	}

	/**
	 * Sorts countries by name, then builds each zone string in that order. For example, zone "1"
	 * countries named B and A give mZoneCountries[1] = "A, B".
	 */
	private void sortCountries()
	{
		Collections.sort( mCountries );

		// Reset first so a second parse does not append to the previous strings.
		mZoneCountries[1] = "";
		mZoneCountries[2] = "";
		mZoneCountries[3] = "";
		mZoneCountries[4] = "";

        mApp2SmsCountriesCount = 0;
        mApp2SmsCountries = "";

		for ( int i = 0; i < mCountries.size(); ++i )
		{
			Country country = mCountries.get( i );

			// mZone is never null here for countries added by parseJSON, since a missing zone was
			// replaced by "0".
			switch ( country.mZone )
			{
				case "1":
					if ( mZoneCountries[1].length() > 0 ) mZoneCountries[1] += ", ";
					mZoneCountries[1] += country.mName;
					break;

				case "2":
					if ( mZoneCountries[2].length() > 0 ) mZoneCountries[2] += ", ";
					mZoneCountries[2] += country.mName;
					break;

				case "3":
					if ( mZoneCountries[3].length() > 0 ) mZoneCountries[3] += ", ";
					mZoneCountries[3] += country.mName;
					break;

				case "4":
					if ( mZoneCountries[4].length() > 0 ) mZoneCountries[4] += ", ";
					mZoneCountries[4] += country.mName;
					break;
			}

            if ( country.mApp2Sms )
            {
                // The separator is added only after the first app2sms country, tracked by the
                // count rather than the string length.
                if ( mApp2SmsCountriesCount > 0 ) mApp2SmsCountries += ", ";
                mApp2SmsCountries += country.mName;
                mApp2SmsCountriesCount++;
            }
		}
	}

	/**
	 * Linear search matching the code case-insensitively; returns null for a null or empty code or
	 * when no country matches.
	 */
	public Country getCountry( String countryCode )
	{
		Country retVal = null;

		if ( countryCode != null && countryCode.length() > 0 )
		{
			for ( int i=0; i<mCountries.size(); ++i )
			{
				Country country = mCountries.get( i );
				if ( country != null && country.getCode().equalsIgnoreCase( countryCode ) )
				{
					retVal = country;
					break;
				}
			}
		}

		return retVal;
	}

	/**
	 * Returns null when either default is missing or when source and destination name the same
	 * code.
	 */
	public Country getDefaultSourceCountry()
	{
		Country country = null;

        if ( mCountryDefaultSource != null && mCountryDefaultDestination != null )
        {
            if ( !mCountryDefaultSource.equals( mCountryDefaultDestination ) )
                country = getCountry( mCountryDefaultSource );
        }

		return country;
	}

	public Country getDefaultDestinationCountry()
	{
		Country country = null;

        if ( mCountryDefaultDestination != null )
            country = getCountry( mCountryDefaultDestination );

        return country;
	}

	/**
	 * Filters are combined with AND, and an empty filter is ignored. notThisValue excludes one
	 * exact code, while allowedZones and allowedCountries are matched by substring containment:
	 * allowedZones "1,3" accepts zones "1" and "3". Result order follows the sorted country list.
	 */
	public ArrayList<Country> getCountriesList( String notThisValue, String allowedZones, String allowedCountries )
	{
		ArrayList<Country> countries;

		if ( StringUtils.isNotEmpty( notThisValue ) || StringUtils.isNotEmpty( allowedZones ) || StringUtils.isNotEmpty( allowedCountries ) )
		{
			countries = new ArrayList<Country>();

			for ( int i=0; i<mCountries.size(); ++i )
			{
				Country country = mCountries.get( i );

				if (    ( StringUtils.isEmpty( notThisValue ) || !notThisValue.equals( country.getCode() ) )
						&& ( StringUtils.isEmpty( allowedZones ) || allowedZones.contains( country.getZone() ) )
						&& ( StringUtils.isEmpty( allowedCountries ) || allowedCountries.contains( country.getCode() ) ) )
				{
					countries.add( country );
				}
			}
		}
		else
		{
			// Without filters a copy is returned, so changes the caller makes to the list do not
			// alter mCountries.
			countries = new ArrayList<Country>( mCountries );
		}

		return countries;
	}

	/**
	 * Returns null outside 0 to 4, and also for slots parseJSON did not fill.
	 */
	public ZoneData getZoneDefaults( int zone )
	{
		return zone < 0 || zone > 4 ? null : mZonesData[zone];
	}

	/**
	 * Returns "" when the zone is out of range, its slot is empty or its name is null.
	 */
	public String getZoneName( int zone )
	{
		String zoneName = "";

		if ( zone >= 0 && zone <= 4 )
		{
			if ( mZonesData[zone] != null )
			{
				zoneName = mZonesData[zone].getName();
				if ( zoneName == null ) zoneName = "";
			}
		}

		return zoneName;
	}

	/**
	 * Maps each condition title to a one-element list holding its pricing, sorted by title through
	 * the TreeMap. For the composite family, data conditions come first and voice/SMS conditions
	 * after them, so a voice/SMS condition replaces a data condition with the same title. Any
	 * other family gives an empty map.
	 */
	public TreeMap<String, List<String>> getZoneDefaults( int zone, PackFamily packFamily )
	{
		TreeMap<String, List<String>> retVal = new TreeMap<String, List<String>>();

		ZoneData zoneData = getZoneDefaults( zone );
		if ( zoneData != null )
		{
			ArrayList<Condition> conds = null;

			if ( packFamily.getValue().equals( PACK_FAMILY_DATA_INTERNATIONAL ) )
				conds = zoneData.getDataConditions();
			else if ( packFamily.getValue().equals( PACK_FAMILY_VOICESMS_INTERNATIONAL ) )
				conds = zoneData.getVoiceSMSConditions();
			else if ( packFamily.getValue().equals( PACK_FAMILY_COMPOSITE_INTERNATIONAL ) )
			{
				conds = zoneData.getDataConditions();
				if ( conds != null && zoneData.getVoiceSMSConditions() != null )
				{
					// Copied before addAll so the zone's stored data list is not extended.
					conds = new ArrayList<Condition>( conds );
					conds.addAll( zoneData.getVoiceSMSConditions() );
				}
				else if ( conds == null )
					conds = zoneData.getVoiceSMSConditions();
			}

			if ( conds != null )
			{
				for ( Condition cond : conds )
				{
					ArrayList<String> infos = new ArrayList<String>();
					infos.add( cond.getPricing() );

					retVal.put( cond.getTitle(), infos );
				}
			}
		}

		return retVal;
	}
	
	/**
	 * Returns the comma-joined names built by sortCountries; only indexes 1 to 4 are set.
	 */
	public String getCountries( int zone )
	{
		return mZoneCountries[zone];
	}
    
    public int getApp2SMSCountriesCount()
    {
        return mApp2SmsCountriesCount;
    }

	public String getApp2SMSCountries()
	{
		return mApp2SmsCountries;
	}

	/**
	 * Collects app2sms country names in sorted order into the shared field list.
	 */
	public List<String> getCountries() {
		countries.clear();
		for ( int i = 0; i < mCountries.size(); ++i) {
			Country country = mCountries.get( i );
			if (country.mApp2Sms) {
				countries.add(country.mName);
			}
		}
		return countries;
	}

	/**
	 * Keeps countries whose numeric zone, converted by WorldZone.from, is in zones; a null or
	 * empty zones list gives an empty result.
	 */
	public List<String> getCountries(List<WorldZone> zones) {
		List<String> countries = new ArrayList<>();
		if (zones != null && zones.size() > 0) {
			for (Country country : mCountries) {
				if (zones.contains(WorldZone.from(country.getZoneInt()))) {
					countries.add(country.getName());
				}
			}
		}
		return countries;
	}

	public List<String> getCountries( WorldZone forZone ) {
		// An unset zone gives an empty list; a set one is wrapped in WorldZones and handed to the
		// list overload.
		return forZone.isSet() ? getCountries((new WorldZones(forZone)).getZones()) : new ArrayList<String>();
	}

	public String getDefaultWorldPackName()
    {
        // Falls back to a string resource when the JSON had no default pack name.
        return this.mDefaultWorldPackName != null ? this.mDefaultWorldPackName : this.mContext.getString( R.string.Roaming_DataConditionsDefaultTitle );
    }

    public String getDefaultWorldDataPackInfo()
    {
        return this.mDefaultWorldDataPackInfo != null ? this.mDefaultWorldDataPackInfo : "";
    }

	/**
	 * Inner class holding one country entry. Equality compares codes only, while ordering compares
	 * names.
	 */
	public class Country implements Comparable<Country>
	{
		private String mName;
		private String mCode;
		private String mZone;
        private boolean mApp2Sms;
		private String mSectionName;

		public Country( String name, String code, String zone, boolean app2sms )
		{
			mName = name;
			mCode = code;
			mZone = zone;
            mApp2Sms = app2sms;
		}

		@Override
		public boolean equals( Object object )
		{
			return object instanceof Country && ( (Country) object ).getCode().equals( getCode() );
		}

		@Override
		public int compareTo( @NonNull Country compareZone )
		{
			Collator c = Collator.getInstance( Locale.GERMAN ); // German collation, case-insensitive
			// SECONDARY strength treats accented letters as different and ignores case, so
			// "italien" and "Italien" compare equal.
			c.setStrength( Collator.SECONDARY );

			return c.compare( mName, compareZone.mName );
		}

		public String getName()
		{
			return mName;
		}

		public String getCode()
		{
			return mCode;
		}

		public String getZone()
		{
			return mZone;
		}

		public String getSectionName()
		{
			return mSectionName;
		}

		public void setSectionName( String sectionName )
		{
			mSectionName = sectionName;
		}

		/**
		 * Returns 0 when the zone is null or not a number.
		 */
		public int getZoneInt()
		{
			int zone = 0;

			try
			{
				zone = Integer.parseInt( mZone	);
			}
			catch ( Exception e )
			{
			}

			return zone;
		}
	}

	/**
	 * One pricing condition: the title is the condition's JSON key and the pricing is its lines
	 * joined with "\n".
	 */
	public class Condition
	{
		private String mTitle;
		private String mPricing;

		public Condition( String title, String pricing )
		{
			mTitle = title;
			mPricing = pricing;
		}

		public String getTitle()
		{
			return mTitle;
		}

		public String getPricing()
		{
			return mPricing;
		}
	}

	/**
	 * Either condition list may be null when the zone's JSON lacked that pack family or its
	 * conditions were empty.
	 */
	public class ZoneData
	{
		private String mName;
		private ArrayList<Condition> mConditionsVoiceSMS;
		private ArrayList<Condition> mConditionsData;

		public ZoneData( String name, ArrayList<Condition> condVoiceSms, ArrayList<Condition> condData )
		{
			mName = name;

			mConditionsVoiceSMS = condVoiceSms;
			mConditionsData = condData;
		}

		public String getName()
		{
			return mName;
		}

		public ArrayList<Condition> getVoiceSMSConditions()
		{
			return mConditionsVoiceSMS;
		}

		public ArrayList<Condition> getDataConditions()
		{
			return mConditionsData;
		}
	}
}

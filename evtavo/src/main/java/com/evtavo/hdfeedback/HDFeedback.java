package com.evtavo.hdfeedback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.evtavo.hdauthenticate.HDAuthenticate;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * The HDFeedback class that embeds all the functionalities of
 * HDMobile's feedback service.
 * 
 * <p>HDFeedback uses {@link AsyncTask} classes internally to store and upload data. The constructor
 *    starts the background initialisation that loads the configuration from the {@link HDAuthenticate} object.</p>
 *
 */
public class HDFeedback {
	
	/** The static variable that stores the version number of the HD Feedback SDK */
    public static final String VERSION = "4.0.1";
	
    /* Stored in preferences to detect records saved by earlier versions */
    private static final int kAutoResolutionVersion = 2;

	private Context context;

	private String platform = "android";

	private final String kPassword = "YOUR_API_PASSWORD";
	
	private boolean DoNotUseAF = false;
	
	private boolean AFAlwaysOn = false;
	
	public boolean isAFActive()
	{
		// Forcing it on wins over a configuration that disables auto feedback.
		if(AFAlwaysOn)
		{
			return true;
		}
		else
		{
			return !DoNotUseAF;
		}
	}
	
	private JSONArray watchpointExceptionEnumValues;
	
	private JSONArray watchpointExceptionEnumTexts;
	
	private static HDFeedbackCallBack callback;
	
	private HDFeedbackAPI hdFeedbackAPI;
	
	private HDAuthenticate authObject;

	private String[] issuesCategories;

	private String[][] issues;

	private String[] frequency;

	private String[] locale;

	private String[] custom1;

	private String[] custom2;

	private String issuesCategoriesQuestion;

	private String issuesQuestion;

	private String frequencyQuestion;

	private String localeQuestion;

	private String custom1Question;

	private String custom2Question;

	private String tempAddressString;

	private String KMPstring;

	/**
	 * null means no registration result is pending, "" means success, and any other text is the
	 * failure message reported after uploading.
	 */
	private String IDRegistrationMessage;

	private String[][] issueTags;

	private String[] frequencyTags;

	private String[] localeTags;

	private String[] custom1Tags;

	private String[] custom2Tags;

	private boolean isCheckingIssueDetails = false;

	private boolean isPostingIssueUpdate = false;
	
	private JSONObject hdmobileAFstates;
	
	private JSONObject hdmobileAFstatesmapping;
	
	/**
	 * Positions in this list are the indexes displayFeedbackAtIndex expects. getHistory() rebuilds
	 * it.
	 */
	private JSONArray historyArray;
	
    /**
     * Turns the AFAlwaysOn feature on when the matching passcode is supplied, and off otherwise.
     * 
     * @param passcode - String! An internal HD Mobile code string.
     *
     */
	public void selectAutoFeedbackAlwaysOn(String passcode)
	{
		// passcode must not be null. Any value other than the exact match switches the feature
		// off.
		if(passcode.equals("stc%afalwayson2"))
		{
			AFAlwaysOn = true;
		}
		else
		{
			AFAlwaysOn = false;
		}
	}
	
	/**
	 * Switches the reported platform to "amazon" when the matching passcode is supplied, and to "android" otherwise.
	 * @param passcode - String! An internal HD Mobile code string.
	 */
	public void selectAmazonMode(String passcode)
	{
		// passcode must not be null. Any other value resets the platform to "android".
		if(passcode.equals("stc%amazonmode2"))
		{
			platform = "amazon";			
		}
		else
		{
			platform = "android";	
		}
	}

    /**
     * The HDFeedback constructor.<br/>
     * If the context implements {@link HDFeedbackCallBack} it is registered as the callback.
     * The library initialisation is then started in the background.
     *
     * @param context - The Android Context. 
     * 
     * @param authObject - An object of the HDAuthenticate class.
     * 
     */
	public HDFeedback(Context context,HDAuthenticate authObject)
	{
		this.context = context;
		this.authObject = authObject;
		try {
			// The callback is static, so it is shared by every HDFeedback instance. If context is
			// not a HDFeedbackCallBack the cast throws and the previous callback stays.
			callback = (HDFeedbackCallBack) this.context;
		} catch (Exception e1) 
		{
			e1.printStackTrace();
		} 
		new initialiseHDFeedbackAPI().execute();
	}
	
	/**
	 * Registers a Callback listener.
	 * 
	 * @param callee The object that wants to receive the callbacks. Generally this will be "this".
	 */
	public void registerForCallback(HDFeedbackCallBack callee)
	{
		callback = callee;
	}
	
	/**
	 * De-registers the callback.
	 */
	public void deRegisterForCallback()
	{
		callback = null;
	}
    
    /**
     * Checks whether the library already holds API tokens and restarts the background initialisation.
     *
     * @return <b>true</b> if API tokens were available, <b>false</b> otherwise.
     *
     */
	public boolean checkConfig()
	{
		boolean returnValue = false;
		
		// Reports the state from before the re-initialisation started below. During that
		// re-initialisation the tokens are null again.
		if(hdFeedbackAPI != null && hdFeedbackAPI.tokens != null)
		{
			returnValue = true;
		}
		
		new initialiseHDFeedbackAPI().execute();
		
		return returnValue;
	}
	
	/**
	 * Returns the categories that user can use to classify the issues.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String[] array of all issues categories, null if the categories are not yet received.
	 */
	public String[] getIssuesCatgories()
	{
		if(issuesCategories == null)
		{
			populateArrays();
		}			
		return issuesCategories;
	}

	/**
	 * Returns the issues that user can use to classify the problem.<br/>
	 * This gets initialised when other properties like {@link #getIssuesCatgories()} are called.<br/>
	 * @return The String[][] array of all issues, null if the issues are not yet received.
	 */
	public String[][] getIssues()
	{
		if(issues == null)
		{
			populateArrays();
		}			
		return issues;
	}


	/**
	 * Returns the issue frequency types that user can use to classify the frequency of the problem.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String[] array of the different frequency types, null if they are not yet received.
	 */
	public String[] getFrequency()
	{
		if(frequency == null)
		{
			populateArrays();
		}
		return frequency;
	}

	/**
	 * Returns the issue locale types that user can use to classify the area where the problem occurs.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String[] array of the different locale types, null if they are not yet received.
	 */
	public String[] getLocale()
	{
		if(locale == null)
		{
			populateArrays();
		}
		return locale;
	}

	/**
	 * Returns the first custom issue category that user can use to classify the problem.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String[] array of the different custom types, null if they are not yet received.
	 */
	public String[] getCustom1()
	{
		if(custom1 == null)
		{
			populateArrays();
		}
		return custom1;
	}

	/**
	 * Returns the second custom issue category that user can use to classify the problem.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String[] array of the different custom types, null if they are not yet received.
	 */
	public String[] getCustom2()
	{
		if(custom2 == null)
		{
			populateArrays();
		}
		return custom2;
	}

	/**
	 * This returns the question regarding the issue category.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String with the question prompt to ask the user to select an issue category.
	 */
	public String getIssuesCategoriesQuestion()
	{
		if(issuesCategoriesQuestion == null)
		{
			populateArrays();
		}
		return issuesCategoriesQuestion;
	}

	/**
	 * This returns the question regarding which particular issue that user has experienced.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String with the question prompt to ask the user to select an issue type.
	 */
	public String getIssuesQuestion()
	{
		if(issuesQuestion == null)
		{
			populateArrays();
		}
		return issuesQuestion;
	}

	/**
	 * This returns the question regarding the frequency of the problem.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String with the question prompt to ask the user to select the problem frequency.
	 */
	public String getFrequencyQuestion()
	{
		if(frequencyQuestion == null)
		{
			populateArrays();
		}
		return frequencyQuestion;
	}

	/**
	 * This returns the question regarding the area where the problem occurs.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String with the question prompt to ask the user to select the locale.
	 */
	public String getLocaleQuestion()
	{
		if(localeQuestion == null)
		{
			populateArrays();
		}
		return localeQuestion;
	}

	/**
	 * This returns the first custom issue question.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String with the question prompt.
	 */
	public String getCustom1Question()
	{
		if(custom1Question == null)
		{
			populateArrays();
		}
		return custom1Question;
	}

	/**
	 * This returns the second custom issue question.<br/>
	 * This gets initialised when other properties like {@link #getIssues()} are called.<br/>
	 * @return The String with the question prompt.
	 */
	public String getCustom2Question()
	{
		if(custom2Question == null)
		{
			populateArrays();
		}
		return custom2Question;
	}

	/**
	 * This registers the phone number to the KMP service.<br/>
	 * You will be notified of its completion via the callback method finishedRegisteringIDisagreeOrKMP.
	 * 
	 * @param phonenumber - The phone number of the user to be registered for the KMP service.
	 * @param lon - The known location longitude of the phone number.
	 * @param lat - The known location latitude of the phone number.
	 * @param address - The readable address that describes the lon lat location. Pass null to have it looked up from the location.
	 * 
	 */
	public void registerKMPtoPhone(String phonenumber, float lon, float lat, String address)
	{
		this.tempAddressString = address;

		this.KMPstring = phonenumber;
		new RegisterKMP().execute(lon,lat,(float)0);
	}

	/**
	 * This registers the user for the KMP service using their email address.<br/>
	 * You will be notified of its completion via the callback method finishedRegisteringIDisagreeOrKMP.
	 * 
	 * @param emailaddress - The email address of the user to be registered for the KMP service.
	 * @param lon - The known location longitude of the user.
	 * @param lat - The known location latitude of the user.
	 * @param address - The readable address that describes the lon lat location. Pass null to have it looked up from the location.
	 * 
	 */
	public void registerKMPtoEmail(String emailaddress, float lon, float lat, String address)
	{
		this.tempAddressString = address;

		this.KMPstring = emailaddress;
		new RegisterKMP().execute(lon,lat,(float)1);
	}

	/**
	 * Saves an "I disagree" feedback for the given phone number and starts uploading all outstanding items.
	 * 
	 * @param phonenumber - The phone number of the user.
	 * @param userlon - The known longitude of the user's location.
	 * @param userlat - The known latitude of the user's location.
	 * @param phonescurrentlat - The latitude of the phone's current location.
	 * @param phonescurrentlon - The longitude of the phone's current location.
	 * @param usersaddress - The text that describes the location of the user. If null, a description is built from the coordinates.
	 */
	public void registerIDisagreetoPhone(String phonenumber, float userlon, float userlat, Float phonescurrentlat, Float phonescurrentlon, String usersaddress)
	{
		// The fallback address rounds to one decimal place: lat 51.5074 and lon -0.1278 give "Your
		// location (51.5,-0.1)".
		saveFeedback(-1,-1,-1 ,-1,-1,-1,
				"","",
				"",phonenumber,
				"",(usersaddress == null?("Your location (" + String.format("%.1f", userlat) + "," + String.format("%.1f", userlon) + ")"):usersaddress),
				userlat,
				userlon,
				phonescurrentlat,
				phonescurrentlon,
				0,"",null, true, "", "mobile");
		// Uploading starts at once, so the registration result arrives through
		// finishedRegisteringIDisagreeOrKMP after all outstanding items are sent.
		uploadAllOutstandingItems();
	}
	
	/**
	 * Passes a readable address to the API and returns the server's geocoding response.
	 * @return The server response, or an empty string if the library is not initialised.
	 */
	public String getForwardGeocode(String Address)
	{
		if(hdFeedbackAPI != null && hdFeedbackAPI.tokens != null)
		{
			return hdFeedbackAPI.getForwardGeocode(tidyup(Address));
		}				
		return "";
	}
	
	/**
	 * Passes a longitude and latitude to the API and returns the server's reverse geocoding response.
	 * @return The server response, or an empty string if the library is not initialised.
	 */
	public String getReverseGeocode(float lon, float lat)
	{
		if(hdFeedbackAPI != null && hdFeedbackAPI.tokens != null)
		{
			return hdFeedbackAPI.getReverseGeocode(lon, lat);
		}		
		return "";
	}

	/**
	 * Start a background task to upload all outstanding items to the server.<br/>
	 * <p>
	 * Calls the following callback functions:
	 * <ul>
	 * <li>{@link HDFeedbackCallBack#startedUploadingFeedback()} - Called immediately before the background task is started.</li>
	 * <li>{@link HDFeedbackCallBack#finishedUploadingFeedback()} - Called when the background task completes.</li>
	 * <li>{@link HDFeedbackCallBack#finishedRegisteringIDisagreeOrKMP(boolean, String)} - Called with the registration result when one is pending.</li>
	 * </ul>
	 * </p>
	 */
	public void uploadAllOutstandingItems()
	{
		if(callback != null)
		{
			callback.startedUploadingFeedback();
		}
		new UploadAllOutstandingItems().execute();
	}

	/**
	 * Saves a piece of feedback locally. It is uploaded by {@link #uploadAllOutstandingItems()}.
	 * 
	 * @param issueCatIndex - Index of the selected issue category, or -1 if none.
	 * @param issueIndex - Index of the selected issue, or -1 if none.
	 * @param frequencyIndex - Index of the selected frequency, or -1 if none.
	 * @param localeIndex - Index of the selected locale, or -1 if none.
	 * @param custom1Index - Index of the selected custom category 1, or -1 if none.
	 * @param custom2Index - Index of the selected custom category 2, or -1 if none.
	 * @param senderName - The first name of the user.
	 * @param senderSurname - The surname of the user.
	 * @param senderEmail - The email address of the user.
	 * @param senderPhoneNumber - The phone number of the user.
	 * @param userFeedback - Any free text user has put in the feedback section. 
	 * @param addressfromOS - The readable address of the issue location.
	 * @param usersLat - The latitude of the issue location.
	 * @param usersLon - The longitude of the issue location.
	 * @param currentPhonescurrentlat - The phone's current latitude.
	 * @param currentPhonescurrentlon - The phone's current longitude.
	 * @param ledStatus - The LED status; negative values are not sent.
	 * @param pushnotificationcode - The notification code this feedback responds to.
	 * @param daterecorded - The date of the feedback; null uses the current date time.
	 * @param wantscontact - True if the user wants a contact on this issue.
	 * @param issuedescription - The human readable description of the issue
	 * @param channel - The channel that the feedback was submitted from.
	 */
	public void saveFeedback(int issueCatIndex, int issueIndex, int frequencyIndex ,int localeIndex,int custom1Index,int custom2Index, String senderName, 
			String senderSurname, String senderEmail, String senderPhoneNumber, String userFeedback, String addressfromOS, Float usersLat, 
			Float usersLon, Float currentPhonescurrentlat, Float currentPhonescurrentlon, int ledStatus, String pushnotificationcode, Date daterecorded, boolean wantscontact, String issuedescription, String channel)
	{
		String xfeedback = "";

		// When issue tags are configured but no category or issue is chosen, as with
		// registerIDisagreetoPhone, "&issue=0" is sent.
		if(this.issueTags != null && issueCatIndex == -1 && issueIndex == -1)
		{
			xfeedback = xfeedback + "&issue=" + 0;
		}
		else
		{
			if(this.issueTags != null && issueCatIndex >= 0 && issueCatIndex < this.issueTags.length && issueIndex >= 0)
			{
				// Configuration tags already begin with their own "&key=" prefix, so they are
				// appended to the payload as they are.
				xfeedback = xfeedback + this.issueTags[issueCatIndex][issueIndex];
			}
		}
		if(this.frequencyTags != null && frequencyIndex >= 0 && frequencyIndex < this.frequencyTags.length)
		{
			xfeedback = xfeedback + this.frequencyTags[frequencyIndex];
		}

		if(this.localeTags != null && localeIndex >= 0 && localeIndex < this.localeTags.length)
		{
			xfeedback = xfeedback + this.localeTags[localeIndex];
		}

		if(this.custom1Tags != null && custom1Index >= 0 && custom1Index < this.custom1Tags.length)
		{
			xfeedback = xfeedback + this.custom1Tags[custom1Index];
		}

		if(this.custom2Tags != null && custom2Index >= 0 && custom2Index < this.custom2Tags.length)
		{
			xfeedback = xfeedback + this.custom2Tags[custom2Index];
		}

		if(wantscontact == true)
		{
			xfeedback = xfeedback + "&customer_wants_contact=True";
		}
		
		java.util.Date datetime = new java.util.Date(System.currentTimeMillis());
		// UTC is used throughout. The formatted text carries no zone, so " UTC" is appended for
		// the metadata, while feedback_date below is stored without it.
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.UK);
		s.setTimeZone(TimeZone.getTimeZone("UTC"));
		String todaysdate = s.format(datetime) + " UTC";
		String feedbacktimestamp = todaysdate;
		if(daterecorded != null)
		{
			feedbacktimestamp = s.format(daterecorded) + " UTC";
		}

		String metadata = constructMetadata(currentPhonescurrentlat,currentPhonescurrentlon,ledStatus,todaysdate,feedbacktimestamp,channel);
		String browser_uuid = "";
		if(authObject.browser_uuid != null)
		{
			browser_uuid = authObject.browser_uuid;
		}
		String user_uuid = "";
		if(authObject.user_uuid != null)
		{
			user_uuid = authObject.user_uuid;
		}
		String payload = "reporting_for=" + 30 + "&contract_type=" + 0 + "&reporter_name_first=" + "" + "&reporter_name_last=" + "" + "&reporter_email=" + "" + "&reporter_mobile=" + "" + "&customer_name_first=" + tidyup(senderName) + "&customer_name_last=" + tidyup(senderSurname) + "&customer_email=" + tidyup(senderEmail) + "&customer_mobile=" + tidyup(senderPhoneNumber) + "&affected_service=" + 0 + xfeedback + "&loc_accuracy=" + 0 + "&Longitude=" + usersLon + "&Latitude=" + usersLat + "&comments=" + tidyup(userFeedback) + "&pushnotificationcode=" + tidyup(pushnotificationcode) + "&browser_uuid=" + tidyup(browser_uuid)+ "&uuid=" + tidyup(user_uuid) + "&password=" + kPassword + "&metadata=" + tidyup(metadata) + "&issue_location=" + tidyup(addressfromOS);

		JSONObject currentTestDict = new JSONObject();
		// use_af is "true" only for feedback without a channel while auto feedback is active, the
		// same test as isAFActive(). registerIDisagreetoPhone passes "mobile", so its records are
		// never auto feedback.
		if((channel == null || channel.equals("")) && (this.DoNotUseAF == false || this.AFAlwaysOn == true))
		{
			currentTestDict.put("use_af","true");	
		}
		else
		{
			currentTestDict.put("use_af","false");
		}
		currentTestDict.put("test_type","feedback");
		if(daterecorded != null)
		{
			currentTestDict.put("feedback_date",s.format(daterecorded));
		}
		else
		{
			currentTestDict.put("feedback_date",s.format(datetime));
		}

		currentTestDict.put("payload",payload);
		currentTestDict.put("issuedescription",issuedescription);
		currentTestDict.put("lat",usersLat + "");
		currentTestDict.put("lon",usersLon + "");
		currentTestDict.put("addressstring",addressfromOS);
		currentTestDict.put("uploaded","false");
		// Stored on every record. doUploadFeedback reports a registration result only for records
		// of version 2 or later.
		currentTestDict.put("autoresolution_version",kAutoResolutionVersion + "");
		currentTestDict.put("browser_uuid",browser_uuid);
		saveJSONObject(currentTestDict);
	}
	
	private String constructMetadata(Float currentPhonescurrentlat, Float currentPhonescurrentlon, int ledStatus, String todaysdate, String feedbacktimestamp, String kmptype)
	{
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = "0";
		if(tm != null)
		{
			operator = tm.getNetworkOperator();
		}
		if(operator == null || operator.equals(""))
		{
			operator = "0";
		}
		
		int radioBearer = 0;
		
		if(tm != null)
		{
			// Encodes the TelephonyManager network type as 20 + type*10; type 13 gives 150. All
			// values are 20 or more, so they never collide with the Wi-Fi bearer 10 set below.
			radioBearer = 20 + (tm.getNetworkType() * 10);
		}
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		int bearer = radioBearer;
		// A connected Wi-Fi overrides the radio bearer. radio_bearer is still sent separately.
		if(mWifi.isConnected())
		{
			bearer = 10;
		}
		
		int cellid = -1;
		int lac = -1;
		if(tm != null)
		{
			try
			{
				// On non-GSM phones getCellLocation returns another subclass. The cast then
				// throws, and cell id and LAC stay -1.
				GsmCellLocation celllocation = (GsmCellLocation)tm.getCellLocation();
				if(celllocation != null)
				{
					cellid = celllocation.getCid();
					lac = celllocation.getLac();
				}
			}
			catch(Exception e)
			{
				Log.i("hdCovMap","Could not obtain cellID or lac");
			}
		}
		
		JSONObject metaObject = new JSONObject();
		metaObject.put("phone_model", "" + authObject.phonemodel);
		// Any channel value, for example "mobile", also marks the metadata DoNotUseAF, as does
		// configuration that disables auto feedback when it is not forced on.
		if((kmptype != null && kmptype.equals("") == false) || (this.DoNotUseAF == true && this.AFAlwaysOn == false))
		{
			metaObject.put("DoNotUseAF", "True");
		}
		
		if(kmptype != null && kmptype.equals("") == false)
		{
			metaObject.put("kmp_type", "" + kmptype);
		}
		metaObject.put("platform", "" + platform);
		metaObject.put("android_version", "" + authObject.androidversion);
		metaObject.put("kmp_af_enabled", "True");
		metaObject.put("phonescurrentlat", "" + currentPhonescurrentlat);
		metaObject.put("phonescurrentlon", "" + currentPhonescurrentlon);
		metaObject.put("autoresolution_version", kAutoResolutionVersion);
		metaObject.put("bearer", "" + bearer);
		metaObject.put("radio_bearer", "" + radioBearer);
		metaObject.put("network_operator", "" + operator);
		metaObject.put("android_api", "" + authObject.androidAPIversion);
		metaObject.put("cell_id", "" + cellid);
		metaObject.put("location_area", "" + lac);
		
		if(authObject.signalStrengthObject != null)
		{
			metaObject.put("signal_data",authObject.signalStrengthObject);
		}
		
		metaObject.put("app_version", "" + authObject.appversionno);		
		
		metaObject.put("bundle", "" + context.getPackageName());
		
		metaObject.put("record_created", "" + todaysdate);
		
		metaObject.put("feedback_date", "" + feedbacktimestamp);
		
		if(ledStatus >= 0)
		{
			metaObject.put("led_status", ledStatus);
		}
		
		
		return metaObject.toString();
	}
	
	/**
	 * Sends some text to the server for logging purposes.<br/>
	 * Invoking this method creates an asynctask that contacts the server.
	 * @param text The text that you want to get logged.
	 */
	public void sendToLogging(String text)
	{
		new SendToLogging().execute(text);
	}
	
	/**
	 * Displays the feedback details from the persistent storage.<br/>
	 * Uses callback {@link HDFeedbackCallBack#feedbackDetailsUpdate(JSONObject)} to return its results.
	 * @param iid  The index ID of the feedback.
	 * @return True if successful, false if not.
	 */
	public boolean displayFeedbackForIssue(String iid)
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String filecontents = readPersistentData(".HDSpeedTestData");
		if(filecontents.length() > 0)
		{
			JSONParser parser = new JSONParser();
			try
			{
				JSONObject rootObject = (JSONObject) parser.parse(filecontents);
				JSONArray rootArray = (JSONArray) rootObject.get("testresults");
				int size = rootArray.size();
				for (int i = 0; i < size; i++)
				{
					JSONObject rootDictObj = (JSONObject) rootArray.get(i);
					String testtype = rootDictObj.get("test_type").toString();
					if(testtype.equals("feedback"))
					{
						if(rootDictObj.get("use_af") != null && rootDictObj.get("use_af").toString().equals("true"))
						{
							if(rootDictObj.get("index") != null)
							{
								if(rootDictObj.get("browser_uuid") != null && (rootDictObj.get("browser_uuid").toString().equals(authObject.browser_uuid) || rootDictObj.get("browser_uuid").toString().equals("")))
								{	
									String index = rootDictObj.get("index").toString();
									if(iid.equals(index))
									{
										/* We have the record we want */
										JSONObject returnObject = new JSONObject();

										String response = sharedPrefs.getString("message_ref=" + index, "");
										// " " is the "no response stored" default, which keeps it
										// apart from any real state value.
										String userresponded = sharedPrefs.getString("user_responded=" + index, " ");
										if(userresponded.equals("Deleted"))
										{
											returnObject.put("deleted", "true");
										}
										else
										{
											returnObject.put("deleted", "false");
										}
										
										// Opening a "Received" message moves it to a read state.
										// Server states 700 to 799 give "KMPRead", 900 gives
										// "AFRead", and anything else gives "Unanswered".
										if(userresponded.equals("Received"))
										{
											/* Opening a received message marks it as read */
											userresponded = "Unanswered";
											String server_state_string = sharedPrefs.getString("message_state=" + index, " ");
											if(server_state_string.equals(" ") == false)
											{
												int server_state = Integer.parseInt(server_state_string);
												if(server_state >= 700 && server_state < 800)
												{
													userresponded = "KMPRead";
												}
												else if(server_state == 900)
												{
													userresponded = "AFRead";
												}
											}
											
											SharedPreferences.Editor editor = sharedPrefs.edit();
											editor.putString("user_responded=" + index, userresponded);
											editor.putString("issue_uploaded=" + index, "false");
											editor.commit();

											// Skipped while another update is in flight.
											// issue_uploaded "false" leaves it for getHistory() to
											// post later.
											if(isPostingIssueUpdate == false)
											{
												new PostIssueUpdate().execute(index,userresponded);
											}
										}

										String text = "";
										JSONArray actions = new JSONArray();
										
										String messageState = getMessageState(rootDictObj);											
										try
										{
											JSONParser parserx = new JSONParser();
											JSONObject parsedMessage = (JSONObject)parserx.parse(hdmobileAFstates.get(messageState).toString());
											text = parsedMessage.get("t").toString();
											actions = (JSONArray)parsedMessage.get("a");
											
											/* Insert any stored KMP failure message into the text */
											String kmpfailuremessage = sharedPrefs.getString("kmpfailuremessage=" + index, "");
											// "%s" in the message text is replaced by the stored
											// KMP failure text, or by "" when none is stored.
											text = text.replace("%s",kmpfailuremessage);
										}
										catch(Exception e)
										{
											Log.i("HDFeedback","displayFeedbackForIssue: unable to parse JSON");
											e.printStackTrace();
										}

										returnObject.put("feedback_date", rootDictObj.get("feedback_date").toString());
										returnObject.put("issuedescription", rootDictObj.get("issuedescription").toString());
										returnObject.put("index", rootDictObj.get("index").toString());
										returnObject.put("lat", rootDictObj.get("lat").toString());
										returnObject.put("lon", rootDictObj.get("lon").toString());
										returnObject.put("response", response);
										returnObject.put("text", text);
										returnObject.put("actions", actions);

										if(callback != null)
										{
											callback.feedbackDetailsUpdate(returnObject);
										}

										return true;
									}
								}
							}
						}

					}
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return false;	
	}
	
	/**
	 * Displays the details of an unsent feedback in the history array.<br/>
	 * Uses callback {@link HDFeedbackCallBack#feedbackDetailsUpdate(JSONObject)} to return its results.
	 * @param i  The position of the feedback in the history array returned by {@link #getHistory()}.
	 * @return True if successful, false if not.
	 */
	public boolean displayFeedbackAtIndex(int i)
	{
		boolean found = false;
		
		// Expects i >= 0. Any i at or past the end of the list returns false.
		if(historyArray != null && i < historyArray.size())
		{
			if(hdmobileAFstates != null && hdmobileAFstatesmapping != null)
			{
				
				JSONObject obj = (JSONObject) historyArray.get(i);
				// Only records that have not been uploaded yet are shown here. Uploaded ones go
				// through displayFeedbackForIssue.
				if(obj.get("index") == null)
				{
					JSONObject returnObject = new JSONObject();
					
					String text = "";
					JSONArray actions = new JSONArray();
					
					String messageState = getMessageState(obj);
					try
					{
						JSONParser parser = new JSONParser();
						JSONObject parsedMessage = (JSONObject)parser.parse(hdmobileAFstates.get(messageState).toString());
						text = parsedMessage.get("t").toString();
						actions = (JSONArray)parsedMessage.get("a");
					}
					catch(Exception e)
					{
						Log.i("HDFeedback","displayMessageAtIndex: unable to parse JSON");
						e.printStackTrace();
					}
					
					returnObject.put("text", text);
					returnObject.put("actions", actions);

					
					returnObject.put("feedback_date", obj.get("feedback_date").toString());
					returnObject.put("issuedescription", obj.get("issuedescription").toString());
					returnObject.put("addressstring", obj.get("addressstring").toString());

					returnObject.put("lat", obj.get("lat").toString());
					returnObject.put("lon", obj.get("lon").toString());
					
					if(callback != null)
					{
						callback.feedbackDetailsUpdate(returnObject);
					}
					
					found = true;
				}
			}
			else
			{
				Log.i("HDFeedback","Error: Missing API keys or library not initialised");
			}
		}
		else
		{
			Log.i("HDFeedback","Error: No HistoryArray or library not initialised");
		}
		
		return found;
	}
	
	public boolean userActionForIssue(String iid, String action)
	{
		boolean handled = false;
		
		if(hdmobileAFstates != null && hdmobileAFstatesmapping != null)
		{
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			
			String filecontents = readPersistentData(".HDSpeedTestData");
			if(filecontents.length() > 0)
			{
				JSONParser parser = new JSONParser();
				try
				{
					JSONObject rootObject = (JSONObject) parser.parse(filecontents);
					JSONArray rootArray = (JSONArray) rootObject.get("testresults");
					int size = rootArray.size();
					for (int i = 0; i < size; i++)
					{
						JSONObject rootDictObj = (JSONObject) rootArray.get(i);
						String testtype = rootDictObj.get("test_type").toString();
						if(testtype.equals("feedback"))
						{
							if(rootDictObj.get("use_af") != null && rootDictObj.get("use_af").toString().equals("true"))
							{
								if(rootDictObj.get("index") != null)
								{
									String index = rootDictObj.get("index").toString();
									if(iid.equals(index))
									{
										/* We have the record we want, now we have to check if this action is appropriate*/

										String messageState = getMessageState(rootDictObj);				
										
										try
										{
											JSONParser parserx = new JSONParser();
											JSONObject parsedMessage = (JSONObject)parserx.parse(hdmobileAFstates.get(messageState).toString());
											JSONArray actions = (JSONArray)parsedMessage.get("a");
											
											boolean foundit = false;
											for(int j=0;j < actions.size();j++)
											{
												// The action must be one the current message state
												// offers in its "a" list. Anything else returns
												// false before preferences are touched.
												if(actions.get(j).toString().equals(action))
												{
													foundit = true;
												}
											}
											
											if(foundit == false)
											{
												return false;
											}			
											
											/* Now we do the action */
											
											SharedPreferences.Editor editor = sharedPrefs.edit();
											if(action.equals("select_yes"))
											{
												handled = true;
												editor.putString("user_responded=" + index, "True");
												// issue_uploaded "false" makes getHistory() post
												// this response again if the update below is skipped
												// or fails.
												editor.putString("issue_uploaded=" + index, "false");
												editor.commit();

												if(isPostingIssueUpdate == false)
												{
													new PostIssueUpdate().execute(index,"True");
												}
											}
											else if(action.equals("select_no"))
											{
												handled = true;
												editor.putString("user_responded=" + index, "False");
												editor.putString("issue_uploaded=" + index, "false");
												editor.commit();

												if(isPostingIssueUpdate == false)
												{
													new PostIssueUpdate().execute(index,"False");
												}
											}
											else if(action.equals("select_delete"))
											{
												handled = true;
												editor.putString("user_responded=" + index, "Deleted");	
												editor.putString("issue_uploaded=" + index, "false");	
												editor.commit();

												if(isPostingIssueUpdate == false)
												{
													new PostIssueUpdate().execute(index,"Deleted");
												}
											}
											else if(action.equals("select_kmp"))
											{
												handled = true;
												editor.putString("user_responded=" + index, "KMPPending");
												// Left "false" until the subscription's own request
												// answers. Its onPostExecute replaces "KMPPending"
												// with the server's answer; otherwise getHistory()
												// sends the request again.
												editor.putString("issue_uploaded=" + index, "false");
												editor.commit();

												new PostKMPSubscribeRequest().execute(index,"true");
											}
											else if(action.equals("select_unsubscribe"))
											{
												handled = true;
												editor.putString("user_responded=" + index, "KMPUnsubscribe");
												editor.putString("issue_uploaded=" + index, "false");
												editor.commit();

												if(isPostingIssueUpdate == false)
												{
													new PostIssueUpdate().execute(index,"KMPUnsubscribe");
												}
											}

											if(handled == true)
											{
												// Redisplaying sends the new state through
												// feedbackDetailsUpdate.
												displayFeedbackForIssue(index);
											}

											return handled;
										}
										catch(Exception e)
										{
											Log.i("HDFeedback","userAction: unable to parse JSON");
											e.printStackTrace();
										}
									}
								}
							}
						}
					}
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
		else
		{
			Log.i("HDFeedback","userActionForIssue Error: Missing API keys or library not initialised");
		}
		return handled;
	}
	
	/**
	 * Calls the API in an asynctask to receive the issue details of the device from the server.<br/>
	 * When finished, {@link HDFeedbackCallBack#feedbackHistoryUpdate(JSONArray)} is called with the feedback history,
	 * each object of the array having the flag set according to the current feedback state.
	 */
	public void getIssueDetails()
	{		
		if(isCheckingIssueDetails == false && hdFeedbackAPI != null && hdFeedbackAPI.tokens != null)
		{
			// isCheckingIssueDetails stops overlapping fetches. updateIssueDetails clears it at
			// the end, even when the fetch returned nothing.
			isCheckingIssueDetails = true;
			new GetIssueDetails().execute();
		}
	}
	
	/**
	 * Marks all uploaded auto feedback records as notified to the user.
	 */
	public void userNotifiedOfNewMessages()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		
		String filecontents = readPersistentData(".HDSpeedTestData");
		if(filecontents.length() > 0)
		{
			JSONParser parser = new JSONParser();
			try
			{
				JSONObject obj = (JSONObject) parser.parse(filecontents);
				JSONArray rootArray = (JSONArray) obj.get("testresults");
				int size = rootArray.size();
				for (int i = 0; i < size; i++)
				{
					JSONObject rootDictObj = (JSONObject) rootArray.get(i);
					String testtype = rootDictObj.get("test_type").toString();
					if(testtype.equals("feedback"))
					{
						if(rootDictObj.get("use_af") != null && rootDictObj.get("use_af").toString().equals("true"))
						{
							if(rootDictObj.get("index") != null)
							{
								String iid = rootDictObj.get("index").toString();
								// Every uploaded auto feedback record is marked, whatever its
								// state. The mark only changes the flag of "Received" issues.
								editor.putString("user_notified=" + iid, "true");
							}
						}
					}
				}
				editor.commit();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the auto feedback history of this device, leaving out deleted items.
	 * Each item gets a "flag" key with one of the values: unsent, sent, notified, received, unanswered, read.
	 */
	public JSONArray getHistory()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		historyArray = new JSONArray();
		
		String filecontents = readPersistentData(".HDSpeedTestData");
		if(filecontents.length() > 0)
		{
			JSONParser parser = new JSONParser();
			try
			{
				JSONObject obj = (JSONObject) parser.parse(filecontents);
				JSONArray rootArray = (JSONArray) obj.get("testresults");
				int size = rootArray.size();
				for (int i = 0; i < size; i++)
				{
					JSONObject item = (JSONObject) rootArray.get(i);
					String testtype = item.get("test_type").toString();
					if(testtype.equals("feedback"))
					{
						if(item.get("use_af") != null && item.get("use_af").toString().equals("true"))
						{
							// Only records of this device, or records with an empty browser_uuid,
							// are listed. Records without the key are left out.
							if(item.get("browser_uuid") != null && (item.get("browser_uuid").toString().equals(authObject.browser_uuid) || item.get("browser_uuid").toString().equals("")))
							{	
								String userresponded = " ";
								
								if(item.get("index") != null)
								{
									String index = item.get("index").toString();
									userresponded = sharedPrefs.getString("user_responded=" + index, " ");
									
									/* Send any local state that has not reached the server yet */
									String issue_uploaded = sharedPrefs.getString("issue_uploaded=" + index, " ");	
									// Side effect: each listed issue with local state not yet sent
									// starts its upload again.
									if(issue_uploaded.equals("false"))
									{
										if(userresponded.equals("KMPPending"))
										{
											new PostKMPSubscribeRequest().execute(index,"false");
										}				
										else if(userresponded.equals(" ") == false && isPostingIssueUpdate == false)
										{
											new PostIssueUpdate().execute(index,userresponded);
										}
									}
								}
								
								// Records the user deleted stay in the file but are never listed.
								if(userresponded.equals("Deleted") == false)
								{
									item.put("flag", getMessageFlag(item));
									historyArray.add(item);
								}
							}
						}
					}
				}				
			}
			catch (Exception ex)
			{
				Log.i("HDFeedback","Invalid/absent test data in persistent memory");
				ex.printStackTrace();
			}
		}
		return historyArray;
	}
	
	
	/**
	 * Returns all saved feedback items, leaving out deleted ones.
	 * Each item gets a "flag" key as in {@link #getHistory()}.
	 */
	public JSONArray getAllHistory()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		JSONArray getAllHistoryArray = new JSONArray();
		
		String filecontents = readPersistentData(".HDSpeedTestData");
		if(filecontents.length() > 0)
		{
			JSONParser parser = new JSONParser();
			try
			{
				JSONObject obj = (JSONObject) parser.parse(filecontents);
				JSONArray rootArray = (JSONArray) obj.get("testresults");
				int size = rootArray.size();
				for (int i = 0; i < size; i++)
				{
					JSONObject item = (JSONObject) rootArray.get(i);
					String testtype = item.get("test_type").toString();
					// Unlike getHistory(), this keeps feedback of every channel and device and
					// starts no uploads.
					if(testtype.equals("feedback"))
					{						
						String userresponded = " ";
						
						if(item.get("index") != null)
						{
							String index = item.get("index").toString();
							userresponded = sharedPrefs.getString("user_responded=" + index, " ");
						}
						
						if(userresponded.equals("Deleted") == false)
						{
							item.put("flag", getMessageFlag(item));
							getAllHistoryArray.add(item);
						}
					}
				}				
			}
			catch (Exception ex)
			{
				Log.i("HDFeedback","Invalid/absent test data in persistent memory");
				ex.printStackTrace();
			}
		}
		return getAllHistoryArray;
	}
	
	/**
	 * Merges the issues received from the server into the local feedback records and preferences,
	 * then refreshes the history and passes it to {@link HDFeedbackCallBack#feedbackHistoryUpdate(JSONArray)}.
	 */
	private void updateIssueDetails(JSONArray issuesArray)
	{								
		// A null or empty list skips the merge, but the history is still rebuilt, the callback
		// still fires and isCheckingIssueDetails is still cleared.
		if(issuesArray != null && issuesArray.size() > 0)
		{
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPrefs.edit();

			JSONParser parser = new JSONParser();

			JSONObject fulltext = new JSONObject();
			JSONArray rootArray;

			String filecontents = readPersistentData(".HDSpeedTestData");
			if(filecontents.length() > 0)
			{
				try
				{
					fulltext = (JSONObject) parser.parse(filecontents);
					rootArray = (JSONArray) fulltext.get("testresults");
				}
				catch (Exception e1)
				{
					Log.i("HDFeedback","Invalid/absent test data in persistent memory");
					e1.printStackTrace();
					rootArray = new JSONArray();
					fulltext.put("testresults", rootArray);
				}
			}
			else
			{
				rootArray = new JSONArray();
				fulltext.put("testresults", rootArray);
			}

			try
			{

				for(int i=0;i<issuesArray.size();i++)
				{					
					JSONObject theIssue = (JSONObject)issuesArray.get(i);

					if(theIssue.get("issue_id") != null)
					{
						String iid = theIssue.get("issue_id").toString();
						
						/* Does the item exist in the current feedback array ? */
						boolean recordExists = false;
						JSONObject newDict = null;
						for (int j = 0; j < rootArray.size(); j++)
						{
							JSONObject rootDictObj = (JSONObject) rootArray.get(j);
							String testtype = rootDictObj.get("test_type").toString();
							if(testtype.equals("feedback"))
							{
								if(rootDictObj.get("use_af") != null && rootDictObj.get("use_af").toString().equals("true"))
								{
									if(rootDictObj.get("index") != null)
									{
										String index = rootDictObj.get("index").toString();
										if(index.equals(iid))
										{
											recordExists = true;
											newDict = rootDictObj;
											break; 
										}
									}
								}
							}
						}

						if(theIssue.get("state") != null)
						{
							String server_state_string = theIssue.get("state").toString();
							
							try
							{
								int state = Integer.parseInt(server_state_string);
								// Only server states 1 to 1099 are merged. Anything else, or a
								// non-numeric state, leaves the record and its preferences
								// unchanged.
								if(state > 0 && state < 1100)
								{
									if(recordExists == true && newDict != null)
									{
										// An issue whose updated_utc equals the stored one is
										// skipped entirely: nothing is written to the record or to
										// preferences.
										String updated_utc = sharedPrefs.getString("updated_utc=" + iid, " ");
										if(theIssue.get("updated_utc") != null && updated_utc.equals(theIssue.get("updated_utc")))
										{
											newDict = null; //IT HASN'T CHANGED
										}
									}
									else if(theIssue.get("kmp_af_enabled") != null && theIssue.get("kmp_af_enabled").equals("True"))
									{
										newDict = new JSONObject();
									}

									if(newDict != null)
									{
										// Issues without a version, or with a non-numeric one, are
										// treated as version 1. This decides the issuetype "0"
										// handling below.
										String autoresolution_version = "1";
										if(theIssue.get("autoresolution_version") != null)
										{
											try
											{
												autoresolution_version = "" + Integer.parseInt(theIssue.get("autoresolution_version").toString());
											}
											catch(NumberFormatException badNumber)
											{
												badNumber.printStackTrace();
											} 
										}

										newDict.put("autoresolution_version", autoresolution_version);

										newDict.put("uploaded", "true");
										newDict.put("use_af", "true");
										newDict.put("browser_uuid", authObject.browser_uuid);
										newDict.put("test_type", "feedback");
										newDict.put("index", iid);
										if(theIssue.get("updated_utc") != null)
										{
											editor.putString("updated_utc=" + iid, theIssue.get("updated_utc").toString());
										}
										
										int autofeedbackState = 0;
										
										if(theIssue.get("autofeedbackState") != null)
										{
											try
											{
												autofeedbackState = Integer.parseInt(theIssue.get("autofeedbackState").toString());
												editor.putString("message_state=" + iid, autofeedbackState + "");
											}
											catch(Exception e)
											{
												e.printStackTrace();
											}
										}
										
										if(theIssue.get("response") != null)
										{										
											String newmessage = theIssue.get("response").toString();
											
											if(newmessage.length() > 0)
											{
												editor.putString("message_ref=" + iid, newmessage + "");	
											}	
										}

										// States below 120 drop any local response and message
										// text. The issue then shows as "sent" and getMessageState
										// gives "awaiting_af".
										if(state < 120)
										{
											if(sharedPrefs.contains("user_responded=" + iid))
											{
												editor.remove("user_responded=" + iid);
											}
											
											if(sharedPrefs.contains("message_ref=" + iid))
											{
												editor.remove("message_ref=" + iid);
											}
											
											editor.putString("issue_uploaded=" + iid, "true");
											editor.commit();
										}
										else if(state == 120)
										{
											editor.putString("user_responded=" + iid, "Received");
											editor.putString("issue_uploaded=" + iid, "false");
											editor.putString("user_notified=" + iid, "false");
											editor.commit();
										}
										else
										{				
											// Order matters: the final states 1030, 1020 and 1010
											// win over the KMP results 705 and 750, and both win
											// over 125 and 130.
											if(state == 1030){
												editor.putString("user_responded=" + iid, "Deleted");
											}else if(state == 1020){
												editor.putString("user_responded=" + iid, "True");
											}else if(state == 1010){
												editor.putString("user_responded=" + iid, "False");
											}else if(autofeedbackState == 705){
												editor.putString("user_responded=" + iid, "KMPSubscribe");											
											}else if(autofeedbackState == 750){
												editor.putString("user_responded=" + iid, "KMPRefused");	
											}
											else if(state == 125){
												editor.putString("user_responded=" + iid, "Received");													
											}
											else if(state == 130){
												
												// Same split as in displayFeedbackForIssue: below
												// 700 is "Unanswered", 700 to 799 is "KMPRead",
												// anything else is "AFRead".
												if(autofeedbackState < 700)
												{
													editor.putString("user_responded=" + iid, "Unanswered");
												}
												else if(autofeedbackState >=700 && autofeedbackState < 800)
												{
													editor.putString("user_responded=" + iid, "KMPRead");
												}
												else
												{
													editor.putString("user_responded=" + iid, "AFRead");
												}
											}
											
											editor.putString("issue_uploaded=" + iid, "true");
											editor.commit();
										}
										
										if(theIssue.get("feedback_date") != null)
										{
											String feedback_date = theIssue.get("feedback_date").toString();
											// Drops a trailing " UTC" so the value matches the
											// format saveFeedback stores in feedback_date. A value
											// of four characters or fewer is kept as it is.
											if(feedback_date.length() > 4 && feedback_date.substring(feedback_date.length()-4).equals(" UTC"))
											{
												feedback_date = feedback_date.substring(0,feedback_date.length()-4);
											}
											newDict.put("feedback_date", feedback_date);
										}
										
										if(theIssue.get("lat") != null)
										{
											newDict.put("lat", theIssue.get("lat").toString());
										}
										
										if(theIssue.get("lon") != null)
										{
											newDict.put("lon", theIssue.get("lon").toString());
										}
										
										if(theIssue.get("addressstring") != null)
										{
											newDict.put("addressstring", theIssue.get("addressstring").toString());
										}
										
										if(theIssue.get("issuetype") != null)
										{
											// The issue arrays are needed to turn issuetype into a
											// description, so they are filled now if the
											// configuration has not been parsed yet.
											if(issues == null || issueTags == null)
											{
												populateArrays();
											}
											
											String issuedescription = "";																	
											String issuetype = theIssue.get("issuetype").toString();
										
											// Issue type "0" on version 2 or later is stored with
											// an empty description. Older records go through the
											// lookup below instead.
											if(issuetype.equals("0") && Integer.parseInt(autoresolution_version) > 1)
											{
												issuedescription = "";
												newDict.put("issuedescription", issuedescription);
												
												if(recordExists == false)
												{
													rootArray.add(newDict);
												}
												writePersistentData(".HDSpeedTestData", fulltext.toString());
											}
											else
											{
												// Issue tags are the literal query fragments that
												// saveFeedback appends to the payload, so the lookup
												// compares against "&issue=" + type. For type 7 it
												// searches for "&issue=7".
												String searchstring = "&issue=" + issuetype;
												if(this.issueTags != null)
												{
													int issueCatIndex = -1;
													int issueIndex = -1;
													
													for(int x=0;x < this.issueTags.length;x++)
													{
														for(int y=0;y < this.issueTags[x].length;y++)
														{
															if(this.issueTags[x][y].equals(searchstring))
															{
																issueCatIndex = x;
																issueIndex = y;
																break;
															}
														}
														if(issueCatIndex > -1)
														{
															break;
														}
													}

													// An issue type with no matching tag is not saved.
													// New records are then dropped and changes to
													// existing ones are not written.
													if(issueCatIndex >= 0 && issueCatIndex < this.issues.length && issueIndex >= 0 && issueIndex < this.issues[issueCatIndex].length)
													{
														issuedescription = this.issues[issueCatIndex][issueIndex];
														newDict.put("issuedescription", issuedescription);
														
														if(recordExists == false)
														{
															rootArray.add(newDict);
														}
														writePersistentData(".HDSpeedTestData", fulltext.toString());
													}
												}
											}
										}
									}
								
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}	
			
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		this.getHistory();

		if(callback != null)
		{
			callback.feedbackHistoryUpdate(this.historyArray);
		}

		// Cleared only after the callback so that getIssueDetails() cannot start a second fetch
		// while this merge runs.
		isCheckingIssueDetails = false;
	}
	
	private String getMessageFlag(JSONObject obj)
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		String flag = "unsent";
		
		if(obj.get("index") != null)
		{
			String userresponded = sharedPrefs.getString("user_responded=" + obj.get("index").toString(), " ");
	
			// No stored response means sent but not answered. Every response other than Received
			// or Unanswered counts as "read".
			if(userresponded.equals(" "))
			{
				flag = "sent";
			}
			else if(userresponded.equals("Received"))
			{
				String isNotified = sharedPrefs.getString("user_notified=" + obj.get("index").toString(), " ");
				if(isNotified.equals("true"))
				{
					flag = "notified";
				}
				else
				{
					flag = "received";
				}				
			}
			else if(userresponded.equals("Unanswered"))
			{
				flag = "unanswered";									
			}
			else
			{
				flag = "read";									
			}
		}		
	
		return flag;		
	}
		
	private String getMessageState(JSONObject obj)
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	
		String messageState = "not_sent";
			
		if(obj.get("index") != null)
		{
			// Records without a browser_uuid, or with an empty one, come from before the
			// per-device history and get their own fixed state.
			if(obj.get("browser_uuid") == null || obj.get("browser_uuid").toString().equals(""))
			{
				return "earlier_version";
			}
			
			String userresponded = sharedPrefs.getString("user_responded=" + obj.get("index").toString(), " ");
			
			// An uploaded issue with no local response is still waiting for the server's auto
			// feedback.
			if(userresponded.equals(" "))
			{
				return "awaiting_af";
			}
			else if(userresponded.equals("Received") || userresponded.equals("Unanswered") || userresponded.equals("AFRead") || userresponded.equals("KMPRead"))
			{
				// Message states are shown through the server's mapping only when a server state
				// number has been stored. Without one the plain "yes_no" state is used.
				String server_state_string = sharedPrefs.getString("message_state=" + obj.get("index").toString(), " ");
				if(server_state_string.equals(" "))
				{
					return "yes_no";
				}
				else
				{
					/* Map the server state number to a message state name */
					if(hdmobileAFstatesmapping != null)
					{
						messageState = hdmobileAFstatesmapping.get(server_state_string).toString();
						return messageState;	
					}
				}
					
			}
			
			if(userresponded.equals("KMPPending"))
			{
				messageState = "tryingtosubscribe_kmp";
			}
			else if(userresponded.equals("KMPSubscribe"))
			{
				messageState = "awaiting_kmp";
			}			
			else if(userresponded.equals("KMPUnsubscribe"))
			{
				messageState = "unsubscribed_kmp";
			}
			else if(userresponded.equals("KMPRefused"))
			{
				messageState = "server_rejected_kmp";
			}
			else if(userresponded.equals("False"))
			{
				messageState = "responded_no";
			}
			else if(userresponded.equals("True"))
			{
				messageState = "responded_yes";
			}
			else if(userresponded.equals("Deleted"))
			{
				messageState = "deleted";
			}
		}		

		return messageState;
	}
	
	private class SendToLogging extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(String... params)
		{
			Boolean sent = false;
			
			if(hdFeedbackAPI != null)
			{
				// Returns true as soon as the API object exists. The server's answer is not
				// checked.
				hdFeedbackAPI.sendLoggingtoAPI(tidyup(params[0]));
				sent = true;
			}
			
			return sent;	
		}
	}
	
	private class PostKMPSubscribeRequest extends AsyncTask<String, Void, Integer>
	{
		String iid = "";
		String displayFeedbackAfterPostKMPSubscribeRequest = "false";
		String kmpfailuremessage = "";
		
		@Override
		protected Integer doInBackground(String... params)
		{
			Integer returnValue = 0;
			
			if(hdFeedbackAPI != null)
			{
				iid = tidyup(params[0]);
				displayFeedbackAfterPostKMPSubscribeRequest = params[1];
				String payload = "network_issue_id=" + iid;  
				String response = hdFeedbackAPI.postKMPSubscribeRequest(payload);
				if(response.length() > 0)
				{
					try
					{
						JSONParser parser = new JSONParser();
						JSONObject obj = (JSONObject)parser.parse(response);
						if(obj.get("success") != null && obj.get("success").toString().equals("True"))
						{
							returnValue = 1;
						}
						else if(obj.get("success") != null && obj.get("success").toString().equals("False"))
						{
							 
							// Codes and texts are parallel arrays, so a message is looked up only
							// when their sizes match. If several codes match, the last one wins.
							if(obj.get("errno") != null && watchpointExceptionEnumValues != null && watchpointExceptionEnumTexts != null && watchpointExceptionEnumValues.size() == watchpointExceptionEnumTexts.size())
							{
								String errno = obj.get("errno").toString();
								for(int i=0;i<watchpointExceptionEnumValues.size();i++)
								{
									if(watchpointExceptionEnumValues.get(i).toString().equals(errno))
									{
										kmpfailuremessage = watchpointExceptionEnumTexts.get(i).toString();
									}
								}								
							}
							
							returnValue = 2;
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			return returnValue;
		}
		
		@Override
		protected void onPostExecute(Integer result)
		{
			super.onPostExecute(result);
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// Result 0, for no API, an empty or unparsable response, or an unknown "success"
			// value, changes no preferences, so the issue stays "KMPPending".
			if(result == 1)
			{
				editor.putString("user_responded=" + iid, "KMPSubscribe");
				editor.putString("issue_uploaded=" + iid, "true");
				editor.commit();
				// "true" comes from the user action and refreshes the display. getHistory() passes
				// "false" so that its retries do not trigger the callback.
				if(displayFeedbackAfterPostKMPSubscribeRequest.equals("true"))
				{
					displayFeedbackForIssue(iid);
				}
			}
			else if(result == 2)
			{
				editor.putString("user_responded=" + iid, "KMPRefused");
				editor.putString("kmpfailuremessage=" + iid, kmpfailuremessage);
				editor.putString("issue_uploaded=" + iid, "true");
				editor.commit();
				if(displayFeedbackAfterPostKMPSubscribeRequest.equals("true"))
				{
					displayFeedbackForIssue(iid);
				}
			}
		}
	}
	
	/**
	 * Registers a phone number or email address for the KMP service.
	 * Params: longitude, latitude, type (0 = mobile, 1 = email).
	 */
	private class RegisterKMP extends AsyncTask<Float, Void, Boolean>
	{
		private String KMPerror = "";
		
		@Override
		protected Boolean doInBackground(Float... params)
		{
			JSONParser parser = new JSONParser();
			// tempAddressString and KMPstring are read when the task runs, not when it is started.
			if(tempAddressString == null)
			{
				String readAPI = getReverseGeocode(params[0],params[1]);
				try
				{
					JSONObject fullText = (JSONObject) parser.parse(readAPI);

					// The address is used only when the server reports not_found as "False". If
					// the lookup fails, the task reports false.
					if(fullText.get("not_found").toString().equals("False"))
					{
						String address = "";

						/* Use the first search result */
						JSONArray search_results = (JSONArray) parser.parse(fullText.get("search_results").toString());
						// Runs once and takes only the first search result. An empty result list
						// throws, is caught, and the registration reports false.
						for (int p = 0; p < 1; p++)
						{
							JSONObject dest = (JSONObject) search_results.get(p);
							address = dest.get("location").toString();
						}

						String payload = "type=mobile&mobile=" + tidyup(KMPstring) + "&address=" + tidyup(address) + "&lon=" + params[0] + "&lat=" + params[1];
						// The third parameter selects the type: 1 is email, anything else is
						// mobile. See the 0 and 1 passed by the two register methods.
						if(params[2].floatValue() == (float)1) //email
						{
							payload = "type=email&email=" + tidyup(KMPstring) + "&address=" + tidyup(address) + "&lon=" + params[0] + "&lat=" + params[1];
						}
						String response = hdFeedbackAPI.postKMPRegisterRequest(payload);
						Log.i("HDFeedback",".postKMPRegisterRequest" + response);
						
						if(response.length() > 0)
						{
							JSONObject obj = (JSONObject)parser.parse(response);
							if(obj.get("success") != null && obj.get("success").toString().equals("True"))
							{
								
								this.KMPerror = "success";
								return true;
							}
							else if(obj.get("success") != null && obj.get("success").toString().equals("False"))
							{
								/* Read through the list of error codes and display */
								if(obj.get("error") != null && watchpointExceptionEnumValues != null && watchpointExceptionEnumTexts != null && watchpointExceptionEnumValues.size() == watchpointExceptionEnumTexts.size())
								{
									String errno = obj.get("error").toString();
									for(int i=0;i<watchpointExceptionEnumValues.size();i++)
									{
										if(watchpointExceptionEnumValues.get(i).toString().equals(errno))
										{
											this.KMPerror = watchpointExceptionEnumTexts.get(i).toString();
										}
									}								
								}
								
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.i("RegisterKMPtoEmail","Could not contact server");
				}
			}
			else
			{
				try
				{
					String payload = "type=mobile&mobile=" + tidyup(KMPstring) + "&address=" + tidyup(tempAddressString) + "&lon=" + params[0] + "&lat=" + params[1];
					if(params[2].floatValue() == (float)1) //email
					{
						payload = "type=email&email=" + tidyup(KMPstring) + "&address=" + tidyup(tempAddressString) + "&lon=" + params[0] + "&lat=" + params[1];
					}
					String response = hdFeedbackAPI.postKMPRegisterRequest(payload);
					Log.i("HDFeedback",".postKMPRegisterRequest" + response);
					
					if(response.length() > 0)
					{
						JSONObject obj = (JSONObject)parser.parse(response);
						if(obj.get("success") != null && obj.get("success").toString().equals("True"))
						{
							this.KMPerror = "success";
							return true;
						}
						else if(obj.get("success") != null && obj.get("success").toString().equals("False"))
						{
							/* Read through the list of error codes and display */
							if(obj.get("error") != null && watchpointExceptionEnumValues != null && watchpointExceptionEnumTexts != null && watchpointExceptionEnumValues.size() == watchpointExceptionEnumTexts.size())
							{
								String errno = obj.get("error").toString();
								for(int i=0;i<watchpointExceptionEnumValues.size();i++)
								{
									if(watchpointExceptionEnumValues.get(i).toString().equals(errno))
									{
										this.KMPerror = watchpointExceptionEnumTexts.get(i).toString();
									}
								}								
							}
						}
					}
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.i("RegisterKMPtoEmail","Could not contact server");
				}
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			
			if(callback != null)
			{
				callback.finishedRegisteringIDisagreeOrKMP(result,this.KMPerror);
			}
		}
	}
	
	private class PostIssueUpdate extends AsyncTask<String, Void, JSONArray>
	{
		String ref;
		Boolean success = false;
		/**
		 * The preferences handle is taken when the task is constructed, which happens on the
		 * calling thread.
		 */
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		@Override
		protected JSONArray doInBackground(String... params)
		{
			// Set from the background thread. Callers test it before starting another
			// PostIssueUpdate, and GetIssueDetails polls it until it is cleared.
			isPostingIssueUpdate = true;
			JSONArray issuesArray = null;
			
			if(hdFeedbackAPI != null && authObject.browser_uuid != null && authObject.browser_uuid.equals("") == false)
			{
				String payload = "browser_uuid=" + tidyup(authObject.browser_uuid);

				ref = tidyup(params[0]);
				payload = payload + "&message_ref=" + ref;
				payload = payload + "&is_closed=" + tidyup(params[1]);
				
				// The stored updated_utc is sent only when it is present. " " is the "not stored"
				// default used for every preference read here.
				String updated_utc = sharedPrefs.getString("updated_utc=" + ref, " ");
				if(updated_utc.equals(" ") == false)
				{
					payload = payload + "&updated_utc=" + tidyup(updated_utc);
				}

				String response = hdFeedbackAPI.postIssueUpdate(payload);
				if(response.length() > 0)
				{
					try
					{
						JSONParser parser = new JSONParser();
						JSONObject obj = (JSONObject)parser.parse(response);
						if(obj.get("success") != null)
						{
							if(obj.get("success").toString().equals("True"))
							{
								success = true;
							}

							if(obj.get("issues") != null)
							{
								issuesArray = (JSONArray) parser.parse(obj.get("issues").toString());
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			return issuesArray;
		}

		@Override
		protected void onPostExecute(JSONArray issuesArray)
		{
			super.onPostExecute(issuesArray);
			
			if(issuesArray != null)
			{
	
				SharedPreferences.Editor editor = sharedPrefs.edit();
	
				if(success)
				{
					for(int i=0;i<issuesArray.size();i++)
					{
						JSONObject theIssue = (JSONObject)issuesArray.get(i);
	
						if(theIssue.get("issue_id") != null)
						{
							String iid = theIssue.get("issue_id").toString();
							// Only the issue this task posted is updated, even though the server
							// may return several issues.
							if(iid.equals(ref))
							{
								if(theIssue.get("updated_utc") != null)
								{
									editor.putString("updated_utc=" + ref, theIssue.get("updated_utc").toString());
								}
								// Only a pending "false" is flipped to "true". Keys that were
								// never set stay absent.
								if(sharedPrefs.getString("issue_uploaded=" + ref, " ").equals("false"))
								{
									editor.putString("issue_uploaded=" + ref, "true");	
								}

								editor.commit();
							}
						}
					}
				}
				else
				{
					// If the server did not confirm the update, the whole issue list is fetched
					// again instead. This happens unless a fetch is already running.
					if(isCheckingIssueDetails == false)
					{
						// The flag is cleared before GetIssueDetails is started, because that
						// task's doInBackground waits for exactly this flag to turn false.
						isPostingIssueUpdate = false;
						isCheckingIssueDetails = true;
						new GetIssueDetails().execute();	
					}
				}
			}
			
			// Always cleared here, whether the update succeeded, failed or returned no issues.
			isPostingIssueUpdate = false;
		}
	}
	
	private class GetIssueDetails extends AsyncTask<Void, Void, JSONArray>
	{
		@Override		
		protected JSONArray doInBackground(Void... params)
		{
			/*Wait until we've stopped sending updates*/
			while(isPostingIssueUpdate)
			{
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}	
		
			JSONArray issuesArray = null;
			
			if(hdFeedbackAPI != null && authObject.browser_uuid != null && authObject.browser_uuid.equals("") == false)
			{
				String payload = "browser_uuid=" + tidyup(authObject.browser_uuid);

				String response = hdFeedbackAPI.postIssueDetails(payload);
				if(response.length() > 0)
				{
					try
					{
						JSONParser parser = new JSONParser();
						JSONObject obj = (JSONObject)parser.parse(response);
						
						if(obj.get("success") != null && obj.get("success").toString().equals("True"))
						{
							if(obj.get("issues") != null)
							{
								issuesArray = (JSONArray) parser.parse(obj.get("issues").toString());
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}

			}
			
			return issuesArray;
		}
		
		@Override
		protected void onPostExecute(JSONArray issues)
		{
			super.onPostExecute(issues);
			updateIssueDetails(issues);
		}
	}
	
	private class UploadAllOutstandingItems extends AsyncTask<Void, Integer, Boolean>
	{
		@Override
		protected Boolean doInBackground(Void... params)
		{
			String filecontents = readPersistentData(".HDSpeedTestData");
			if(filecontents.length() > 0)
			{
				JSONParser parser = new JSONParser();
				try
				{
					JSONObject obj = (JSONObject) parser.parse(filecontents);

					JSONArray rootArray = (JSONArray) obj.get("testresults");
					int size = rootArray.size();
					
					// First pass: upload feedback records. It must come before the test-result
					// pass, because that pass needs the server "index" stored here on the feedback
					// record in front of each test run.
					for (int i = 0; i < size; i++)
					{
						JSONObject item = (JSONObject) rootArray.get(i);
						String testtype = item.get("test_type").toString();
						String uploaded = item.get("uploaded").toString();
						
						if(testtype.equals("feedback"))
						{
							// saveFeedback stores lat/lon as usersLat + "", which gives the text
							// "null" for a null Float. Such records are voided here instead of
							// being uploaded.
							if(item.get("lon") != null && item.get("lat") != null && item.get("lon").toString().equals("null") == false && item.get("lat").toString().equals("null") == false )
							{
								if(uploaded.equals("false"))
								{
									// Only the last record in the file may set
									// IDRegistrationMessage, which is reported once all uploads
									// have finished.
									int index = doUploadFeedback(item,i == (size-1));
									// readServerResponse gives -1 on any failure, so only a
									// positive server id counts as uploaded. That id then keys
									// every per-issue preference entry.
									if(index > 0)
									{
										item.put("uploaded", "true");
										item.put("index", "" + index);
									}
									else
									{
										Log.i("UploadAOI","Item of feedback at index " + i + " could not be uploaded");
									}
								}
							}	
							else
							{
								Log.i("HDFeedback",".UploadAllOutstandingItems() Found a bad record at:" + i);
								item.put("test_type", "void");
								
								// When a bad feedback record is voided, a directly following first
								// test (testrun_index 0, after_feedback "true") is marked
								// uploaded. That stops it from being sent without its feedback.
								if(i+1 < size)
								{
									JSONObject item2 = (JSONObject) rootArray.get(i+1);
									int testrun_index = -1;
									if(item2.get("testrun_index") != null){
										testrun_index = Integer.parseInt(item2.get("testrun_index").toString());
									}
									if(testrun_index == 0 && item2.get("uploaded") != null && item2.get("uploaded").toString().equals("false") && item2.get("after_feedback") != null && item2.get("after_feedback").toString().equals("true"))
									{
										//Voided corresponding test results
										item2.put("uploaded", "true");
									}
								}
							}
						}
					}

					/* Upload test results */
					int testrunID = -1;
					String testrun_timestamp = "-1";
					for (int i = 0; i < size; i++)
					{
						JSONObject item = (JSONObject) rootArray.get(i);

						int testrun_index = -1;
						if(item.get("testrun_index") != null){
							testrun_index = Integer.parseInt(item.get("testrun_index").toString());
						}

						// Start of a test run: its first, not yet uploaded result that follows a
						// feedback. A new test run ID is requested only when the record just
						// before it is an uploaded feedback, that is, one with an "index".
						if(testrun_index == 0 && item.get("uploaded") != null && item.get("uploaded").toString().equals("false") && item.get("after_feedback") != null && item.get("after_feedback").toString().equals("true")) //First test, test run ID doesn't exist
						{
							// Get a new test run ID for the feedback just before this test
							if(item.get("testrun") == null && i > 0)
							{
								JSONObject previternItem = (JSONObject) rootArray.get(i-1);
								if(previternItem.get("test_type") != null && previternItem.get("test_type").toString().equals("feedback"))
								{
									if(previternItem.get("index") != null)
									{
										String problemreport_id = previternItem.get("index").toString();	

										String payload = "problemreport_id=" + problemreport_id + "&campaign_id=" + "" + "&event_id=" + "" + "&place_id=" + "" + "&test_script_id=" + "" + "&password=" + kPassword;
										String response = hdFeedbackAPI.postTestRun(payload);
										testrunID = Integer.parseInt(readServerResponse(response));
										
										// The -1 from readServerResponse is normalised here. A
										// test run ID of 0 also fails the "> 0" check below, so
										// nothing is attached to it.
										if(testrunID < 0)
										{
											testrunID = -1;
											testrun_timestamp = "-1";
										}
									}
								}
							}

							if(item.get("testrun_timestamp") != null)
							{
								testrun_timestamp = item.get("testrun_timestamp").toString();
							}
						}

						// Later results join the current run only while their testrun_timestamp
						// matches the run's timestamp. The first item that does not match resets
						// the run, so one run never spans a gap.
						if(testrunID > 0 && item.get("uploaded") != null && item.get("uploaded").toString().equals("false") && item.get("testrun_timestamp").toString().equals(testrun_timestamp))
						{
							item.put("testrun", "" + testrunID);
							if(doUploadTestResults(item).booleanValue() == true)
							{
								item.put("uploaded", "true");
							}
						}
						else
						{
							testrunID = -1;
							testrun_timestamp = "-1";
						}
					}

					/* Save the file */
					synchronized(HDFeedback.this)
					{
						/* Keep any records that were saved while the items were uploading */
						String latestcontents = readPersistentData(".HDSpeedTestData");
						try
						{
							JSONArray latestArray = (JSONArray) ((JSONObject) parser.parse(latestcontents)).get("testresults");
							for (int i = size; i < latestArray.size(); i++)
							{
								rootArray.add(latestArray.get(i));
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						writePersistentData(".HDSpeedTestData", obj.toString());
					}
						
					return true;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);	
			
			if(callback != null)
			{
				callback.finishedUploadingFeedback();
				if(IDRegistrationMessage != null)
				{
					if(IDRegistrationMessage.equals(""))
					{
						callback.finishedRegisteringIDisagreeOrKMP(true, "Success");
					}
					else
					{
						callback.finishedRegisteringIDisagreeOrKMP(false, IDRegistrationMessage);							
					}
					// The result is reported once, then cleared.
					IDRegistrationMessage = null;
				}
			}
		}
	}

	private class initialiseHDFeedbackAPI extends AsyncTask<Context, Void, Boolean>
	{

		@Override
		protected Boolean doInBackground(Context... context)
		{
			Log.i("HDFeedback", "doInBackground");
			// Any pending registration result from before re-initialisation is dropped.
			IDRegistrationMessage = null;
			// A new HDFeedbackAPI is built on every run, including each checkConfig() call. Its
			// tokens stay null until onPostExecute copies them, so token checks made in the
			// meantime fail.
			hdFeedbackAPI = new HDFeedbackAPI(authObject,getUserAgentString());
			try 
			{
				// Blocks this background thread until authObject.isInitialising turns false.
				// wait() releases isInitialisingLock while blocked, and the loop re-checks the
				// flag after every wake-up.
				synchronized(authObject.isInitialisingLock)
				{
					while (authObject.isInitialising) 
					{
						Log.i("HDFeedback","Waiting for HDAuth to initialise");
						authObject.isInitialisingLock.wait();
					}
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{						
			if(authObject.isInitialised())
			{
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				String autoresolution_version = sharedPrefs.getString("autoresolution_version", "0");
				
				// One-off migration of the stored records, run only when the stored version
				// differs from kAutoResolutionVersion. Afterwards the current version is written,
				// so the migration does not repeat.
				if(!autoresolution_version.equals(kAutoResolutionVersion + ""))
				{
					// "0" is the default when no version has ever been stored. Every pending
					// record is then marked uploaded so that none of them is sent.
					if(autoresolution_version.equals("0"))
					{
						setAllRecordsToUploaded();
					}
					else if(autoresolution_version.equals("1"))
					{
						String filecontents = readPersistentData(".HDSpeedTestData");
						if(filecontents.length() > 0)
						{
							JSONParser parser = new JSONParser();
							try
							{
								JSONObject obj = (JSONObject) parser.parse(filecontents);
								JSONArray rootArray = (JSONArray) obj.get("testresults");
								int size = rootArray.size();
								boolean historyischanged = false;
								
								for (int i = 0; i < size; i++)
								{
									JSONObject item = (JSONObject) rootArray.get(i);
									if(item.get("test_type").toString().equals("feedback"))
									{
										if(item.get("use_af") != null && item.get("use_af").toString().equals("true"))
										{
											if(item.get("browser_uuid") == null)
											{
												item.put("browser_uuid", authObject.browser_uuid);
												historyischanged = true;
											}
										}
									}
								}
								
								if(historyischanged == true)
								{
									writePersistentData(".HDSpeedTestData", obj.toString());
								}
							}
							catch (Exception ex)
							{
								Log.i("HDFeedback","Invalid/absent test data in persistent memory");
								ex.printStackTrace();
							}
						}
					}
					
					SharedPreferences.Editor editor = sharedPrefs.edit();	
					editor.putString("autoresolution_version", kAutoResolutionVersion + "");
					editor.commit();
				}

				// Lifetime of the stored configuration: 60*60*24*28 = 2,419,200 seconds, which
				// becomes 2,419,200,000 ms on the next line. That multiplication is done on the
				// long, so it cannot overflow. The same constant written as a single int
				// expression would pass Integer.MAX_VALUE (2,147,483,647).
				long kConfigSellByDate = 60*60*24*28;
				kConfigSellByDate = kConfigSellByDate*1000; //to millisec

				// Tokens and configuration are copied only while the configuration is under 28
				// days old. Otherwise hdFeedbackAPI.tokens stays null, and every "tokens != null"
				// guard in this class then skips its network work.
				if(System.currentTimeMillis()-authObject.configTime < kConfigSellByDate)
				{
					hdFeedbackAPI.tokens = authObject.tokens;
					hdFeedbackAPI.configurationJSONserverresponse = authObject.configuration;
				}
			}

			// Uploads, array population and the issue fetch happen only once both the
			// configuration and the tokens are in place.
			if(hdFeedbackAPI.configurationJSONserverresponse != null && hdFeedbackAPI.tokens != null)
			{			
				Log.i("HDFeedback", getUserAgentString());
				// UploadAllOutstandingItems is started before getIssueDetails(). Both run
				// asynchronously, so this sets only the start order, not the finish order.
				new UploadAllOutstandingItems().execute();
				
				// Arrays are parsed only once. Later configuration changes reach them only through
				// a getter or updateIssueDetails.
				if(issues == null)
					populateArrays();

				getIssueDetails();
			}
		}		
	}


	private String getUserAgentString()
	{
		/* Library version, app name and version, Android version and phone model */
		String userAgentString = "HDFeedback." + "jar" + " v" + "4.05" + " " + authObject.appname + " v" + authObject.appversionno + " Android v" + authObject.androidversion + " " + authObject.phonemodel;
		return userAgentString;
	}
	

	/**
	 * Parses the server configuration and stores the feedback questions, options and auto feedback states in the fields.
	 */
	private void populateArrays()
	{
		// Without configuration every field stays as it was, so the lazy getters keep returning
		// null.
		if(hdFeedbackAPI == null || hdFeedbackAPI.configurationJSONserverresponse == null || hdFeedbackAPI.configurationJSONserverresponse.equals(""))
		{
			/* There is no configuration yet. */		
		}
		else
		{
			try
			{
				JSONParser parser = new JSONParser();
				JSONObject fullText = (JSONObject) parser.parse(hdFeedbackAPI.configurationJSONserverresponse);

				JSONObject initparams = (JSONObject) parser.parse(fullText.get("init_params").toString());
				JSONObject localisation = (JSONObject) parser.parse(fullText.get("localisation").toString());
				
				// Reset on every parse, so removing the key from the configuration turns auto
				// feedback back on.
				DoNotUseAF = false;
				if(initparams.get("hdmobileDoNotUseAF") != null && initparams.get("hdmobileDoNotUseAF").toString().equals("True"))
				{
					DoNotUseAF = true;
				}
				
				if(localisation.get("watchpointExceptionEnumValues") != null && localisation.get("watchpointExceptionEnumTexts") != null)
				{
					watchpointExceptionEnumValues = (JSONArray) parser.parse(localisation.get("watchpointExceptionEnumValues").toString());
					watchpointExceptionEnumTexts = (JSONArray) parser.parse(localisation.get("watchpointExceptionEnumTexts").toString());
				}
				
				/* hdmobileAFstates, hdmobileAFstatesmapping: brand overrides first */
				String brand = "";
				if(initparams.get("brand") != null)
				{
					brand = initparams.get("brand").toString();
				}
				
				// Lookup order: the brand-specific entry in localisation, then the generic
				// localisation entry, then init_params. The same order applies to the mapping
				// below.
				hdmobileAFstates = null;
				if(localisation.get("hdmobileAFstatesBrandOverrides") != null && localisation.get("hdmobileAFstatesBrandOverrides").toString().equals("") == false)
				{
					JSONObject hdmobileAFstatesBrandOverrides = (JSONObject) parser.parse(localisation.get("hdmobileAFstatesBrandOverrides").toString());
					if(hdmobileAFstatesBrandOverrides != null && hdmobileAFstatesBrandOverrides.get(brand) != null)
					{			
						hdmobileAFstates = (JSONObject) parser.parse(hdmobileAFstatesBrandOverrides.get(brand).toString());
					}
				}
				
				if(hdmobileAFstates == null)
				{
					if(localisation.get("hdmobileAFstates") != null && localisation.get("hdmobileAFstates").toString().equals("") == false)
					{
						hdmobileAFstates = (JSONObject) parser.parse(localisation.get("hdmobileAFstates").toString());
					}
					else
					{
						if(initparams.get("hdmobileAFstates") == null)
						{
							Log.i("HDFeedback","API is missing hdmobileAFstates key, returning.");
							// Returning here also leaves the issue, frequency, locale and custom
							// arrays and their questions unset.
							return;
						}

						hdmobileAFstates = (JSONObject) parser.parse(initparams.get("hdmobileAFstates").toString());						
					}
				}

				hdmobileAFstatesmapping = null;
				if(localisation.get("hdmobileAFstatesmappingBrandOverrides") != null && localisation.get("hdmobileAFstatesmappingBrandOverrides").toString().equals("") == false)
				{
					JSONObject hdmobileAFstatesmappingBrandOverrides = (JSONObject) parser.parse(localisation.get("hdmobileAFstatesmappingBrandOverrides").toString());
					if(hdmobileAFstatesmappingBrandOverrides != null && hdmobileAFstatesmappingBrandOverrides.get(brand) != null)
					{				
						hdmobileAFstatesmapping = (JSONObject) parser.parse(hdmobileAFstatesmappingBrandOverrides.get(brand).toString());
					}
				}
				
				if(hdmobileAFstatesmapping == null)
				{
					if(localisation.get("hdmobileAFstatesmapping") != null && localisation.get("hdmobileAFstatesmapping").toString().equals("") == false)
					{
						hdmobileAFstatesmapping = (JSONObject) parser.parse(localisation.get("hdmobileAFstatesmapping").toString());
					}
					else
					{
						if(initparams.get("hdmobileAFstatesmapping") == null)
						{
							Log.i("HDFeedback","API is missing hdmobileAFstatesmapping key, returning.");
							return;
						}

						hdmobileAFstatesmapping = (JSONObject) parser.parse(initparams.get("hdmobileAFstatesmapping").toString());						
					}
				}
				
				/* Now for all the other parameters */

				if(initparams.get("hdmobilefeedbackissues") == null)
				{
					Log.i("HDFeedback", "API is missing the hdmobilefeedbackissues key, returning.");					
				}
				else
				{

					/* Get the configuration */
					if (initparams.get("hdmobilefeedbackissues") != null)
					{
						JSONArray hdmobilefeedbackissues = (JSONArray) parser.parse(initparams.get("hdmobilefeedbackissues").toString());
						if(hdmobilefeedbackissues.size() == 0)
						{
							return;
						}

						String[][] tempissues = new String[hdmobilefeedbackissues.size()][];
						String[][] tempissueTags = new String[hdmobilefeedbackissues.size()][];
						String[] tempissuesCategories = new String[hdmobilefeedbackissues.size()];
						
						for (int i = 0; i < hdmobilefeedbackissues.size(); i++)
						{
							JSONObject category = (JSONObject) parser.parse(hdmobilefeedbackissues.get(i).toString());
							if (category.get("items") != null && category.get("ekeys") != null)
							{
								JSONArray catitems = (JSONArray) parser.parse(category.get("items").toString());
								JSONArray catkeys = (JSONArray) parser.parse(category.get("ekeys").toString());
								// The issue list is all or nothing. One bad category returns
								// before anything is assigned, keeping the previous arrays and
								// skipping the remaining lists and questions.
								if(catitems.size() != catkeys.size() || catitems.size() == 0)
								{
									return;
								}
								
								tempissuesCategories[i] = category.get("category").toString();
								
								tempissues[i] = new String[catitems.size()];
								tempissueTags[i] = new String[catitems.size()];
								for (int j = 0; j < catitems.size(); j++)
								{
									tempissues[i][j] = catitems.get(j).toString();
									tempissueTags[i][j] = catkeys.get(j).toString();
								}
							}
							else
							{
								/* Something is missing in the key, we will return */
								return;
							}
						}
						
						/* We passed all tests, so we can store the arrays */
						this.issuesCategories = tempissuesCategories;						
						this.issues = tempissues;
						this.issueTags = tempissueTags;

						
						/* frequency list */
						if (initparams.get("hdmobilefeedbackfrequency") != null)
						{
							JSONObject hdmobilefeedbackfrequency = (JSONObject) parser.parse(initparams.get("hdmobilefeedbackfrequency").toString());													
							JSONArray freqitems = (JSONArray) parser.parse(hdmobilefeedbackfrequency.get("items").toString());
							JSONArray freqkeys = (JSONArray) parser.parse(hdmobilefeedbackfrequency.get("keys").toString());
							
							// A frequency list with mismatched or empty items and keys is ignored,
							// and the earlier values are kept. The locale and custom lists below
							// follow the same rule.
							if(freqitems.size() != freqkeys.size() || freqitems.size() == 0)
							{
							}
							else
							{
								String[] tempfrequency = new String[freqitems.size()];
								String[] tempfrequencyTags = new String[freqkeys.size()];
								for (int j = 0; j < freqitems.size(); j++)
								{
									tempfrequency[j] = freqitems.get(j).toString();
									tempfrequencyTags[j] = freqkeys.get(j).toString();
								}
								this.frequency = tempfrequency;
								this.frequencyTags = tempfrequencyTags;
							}
						}

						/* locale list */
						if (initparams.get("hdmobilefeedbacklocale") != null)
						{
							JSONObject hdmobilefeedbacklocale = (JSONObject) parser.parse(initparams.get("hdmobilefeedbacklocale").toString());													
							JSONArray localeitems = (JSONArray) parser.parse(hdmobilefeedbacklocale.get("items").toString());
							JSONArray localekeys = (JSONArray) parser.parse(hdmobilefeedbacklocale.get("keys").toString());
							
							if(localeitems.size() != localekeys.size() || localeitems.size() == 0)
							{
							}
							else
							{
								String[] templocale = new String[localeitems.size()];
								String[] templocaleTags = new String[localekeys.size()];
								for (int j = 0; j < localeitems.size(); j++)
								{
									templocale[j] = localeitems.get(j).toString();
									templocaleTags[j] = localekeys.get(j).toString();
								}
								this.locale = templocale;
								this.localeTags = templocaleTags;
							}
						}
						
						/* custom1 list */
						if (initparams.get("hdmobilefeedbackcustomq1") != null)
						{
							JSONObject hdmobilefeedbackcustomq1 = (JSONObject) parser.parse(initparams.get("hdmobilefeedbackcustomq1").toString());													
							JSONArray custom1items = (JSONArray) parser.parse(hdmobilefeedbackcustomq1.get("items").toString());
							JSONArray custom1keys = (JSONArray) parser.parse(hdmobilefeedbackcustomq1.get("keys").toString());
							
							if(custom1items.size() != custom1keys.size() || custom1items.size() == 0)
							{
							}
							else
							{
								String[] tempcustom1 = new String[custom1items.size()];
								String[] tempcustom1Tags = new String[custom1keys.size()];
								for (int j = 0; j < custom1items.size(); j++)
								{
									tempcustom1[j] = custom1items.get(j).toString();
									tempcustom1Tags[j] = custom1keys.get(j).toString();
								}
								this.custom1 = tempcustom1;
								this.custom1Tags = tempcustom1Tags;
							}
						}

						/* custom2 list */
						if (initparams.get("hdmobilefeedbackcustomq2") != null)
						{
							JSONObject hdmobilefeedbackcustomq2 = (JSONObject) parser.parse(initparams.get("hdmobilefeedbackcustomq2").toString());													
							JSONArray custom2items = (JSONArray) parser.parse(hdmobilefeedbackcustomq2.get("items").toString());
							JSONArray custom2keys = (JSONArray) parser.parse(hdmobilefeedbackcustomq2.get("keys").toString());
							
							if(custom2items.size() != custom2keys.size() || custom2items.size() == 0)
							{
							}
							else
							{
								String[] tempcustom2 = new String[custom2items.size()];
								String[] tempcustom2Tags = new String[custom2keys.size()];
								for (int j = 0; j < custom2items.size(); j++)
								{
									tempcustom2[j] = custom2items.get(j).toString();
									tempcustom2Tags[j] = custom2keys.get(j).toString();
								}
								this.custom2 = tempcustom2;
								this.custom2Tags = tempcustom2Tags;
							}
						}
						
						/* The questions prompted */
						if(localisation.get("healthFeedbackIssueCategory") != null)
						{
							this.issuesCategoriesQuestion = localisation.get("healthFeedbackIssueCategory").toString();
						}

						if(localisation.get("healthFeedbackIssueTypes") != null)
						{
							this.issuesQuestion = localisation.get("healthFeedbackIssueTypes").toString();
						}

						if(localisation.get("healthFeedbackFreq") != null)
						{
							this.frequencyQuestion = localisation.get("healthFeedbackFreq").toString();									
						}

						if(localisation.get("healthFeedbackLoc") != null)
						{
							this.localeQuestion = localisation.get("healthFeedbackLoc").toString();									
						}

						if(localisation.get("healthFeedbackCustq1") != null)
						{
							this.custom1Question = localisation.get("healthFeedbackCustq1").toString();									
						}

						if(localisation.get("healthFeedbackCustq2") != null)
						{
							this.custom2Question = localisation.get("healthFeedbackCustq2").toString();									
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.i("HDFeedback","Array population failed");
			}
		}
	}
	
	private synchronized int saveJSONObject(JSONObject newObject)
	{
		JSONObject obj = new JSONObject();
		JSONArray resultsArray = new JSONArray();

		/* Add new Object to file */
		
		String filecontents = readPersistentData(".HDSpeedTestData");
		if(filecontents.length() > 0)
		{
			JSONParser parser = new JSONParser();
			try
			{
				obj = (JSONObject) parser.parse(filecontents);
				resultsArray = (JSONArray) obj.get("testresults");					
			}
			catch (Exception e)
			{
				Log.i("HDFeedback","Invalid/absent test data in persistent memory");
				e.printStackTrace();
				resultsArray = new JSONArray();
				obj.put("testresults", resultsArray);
			}
		}
		else
		{
			obj.put("testresults", resultsArray);
		}
		
		// The returned value is the new record's position in "testresults", the size before the
		// append.
		int newIndex = resultsArray.size();
		
		resultsArray.add(newObject);
		
		/* Save the file */
		writePersistentData(".HDSpeedTestData", obj.toString());	
		
		return newIndex;
	}
	
	/**
	 * URLEncoder leaves ".", "*", "-" and "_" as they are and turns spaces into "+". These are
	 * then percent-encoded, so "a b.c" becomes "a%20b%2Ec". A literal "+" in the input has already
	 * become "%2B", so only spaces are affected.
	 */
	private String tidyup(String phrase)
	{
		String result;
		try
		{
			// phrase must not be null. URLEncoder throws for null, and only
			// UnsupportedEncodingException is caught here.
			result = URLEncoder.encode(phrase,"UTF-8");
			
			result = result.replace("+", "%20");
			result = result.replace(".", "%2E");
			result = result.replace("*", "%2A");
			result = result.replace("-", "%2D");
			result = result.replace("_", "%5F");
		}
		catch (UnsupportedEncodingException e)
		{
			// Unreachable in practice: Java requires every platform to support UTF-8.
			result = "VOID";
			e.printStackTrace();
		}
		return result;
	}
	
	private String tidyupdate(String phrase)
	{
		String result;
		try
		{
			// Only spaces are escaped, so "x y" becomes "x%20y". A null phrase ends up as "VOID".
			result = phrase.replace(" ", "%20");
		}
		catch (Exception e)
		{
			result = "VOID";
			e.printStackTrace();
		}
		return result;		
	}
	
	private String readServerResponse(String response)
	{
		
		/* Extract the result id from a server response, "-1" if there is none */
		String iid = "-1";
		
		try
		{
			JSONParser parser = new JSONParser();
			JSONObject obj = (JSONObject)parser.parse(response);
			
			// Returns result.id only when success is "True". Empty or unparsable responses give
			// "-1", which callers turn into a non-positive id.
			if(obj.get("success") != null && obj.get("success").toString().equals("True") == true && obj.get("result") != null)
			{
				JSONObject result = (JSONObject) obj.get("result");

				if(result.get("id") != null)
				{
					iid = result.get("id").toString();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return iid;
	}
	
	private String readPersistentData(String datafilename)
	{
		String filecontents = "";
		
		try
		{
			FileInputStream fIn = context.openFileInput(datafilename);
			BufferedReader br = new BufferedReader(new InputStreamReader(fIn));
	        
	        StringBuilder total = new StringBuilder();
	        String line;
	        // readLine drops line breaks. The file is always written as a single JSON line by
	        // toString(), so nothing is lost.
	        while ((line = br.readLine()) != null)
	        { // Read till end
	            total.append(line);
	        }
	        filecontents = total.toString();
		
	        fIn.close();
		}
		catch(Exception e)
		{
			/* The file may not exist yet */
		}
		
		return filecontents;
	}
		
	private void writePersistentData(String datafilename, String output)
	{
		try
		{
			// MODE_PRIVATE replaces the whole file, so callers always write the complete JSON
			// document.
			FileOutputStream fOut = context.openFileOutput(datafilename, Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write(output);
			osw.flush();
			osw.close();
			fOut.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	private int doUploadFeedback(JSONObject uploadObject, boolean lastrecord)
	{
		int index = -1;
		
		try
		{
			String payload = uploadObject.get("payload").toString();
			
			String response = hdFeedbackAPI.postFeedback(payload);
			String iid = readServerResponse(response);
			
			String kmpfailuremessage = null;
			
			if(Integer.parseInt(iid) > 0 && response.length() > 0){						
				try
				{
					JSONParser parser = new JSONParser();
					JSONObject obj = (JSONObject)parser.parse(response);
					
					if(obj.get("error_kmp") != null && watchpointExceptionEnumValues != null && watchpointExceptionEnumTexts != null && watchpointExceptionEnumValues.size() == watchpointExceptionEnumTexts.size())
					{
						String errno = obj.get("error_kmp").toString();
						for(int i=0;i<watchpointExceptionEnumValues.size();i++)
						{
							if(watchpointExceptionEnumValues.get(i).toString().equals(errno))
							{
								kmpfailuremessage = watchpointExceptionEnumTexts.get(i).toString();
								
								final String finalkmpfailuremessage = kmpfailuremessage;
								
								try
								{
								    /* Store the failure message for this feedback on the UI thread */
								    ((Activity)context).runOnUiThread(new Runnable() {
								                @Override
								                public void run() {
								                	
								                	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
								                	SharedPreferences.Editor editor = sharedPrefs.edit();
								                	editor.putString("kmpfailuremessage=" + iid, finalkmpfailuremessage);
								                	editor.commit();
								                }    
								            });
								}
								catch (Exception e)
								{
									e.printStackTrace();					
								}
							}
						}								
					}
					

					// IDRegistrationMessage is only set for the last record, and only for
					// non-auto-feedback records of version 2 or later. "" means success; otherwise
					// it holds the mapped KMP failure text.
					if(lastrecord == true && uploadObject.get("use_af") != null && uploadObject.get("use_af").toString().equals("false"))
					{
						if(uploadObject.get("autoresolution_version") != null)
						{
							try
							{
								if(Integer.parseInt(uploadObject.get("autoresolution_version").toString()) >= 2)
								{
									if(kmpfailuremessage == null)
									{
										IDRegistrationMessage = "";
									}
									else
									{
										IDRegistrationMessage = kmpfailuremessage;	
									}
								}	
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			// The same parse as above. It returns -1 when the response has no successful result
			// id.
			index = Integer.parseInt(readServerResponse(response));
		}
		catch (Exception e)
		{
			e.printStackTrace();		
			Log.i("HDFeedback","Error: Bad JSONObject - Check for missing keys");
		}
		
		return index;		
	}
	
	private Boolean doUploadTestResults(JSONObject uploadObject)
	{
		Boolean uploadedOK = false;
		
		try
		{
			String test_type = uploadObject.get("test_type").toString();
			String after_feedback = uploadObject.get("after_feedback").toString();
			String uploaded = uploadObject.get("uploaded").toString();
			
			// Only HTTP get, HTTP put and ping results recorded after a feedback are uploaded, and
			// only once a test run ID has been set on them.
			if((test_type.equals("httptimeget") || test_type.equals("httptimeput") || test_type.equals("ping")) && after_feedback.equals("true"))
			{
				if(uploadObject.get("testrun") != null && uploaded.equals("false"))
				{
					/*Proceed if testrun id exists */
					String payload = "url=" + tidyup(uploadObject.get("url").toString());
					payload = payload + "&protocol=" + 10;
					payload = payload + "&event=" + 0;
					
					payload = payload + "&Longitude=" + uploadObject.get("Longitude").toString();
					payload = payload + "&Latitude=" + uploadObject.get("Latitude").toString();
					payload = payload + "&battery_level=" + tidyup(uploadObject.get("battery_level").toString());
					payload = payload + "&battery_state=" + tidyup(uploadObject.get("battery_state").toString());
					payload = payload + "&bearer=" + tidyup(uploadObject.get("bearer").toString());

					if(uploadObject.containsKey("browser_uuid"))
					{
						payload = payload + "&browser_uuid=" + tidyup(uploadObject.get("browser_uuid").toString());
					}
					else
					{
						// Records without browser_uuid fall back to their device_imei field.
						payload = payload + "&browser_uuid=" + tidyup(uploadObject.get("device_imei").toString());
					}
					
					if(uploadObject.containsKey("user_uuid"))
					{
						payload = payload + "&uuid=" + tidyup(uploadObject.get("user_uuid").toString());
					}
					
					payload = payload + "&client_version=" + tidyup(uploadObject.get("client_version").toString());
					payload = payload + "&network_id=" + tidyup(uploadObject.get("network_id").toString());
					// start_datetime_utc is used when present. Otherwise the start_datetime field
					// is sent.
					if(uploadObject.containsKey("start_datetime_utc"))
					{
						payload = payload + "&start_datetime=" + tidyupdate(uploadObject.get("start_datetime_utc").toString()); 
					}
					else
					{
						payload = payload + "&start_datetime=" + tidyupdate(uploadObject.get("start_datetime").toString());
					}
					
					payload = payload + "&error=" + tidyup(uploadObject.get("error").toString());
					payload = payload + "&error_msg=" + tidyup(uploadObject.get("error_msg").toString());
					payload = payload + "&testrun=" + tidyup(uploadObject.get("testrun").toString());

					payload = payload + "&password=" + tidyup(kPassword);
					
					String response;
					
					if(test_type.equals("ping"))
					{
						payload = payload + "&average_time=" + tidyup(uploadObject.get("average_time").toString());
						payload = payload + "&maximum_time=" + tidyup(uploadObject.get("maximum_time").toString());
						payload = payload + "&minimum_time=" + tidyup(uploadObject.get("minimum_time").toString());
						payload = payload + "&packets_transmitted=" + tidyup(uploadObject.get("packets_transmitted").toString());
						payload = payload + "&packets_received=" + tidyup(uploadObject.get("packets_received").toString());
						payload = payload + "&packets_lost=" + tidyup(uploadObject.get("packets_lost").toString());

						response = hdFeedbackAPI.postPingTest(payload);
						int http_id = Integer.parseInt(readServerResponse(response));
						// A result counts as uploaded only when the server returns a positive id.
						if(http_id > 0){
							uploadedOK = true;
						}
					}
					else
					{
						payload = payload + "&transfer_direction=" + tidyup(uploadObject.get("transfer_direction").toString());
						payload = payload + "&transfer_size=" + tidyup(uploadObject.get("transfer_size").toString());
						payload = payload + "&transfer_time=" + tidyup(uploadObject.get("transfer_time").toString());

						response = hdFeedbackAPI.postHTTPTest(payload);

						int http_id = Integer.parseInt(readServerResponse(response));
						if(http_id > 0){
							uploadedOK = true;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();		
			Log.i("HDFeedback","Error: Bad JSONObject - Check for missing keys");
		}
		
		return uploadedOK;
	}
	
	private void setAllRecordsToUploaded()
	{
		String filecontents = readPersistentData(".HDSpeedTestData");
		if(filecontents.length() > 0)
		{
			JSONParser parser = new JSONParser();
			try
			{
				JSONObject obj = (JSONObject) parser.parse(filecontents);

				JSONArray rootArray = (JSONArray) obj.get("testresults");
				int size = rootArray.size();
				
				for (int i = 0; i < size; i++)
				{
					JSONObject item = (JSONObject) rootArray.get(i);
					
					if(item.get("uploaded") != null && item.get("uploaded").toString().equals("false"))
					{
						item.put("uploaded", "true");
					}
				}

				/* Save the file */
				writePersistentData(".HDSpeedTestData", obj.toString());	
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}	
	}
}

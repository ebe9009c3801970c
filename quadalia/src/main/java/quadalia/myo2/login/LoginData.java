/*
 * Stores and reads the current login session and saved credentials through a single shared
 * DataStorage, keying each value by a fixed FIELD name. A session exists while FIELD00 is present:
 * saveLoginData writes it together with the password and login key, saveLoginTime stamps FIELD200,
 * and resetSessionData removes them all and clears the cookie store. Saved username and password
 * (FIELD100/FIELD101), the save-password choice (FIELD20) and the last login name (FIELD25) are
 * kept apart, so a session reset leaves them in place. Tariff, login type and stack type feed the
 * isLoginPostPaid family of checks.
 */
package quadalia.myo2.login;

import android.content.Context;

import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_requests._base.PersistentCookieStore;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.utils.StringUtils;

public class LoginData {

	/**
	 * Created on the first getInstance call and then reused; mDataStorage is set in that same
	 * call, so every instance method depends on getInstance having run first.
	 */
	private static LoginData mInstance           = null;
	/**
	 * Holds the application context, not the caller's, so the singleton does not keep an activity
	 * alive.
	 */
	private static Context mContext             = null;
	private static DataStorage  mDataStorage    = null;

	private static final int LOGIN_OLDER_TIME          = 900000;   /* in ms  15min * 60s * 1000ms */
	private static final int LOGIN_TIMEOUT             =3600000;   /* in ms  60min * 60s * 1000ms */
	
	private LoginData(Context context) {
		mContext = context.getApplicationContext();
	}

	static public LoginData getInstance(Context context) {
		// Only the first caller's context is used; later calls ignore their argument and return
		// the existing instance.
		if (mInstance == null) {
			mInstance = new LoginData(context);
			mDataStorage = DataStorage.getInstance(context);
		}
		return mInstance;
	}

	/**
	 * True exactly while FIELD00 is stored, which saveLoginData sets and resetSessionData removes.
	 */
	public boolean isLoggedIn()
	{
		return mDataStorage.HasPersistentString("FIELD00");
	}
	
	public boolean isLoginExpired()
	{
		boolean result = false;
		
		long lastlogin = mDataStorage.GetPersistentLong("FIELD200");
		
		// Expired when no time was ever saved (0), when the hour has passed, or when the clock now
		// reads earlier than the saved time. Example: saved at 1,000,000 and now 4,600,000 gives
		// 4,600,000 >= 1,000,000 + 3,600,000, so the login counts as expired.
		if (lastlogin==0
				|| SysUtils.GetNowMillis() >= (lastlogin + LOGIN_TIMEOUT)
				|| SysUtils.GetNowMillis() <  lastlogin){
			result = true;
		}
		
		return result;
	}

	public boolean isLoginOlder()
	{
		boolean result = false;

		long lastlogin = mDataStorage.GetPersistentLong("FIELD200");

		// Same three tests as isLoginExpired but with the 15-minute limit, so a login becomes
		// "older" long before it expires.
		if (lastlogin==0
				|| SysUtils.GetNowMillis() >= (lastlogin + LOGIN_OLDER_TIME)
				|| SysUtils.GetNowMillis() <  lastlogin){
			result = true;
		}

		return result;
	}

	public String getLoginName()
	{
		// Returns null rather than whatever storage gives when FIELD00 is absent.
		if (!mDataStorage.HasPersistentString("FIELD00"))
		{
			return null;
		}
		return mDataStorage.GetPersistentString("FIELD00");
	}

	public boolean hasSaveLoginPassword()
	{
		boolean res = false;
		String value = mDataStorage.GetPersistentString("FIELD20");
		
		// Only the stored string "1" counts; "0", a missing value or any other text all give
		// false.
		if (value!=null && value.equals("1")) res = true;
		
		return res;
	}

	public void setSaveLoginPassword(boolean savepassword)
	{
		if (savepassword)
			mDataStorage.PutPersistentString("FIELD20", "1", false, true);
		else
			mDataStorage.PutPersistentString("FIELD20", "0", false, true);
	}

	public boolean hasSaveLoginPasswordSetting()
	{
		// Tells apart "never chosen" (null) from an explicit yes or no, which hasSaveLoginPassword
		// alone cannot do.
		return mDataStorage.GetPersistentString("FIELD20")!=null;
	}

	public String getLastLoginName()
	{
		return mDataStorage.GetPersistentString("FIELD25");
	}

	public void setLastLoginName(String loginname)
	{
		// A null name removes the key instead of storing null.
		if (loginname!=null)
			mDataStorage.PutPersistentString("FIELD25", loginname, false, true);
		else
			mDataStorage.RemovePersistentString("FIELD25");
	}

	public String getCurrentPassword()
	{
		return mDataStorage.GetPersistentString("FIELD01");
	}
	
	public void setCurrentPassword(String password)
	{
		// Writes unconditionally, unlike setNewPassword, which only writes while a session exists.
		mDataStorage.PutPersistentString("FIELD01", password, false, true);
	}

	// Checkt ob Username und Password vorhanden sind
	public boolean hasPersistentCredentials() {
		return hasPersistentUsername() && hasPersistentPassword();
	}

	public boolean hasPersistentUsername() {
		// StringUtils.isNotEmpty decides, so a stored empty string counts as no username.
		return StringUtils.isNotEmpty( getPersistentUsername() );
	}
	
	public String getPersistentUsername()
	{
		return mDataStorage.GetPersistentString("FIELD100");
	}
	
	public void putPersistentUsername(String username)
	{
		mDataStorage.PutPersistentString("FIELD100", username, false, true);
	}

	public boolean hasPersistentPassword() {
		return StringUtils.isNotEmpty(getPersistentPassword());
	}

	public String getPersistentPassword()
	{
		return mDataStorage.GetPersistentString("FIELD101");
	}
	
	public void putPersistentPassword(String password)
	{
		mDataStorage.PutPersistentString("FIELD101", password, false, true);
	}
	
	public void removePersistentPassword()
	{
		mDataStorage.RemovePersistentString("FIELD101");
	}
	
	public void setNewPassword(String password) {
		/*
		 * Speichern neues Password, nur wenn eingeloggt
		 */
		
		if(isLoggedIn()){
			// Neues Passwort im Speicher merken
			mDataStorage.PutPersistentString("FIELD01", password, false, true);
		}
	}
	
	public void resetSessionData()
	{
		// Removes only the session fields; the saved username, password, save-password choice and
		// last login name survive a reset.
		mDataStorage.RemovePersistentString("FIELD00");       // aktuelle Benutzerkennung löschen
		mDataStorage.RemovePersistentString("FIELD01");       // FELD01 löschen -> aktuelles Benutzerkennwort löschen
		mDataStorage.RemovePersistentString("FIELD200");      // letzter Loginzeitpunkt
		mDataStorage.RemovePersistentString("FIELD210");      // LoginKey
		mDataStorage.RemovePersistentString("FIELD102");      // TariffType ( Prepaid / Postpaid )
		mDataStorage.RemovePersistentString("FIELD103");      // LoginType ( Mobile / DSL )
		mDataStorage.RemovePersistentString("FIELD104");      // LoginStackType ( RCS / BCS )

		// Also empties the shared cookie store, so requests after a reset carry no cookies from
		// the previous session.
		PersistentCookieStore.getInstance( mContext ).clear();
	}

	public void saveLoginTime()
	{
		mDataStorage.PutPersistentLong("FIELD200", SysUtils.GetNowMillis());      // speichert letzten Loginzeitpunkt
	}	
	
	public void saveLoginData(String loginname, String loginpassword, String loginkey)
	{
		mDataStorage.PutPersistentString("FIELD00", loginname, false, true);          // aktuelle Benutzerkennung speichern
		mDataStorage.PutPersistentString("FIELD01", loginpassword, false, true);      // aktuelles Username-Password speichern
		mDataStorage.PutPersistentString("FIELD210", loginkey, false, true);          // LoginResultKey
	}

	public String getLoginKey()
	{
		String loginResultKey = mDataStorage.GetPersistentString("FIELD210");      // LoginResultKey aus dem Speicher holen
		return loginResultKey;
	}	

	public void saveLoginKey(String loginkey)
	{
		// Unlike saveLoginData, which passes false, this passes true as the first flag.
		mDataStorage.PutPersistentString("FIELD210", loginkey, true, true);          // LoginResultKey speichern
	}	
	
    public void saveLoginTariffType(String tariffType) 
    {
        // A null or empty value removes the key, so getLoginTariffType falls back to "".
        if (tariffType != null && !tariffType.isEmpty()) {
            mDataStorage.PutPersistentString( "FIELD102", tariffType, false, true);
        }else{
            mDataStorage.RemovePersistentString("FIELD102");
        }
    }
    
    public void saveLoginType(String loginType) 
    {
        if (loginType != null && !loginType.isEmpty()) {
            mDataStorage.PutPersistentString( "FIELD103", loginType, false, true);
        }else{
            mDataStorage.RemovePersistentString("FIELD103");
        }
    }

    public void saveLoginStackType(String stackType)
    {
        if (stackType != null && !stackType.isEmpty()){
            mDataStorage.PutPersistentString( "FIELD104", stackType, false, true);
        }else{
            mDataStorage.RemovePersistentString("FIELD104");
        }
    }

    public String getLoginTariffType() {
        // Defaults to "" instead of null, so the equalsIgnoreCase checks below never run on a
        // missing value.
        String result = "";

        if (mDataStorage.HasPersistentString("FIELD102")) {
            result = mDataStorage.GetPersistentString("FIELD102");
        }

        return result;
    }

    public String getLoginType() {
        String result = "";

        if (mDataStorage.HasPersistentString("FIELD103")) {
            result = mDataStorage.GetPersistentString("FIELD103");
        }

        return result;
    }

    public String getLoginStackType() {

        // With no stored stack type the login counts as "RCS", so isLoginPostPaid can be true even
        // when saveLoginStackType was never called or was given an empty value.
        String result = "RCS";

        if (mDataStorage.HasPersistentString("FIELD104")) {
            result = mDataStorage.GetPersistentString("FIELD104");
        }

        return result;
    }

    public boolean isLoginPostPaid() {
        // Both parts compare without case. Example: tariff "postpaid" with no stack type stored
        // gives "postpaid" and "RCS", so the result is true; a stored "BCS" stack makes it false.
        return getLoginTariffType().equalsIgnoreCase("POSTPAID") &&
        		getLoginStackType().equalsIgnoreCase("RCS");
    }

    public boolean isLoginPostPaidMobile() {
        // Each of the three postpaid variants requires isLoginPostPaid first, then matches the
        // login type exactly, ignoring case.
        return isLoginPostPaid() &&
        		getLoginType().equalsIgnoreCase("MOBILE");
    }

    public boolean isLoginPostPaidHWOnly() {
    	return isLoginPostPaid() &&
    			getLoginType().equalsIgnoreCase("HWONLY");    	
    }    
    
    public boolean isLoginPostPaidDSL() {
    	return isLoginPostPaid() &&
    			getLoginType().equalsIgnoreCase("DSL");
    }

    public boolean isLoginPrePaid() {

        // Looks only at the tariff type; the stack type plays no part here.
        return getLoginTariffType().equalsIgnoreCase("PREPAID");
    }

    public boolean isLoginBusiness(){
        // True only for a stored "BCS"; the "RCS" default never makes a login count as business.
        return getLoginStackType().equalsIgnoreCase("BCS");
    }
	
}

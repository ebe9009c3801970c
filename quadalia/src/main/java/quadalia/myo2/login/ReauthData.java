/*
 * Keeps the re-authentication state in a shared DataStorage: the last reauth time (FIELD270), the
 * remaining tries (FIELD271, starting at 3) and a canceled mark (FIELD272). isMDCReauthRequired
 * asks for a reauth only when BaseSubSelector reports several subscriptions and the last reauth
 * time has run out.
 */
package quadalia.myo2.login;

import android.content.Context;

import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_utils.SysUtils;

public class ReauthData {

	private static final int REAUTH_TIMEOUT =3600000;   /* in ms  60min * 60s * 1000ms */
	private static final int REAUTH_TRIES = 3;

	private static ReauthData mInstance = null;
	private static Context mContext = null;

	private static DataStorage mDataStorage = null;

	public static ReauthData getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ReauthData(context);
			mDataStorage = DataStorage.getInstance(context);
		}
		return mInstance;
	}

	private ReauthData(Context context) {
		mContext = context.getApplicationContext();
	}


	/*
	 * Reauthorisierungsanfrage notwendig?
	 */
	public boolean isMDCReauthRequired() {

		boolean result = false;

		if( BaseSubSelector.getInstance(mContext).hasMultipleSubs() && isReauthExpired() ){
			result = true;
		}

		return result;
	}


	/*
	 * Reauthorisierungsversuche
	 */

	public void initReauthCounter() {
		// The counter is created lazily and never overwritten here, so every reader sees 3 until
		// the first countReauthTries call.
		if (!mDataStorage.HasPersistentKey("FIELD271")) {
			mDataStorage.  PutPersistentLong("FIELD271", (long) REAUTH_TRIES);
		}
	}

	public void countReauthTries() {

		initReauthCounter();

		long tries = mDataStorage.GetPersistentLong("FIELD271");
		// Stops at 0: starting from 3, three calls reach 0, and after that isReauthMaxTriesReached
		// stays true until resetReauthTries.
		if (tries > 0) {tries--; mDataStorage.PutPersistentLong("FIELD271", tries);}
	}

	
	public void resetReauth() {
		mDataStorage.RemovePersistentKey("FIELD270");
	}
	
	public void saveReauthTime() {
		mDataStorage.PutPersistentLong("FIELD270", SysUtils.GetNowMillis());
	}

	public void resetReauthTries() {
	    mDataStorage.PutPersistentLong("FIELD271", (long)REAUTH_TRIES);
	}

	public boolean isReauthExpired() {

		boolean result = false;

		long lastlogin = mDataStorage.GetPersistentLong("FIELD270");

		// A stored 0, an hour past the stored time, or a clock earlier than the stored time all
		// count as expired.
		if (lastlogin==0
				|| SysUtils.GetNowMillis() >= (lastlogin + REAUTH_TIMEOUT)
				|| SysUtils.GetNowMillis() <  lastlogin){
			result = true;
		}

		return result;
	}


	/*
	 * Reauth abgebrochen?
	 */
	
	public boolean isReauthCanceled() {
		boolean result = false;

		// Only the exact value written by setReauthCanceled(true) counts as canceled.
		if(mDataStorage.GetPersistentLong("FIELD272") == 123456l) {
			result = true;
		}
		
		return result;
	}
	
	public int getReauthTries() {
		initReauthCounter();
		long tries = mDataStorage.GetPersistentLong("FIELD271");
		// The counter never goes above 3, so the cast to int is lossless.
		return (int) tries;
	}

	
	public boolean isReauthMaxTriesReached() {
		initReauthCounter();

		long tries = mDataStorage.GetPersistentLong("FIELD271");
		return tries == 0;
	}

	
	public void setReauthCanceled(boolean cancel) {
		if (cancel) {
			mDataStorage.PutPersistentLong("FIELD272", 123456l);
		} else {
			mDataStorage.RemovePersistentKey("FIELD272");
		}
	}	
	
}

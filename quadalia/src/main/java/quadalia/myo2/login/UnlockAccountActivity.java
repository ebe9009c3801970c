/*
 * Runs the forgotten-password flow of its parent under an account-deactivated title, and hands it
 * its own analytics tag names for each step. The tag map is built on the first getGaTags call and
 * reused for the rest of the activity's life.
 */
package quadalia.myo2.login;

import android.os.Bundle;

import quadalia.myo2.R;

import java.util.HashMap;
import java.util.Map;

public class UnlockAccountActivity extends ForgottenPasswordActivity {

	private Map<GA_TAGS, String> gaTagsMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the parent's onCreate, so this title replaces any title the parent set.
		setTitle(getString(R.string.NewLogin_Account_Deactivated));
	}

	@Override
	protected Map<GA_TAGS, String> getGaTags() {
		if(gaTagsMap == null) {
			gaTagsMap = new HashMap<GA_TAGS, String>();
			gaTagsMap.put(GA_TAGS.STEP1, "account_disabled_step1");
			gaTagsMap.put(GA_TAGS.STEP2, "account_disabled_step2_activation_code");
			gaTagsMap.put(GA_TAGS.STEP2_NETWORK, "account_disabled_step2_o2_network");
			gaTagsMap.put(GA_TAGS.START, "account_disabled_unlock_password");
			gaTagsMap.put(GA_TAGS.SEND, "account_disabled_unlock_password2");
			gaTagsMap.put(GA_TAGS.SUCCESS, "login_password_unlocking_success");
			gaTagsMap.put(GA_TAGS.FAILED, "login_password_unlocking_failed");
		}

		return gaTagsMap;
	}
}

/*
 * Logs the user out through the shared login provider and gives the base class the logout progress
 * text instead of the login one. Execute starts the request without arguments, and doAsyncWith
 * returns the provider's logout result unchanged.
 */
package quadalia.myo2.app_requests.login;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_requests._base.LoginRequestProvider;
import quadalia.myo2.app_requests._base.LoginServiceRequest;
import quadalia.myo2.app_requests._base.RequestResult;

public abstract class LogoutRequest extends LoginServiceRequest {

	private LoginRequestProvider mRequestProvider;

	public LogoutRequest(Context context, boolean withprogress) {
		super(context, "logout", withprogress, context.getResources().getString(R.string.NewLogin_LogoutProgress_Text));
		mRequestProvider = LoginRequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context c, String cacheid, String... params) {
		return mRequestProvider.doLogout();
	}

	public void Execute() {
		applyRequest();
	}

}

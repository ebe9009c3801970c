/*
 * Triggers an automatic relogin through the shared login provider and gives the base class the
 * login progress text. Execute starts the request without parameters, and doAsyncWith ignores its
 * arguments and returns the provider's relogin result unchanged.
 */
package quadalia.myo2.app_requests.login;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_requests._base.LoginRequestProvider;
import quadalia.myo2.app_requests._base.LoginServiceRequest;
import quadalia.myo2.app_requests._base.RequestResult;

public abstract class AutoReloginRequest extends LoginServiceRequest {

	private LoginRequestProvider mRequestProvider;

	public AutoReloginRequest(Context context, boolean withprogress) {
		super(context, "autorelogin", withprogress, context.getResources().getString(R.string.NewLogin_LoginProgress_Text));
		mRequestProvider = LoginRequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context c, String cacheid, String... params) {
		return mRequestProvider.doAutoRelogin();
	}

	/** Führt die Anfrage aus
	 * 
	 */
	public void Execute() {
		applyRequest();
	}

}

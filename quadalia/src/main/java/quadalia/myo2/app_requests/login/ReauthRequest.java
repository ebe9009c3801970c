/*
 * Re-authenticates with a password through the shared login provider. Execute passes the password
 * to applyRequest as its only parameter, and doAsyncWith reads it from params[0].
 */
package quadalia.myo2.app_requests.login;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_requests._base.LoginRequestProvider;
import quadalia.myo2.app_requests._base.LoginServiceRequest;
import quadalia.myo2.app_requests._base.RequestResult;

public abstract class ReauthRequest extends LoginServiceRequest {

	private LoginRequestProvider mRequestProvider;


	public ReauthRequest(Context context, boolean withProgress) {
		super(context, "reauth", withProgress, context.getResources().getString(R.string.NewLogin_LoginProgress_Text));
    mRequestProvider = LoginRequestProvider.getInstance(context);
  }

	@Override
	protected RequestResult doAsyncWith(Context c, String cacheId, String... params) {
		// Only params[0] is read, so any extra parameters are ignored.
		return mRequestProvider.doReauth(params[0]);
	}

	public void Execute(String password) {
		applyRequest(password);
	}

}

/*
 * Performs the regular user-name and password login through the shared login provider. doLogin
 * hands both values to applyRequest, and doAsyncWith reads them back by position, so their order
 * must stay user name first, password second.
 */
package quadalia.myo2.app_requests.login;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_requests._base.LoginRequestProvider;
import quadalia.myo2.app_requests._base.LoginServiceRequest;
import quadalia.myo2.app_requests._base.RequestResult;

public abstract class LoginRequest extends LoginServiceRequest {

	private LoginRequestProvider loginRequestProvider;

	public LoginRequest(Context context, boolean withProgress) {
		super(context, "login", withProgress, context.getResources().getString(R.string.NewLogin_LoginProgress_Text));
    loginRequestProvider = LoginRequestProvider.getInstance(context);
  }

	@Override
	protected RequestResult doAsyncWith(Context c, String cacheId, String... params) {
    // Throws ArrayIndexOutOfBoundsException if fewer than two params arrive.
    return loginRequestProvider.doLogin(params[0], params[1]);
  }

	public void doLogin(String userName, String password) {
    applyRequest(userName, password);
  }

}

/*
 * Logs in with user name and password via the BlauToken provider. doLogin passes both to
 * applyRequest, and doAsyncWith reads them back by position for the provider call.
 */
package quadalia.myo2.app_requests.login;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_requests._base.BlauTokenRequestProvider;
import quadalia.myo2.app_requests._base.BlauTokenServiceRequest;
import quadalia.myo2.app_requests._base.RequestResult;

public abstract class BlauTokenRequest extends BlauTokenServiceRequest {

    private BlauTokenRequestProvider blauTokenRequestProvider;

    public BlauTokenRequest(Context context, boolean withProgress) {
        super(context, "blautokenlogin", withProgress, context.getResources().getString(R.string.NewLogin_LoginProgress_Text));
        blauTokenRequestProvider = BlauTokenRequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context c, String cacheid, String... params) {
        // Expects the user name at params[0] and the password at params[1], as doLogin passes
        // them; fewer params would throw.
        return blauTokenRequestProvider.doLogin(params[0], params[1]);
    }

    public void doLogin(String username, String password) {
        applyRequest(username, password);
    }
}

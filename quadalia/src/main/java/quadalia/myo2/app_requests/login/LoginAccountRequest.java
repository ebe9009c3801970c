/*
 * Reads account data for a URL chosen by the caller and maps the JSON onto LoginAccountData. The
 * cache id is derived from that URL through RequestUrls.makeId. Execute forwards the reload flag
 * to applyRequest; doAsyncWith fetches and onParse maps.
 */
package quadalia.myo2.app_requests.login;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.login.data.LoginAccountData;

public abstract class LoginAccountRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider;

	public LoginAccountRequest(Context context, String url, boolean withprogress) {
		super(context, url, RequestUrls.makeId(url), 2592000000L, 86400000L, withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context c, String url, String... params) {
		// Unlike the other Box7 reads here, passes false as the third argument to GetBox7Data.
		return mRequestProvider.GetBox7Data(c, url, false, null);
	}

	/** Führt die Anfrage aus
	 */
	public void Execute(boolean reload) {
		applyRequest(reload);
	}

	@Override
	protected RequestResult onParse(RequestResult result) {
		return result.setDataModel(getParser().fromJson(result.getJson(), LoginAccountData.class));
	}

}

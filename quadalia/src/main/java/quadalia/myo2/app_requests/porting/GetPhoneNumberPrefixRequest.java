/*
 * Loads the phone-number prefix list used for number porting and turns the returned JSON into a
 * PhoneNumberPrefixList. The constructor fixes the URL, cache id and two cache spans. Execute
 * starts the request through applyRequest, doAsyncWith fetches through the shared request
 * provider, and onParse maps the JSON onto the result.
 */
package quadalia.myo2.app_requests.porting;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.numberPortabilty.PhoneNumberPrefixList;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetPhoneNumberPrefixRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider = null;

	public GetPhoneNumberPrefixRequest(Context context, boolean withprogress) {
		// cache for 30 days, resync after 1 day
		super(context, RequestUrls.getPhoneNumberPrefix_URL(), RequestUrls.getPhoneNumberPrefix_CACHEID(), 2592000000L, 86400000L, withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... params) {
		// The params are ignored, and only the URL given to the base class is fetched.
		return mRequestProvider.GetBox7Data(context, url, true, null);
	}

	public void Execute(boolean reload) {
		applyRequest(reload);
	}

	@Override
	protected RequestResult onParse(RequestResult onResult) {
		return onResult.setDataModel(getParser().fromJson(onResult.getJson(), PhoneNumberPrefixList.class));
	}

}

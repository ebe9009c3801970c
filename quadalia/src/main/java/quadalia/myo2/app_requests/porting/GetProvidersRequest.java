/*
 * Reads the list of providers for number porting as a cached request and parses the JSON into a
 * Providers object. Execute hands the reload flag to applyRequest, doAsyncWith does the GET
 * through the shared provider instance, and onParse fills the result's data model.
 */
package quadalia.myo2.app_requests.porting;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.numberPortabilty.Providers;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetProvidersRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider = null;

	public GetProvidersRequest(Context context, boolean withprogress) {
		// cache for 30 days, resync after 1 day
		super(context, RequestUrls.getProviders_URL(), RequestUrls.getProviders_CACHEID(), 2592000000L, 86400000L, withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... params) {
		return mRequestProvider.GetBox7Data(context, url, true, null);
	}

	public void Execute(boolean reload) {
		applyRequest(reload);
	}

	@Override
	protected RequestResult onParse(RequestResult onResult) {
		// The parsed Providers object is set on the result, and whatever setDataModel returns goes
		// back to the base class.
		return onResult.setDataModel(getParser().fromJson(onResult.getJson(), Providers.class));
	}

}

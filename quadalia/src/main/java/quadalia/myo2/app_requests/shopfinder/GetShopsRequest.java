/*
 * Fetches shops near a given position and parses them into Shops. Latitude and longitude are built
 * into the URL when the object is constructed, so each new location needs a new instance. Execute
 * starts the request, doAsyncWith fetches through the shared provider, and onParse maps the JSON.
 */
package quadalia.myo2.app_requests.shopfinder;

import android.content.Context;

import quadalia.myo2.app_datamodels.shopFinder.Shops;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetShopsRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider = null;

	public GetShopsRequest(Context context, boolean withProgress, double lat, double lon) {
		// location dependent, so no caching
		super(context, RequestUrls.getShopfinder_URL(lat, lon), null, 0L, 0L, withProgress);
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
		// The parsed Shops object is set on the result, and what setDataModel returns goes back to
		// the base class.
		return onResult.setDataModel(getParser().fromJson(onResult.getJson(), Shops.class));
	}
}

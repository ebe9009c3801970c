/*
 * Reads the current top-up configuration as a cached request. The constructor fixes the URL, cache
 * id and spans, Execute starts it, and doAsyncWith fetches through the shared provider. Unlike the
 * sibling read requests, no onParse is defined here, so this class chooses no data model type.
 */
package quadalia.myo2.app_requests.recharge;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class TopupConfigRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider = null;

	public TopupConfigRequest(Context context, boolean withprogress) {
		// cache for 5 days, resync after 1 hour
		super(context, RequestUrls.getTOPUP_CONFIG_URL(), RequestUrls.getTOPUP_CONFIG_CACHEID(), 432000000L, 3600000L, withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... params) {
		return mRequestProvider.GetBox7Data(context, url, true, null);
	}

	public void Execute(boolean reload) {
		applyRequest(reload);
	}

}

/*
 * Reads the top-up history as a cached request with much shorter spans than the other reads.
 * Execute passes the reload flag to applyRequest, and doAsyncWith fetches through the shared
 * provider. No onParse is defined in this class.
 */
package quadalia.myo2.app_requests.recharge;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class TopupHistoryRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider = null;

	public TopupHistoryRequest(Context context, boolean withprogress) {
		// cache for 1 day, resync after 5 minutes
		super(context, RequestUrls.getTOPUP_HISTORY_URL(), RequestUrls.getTOPUP_HISTORY_CACHEID(), 86400000L, 300000L, withprogress);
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

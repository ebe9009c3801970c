/*
 * Posts a changed top-up configuration to the modify-config URL. Execute passes the write data to
 * applyRequest, and doAsyncWith sends params[0] as the POST body through the shared provider. No
 * parsing step is defined here.
 */
package quadalia.myo2.app_requests.recharge;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class TopupConfigChangeRequest extends Box7WriteRequest {

	private Box7RequestProvider mRequestProvider = null;

	public TopupConfigChangeRequest(Context context, boolean withprogress) {
		super(context, RequestUrls.getTOPUP_MODIFYCONFIG_URL(), withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... params) {
		// An empty params array fails here with ArrayIndexOutOfBoundsException.
		return mRequestProvider.PostBox7Data(context, url, params[0], true, null);
	}

	public void Execute(String writedata) {
		applyRequest(writedata);
	}

}

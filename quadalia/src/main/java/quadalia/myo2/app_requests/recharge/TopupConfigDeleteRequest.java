/*
 * Deletes a top-up configuration selected by a type string. Execute passes the type on, and
 * doAsyncWith puts it into the URL before issuing a DELETE through the shared provider.
 */
package quadalia.myo2.app_requests.recharge;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class TopupConfigDeleteRequest extends Box7WriteRequest {

	private Box7RequestProvider mRequestProvider = null;

	public TopupConfigDeleteRequest(Context context, boolean withprogress) {
		super(context, RequestUrls.getTOPUP_DELETECONFIG_URL(), withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... params) {
		// String.replace swaps every "<configtype>" occurrence, so "a/<configtype>" with "monthly"
		// becomes "a/monthly". A null type throws NullPointerException.
		String targetURL = url.replace("<configtype>",params[0]);
		return mRequestProvider.DeleteBox7Data(context, targetURL, true, null);
	}

	public void Execute(String writedata) {
		applyRequest(writedata);
	}

}

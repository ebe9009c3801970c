/*
 * Sends an order payload to the order URL through the shared provider's post call. Execute passes
 * the payload string to applyRequest, and doAsyncWith takes it from params[0] as the data argument
 * of PostBox7Data.
 */
package quadalia.myo2.app_requests.order;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostOrdersRequest extends Box7WriteRequest {

	private Box7RequestProvider mRequestProvider;

	public PostOrdersRequest(Context context, boolean withprogress) {
		super(context, RequestUrls.getPOST_ORDERS_URL(), withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context c, String url, String... params) {
		// Only params[0] is sent; Execute must always supply it or indexing fails.
		return mRequestProvider.PostBox7Data(c, url, params[0], true, null);
	}

	/** Führt die Anfrage aus
	 * 
	 * Dabei wird <b>writedata</b> an den Server übermittelt.
	 */
	public void Execute(String writedata) {
		applyRequest(writedata);
	}

}

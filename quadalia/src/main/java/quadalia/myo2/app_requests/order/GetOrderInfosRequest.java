/*
 * Fetches order information via the shared Box7 provider and maps the JSON onto an OrderInfos
 * model. Execute forwards the reload flag to applyRequest; doAsyncWith fetches the given URL and
 * onParse does the mapping.
 */
package quadalia.myo2.app_requests.order;

import android.content.Context;

import quadalia.myo2.app_datamodels.order.OrderInfos;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetOrderInfosRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider;

	public GetOrderInfosRequest(Context context, boolean withprogress) {
		// Passes smaller limits than the invoice request: 3600000, twelve times the second value
		// 300000.
		super(context, RequestUrls.getORDER_ORDER_INFOS_URL(), RequestUrls.getORDER_ODER_INFOS_CACHEID(), 3600000L, 300000L, withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context c, String url, String... params) {
		return mRequestProvider.GetBox7Data(c, url, true, null);
	}

	/** Führt die Anfrage aus
     */
    public void Execute(boolean reload) {
        applyRequest(reload);
    }

	@Override
	protected RequestResult onParse(RequestResult result) {
		return result.setDataModel(getParser().fromJson(result.getJson(), OrderInfos.class));
	}
}

/*
 * Fetches itemised connection details via the shared Box7 provider and converts the JSON answer
 * into a ConnectionDetails model. Execute forwards the reload flag to the inherited applyRequest;
 * doAsyncWith fetches the URL it is given, and onParse performs the mapping.
 */
package quadalia.myo2.app_requests.itemised;

import android.content.Context;

import quadalia.myo2.app_datamodels.itemised.ConnectionDetails;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class ConnectionDetailsRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider;

	public ConnectionDetailsRequest(Context context, boolean withprogress) {
		// Uses the same two limits, 2592000000 and 86400000, as the invoice request.
		super(context, RequestUrls.getCONNECTION_DETAILS_DATA_URL(), RequestUrls.getCONNECTON_DETAILS_DATA_CACHEID(), 2592000000L, 86400000L, withprogress);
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
		return result.setDataModel(getParser().fromJson(result.getJson(), ConnectionDetails.class));
	}
}

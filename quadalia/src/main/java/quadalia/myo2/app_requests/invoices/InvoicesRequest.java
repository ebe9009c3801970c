/*
 * Loads the invoice data through the shared Box7 provider and maps the returned JSON onto an
 * Invoices model. Execute hands the reload flag to the inherited applyRequest, while doAsyncWith
 * fetches the URL it is given and onParse does the mapping.
 */
package quadalia.myo2.app_requests.invoices;

import android.content.Context;

import quadalia.myo2.app_datamodels.billing.invoices.Invoices;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class InvoicesRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider;

	public InvoicesRequest(Context context, boolean withprogress) {
		// Besides URL and cache id, the base class gets two limits, the first (2592000000) thirty
		// times the second (86400000).
		super(context, RequestUrls.getINVOICES_URL(), RequestUrls.getINVOICES_CACHEID(), 2592000000L, 86400000L, withprogress);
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
		return result.setDataModel(getParser().fromJson(result.getJson(), Invoices.class));
	}

}

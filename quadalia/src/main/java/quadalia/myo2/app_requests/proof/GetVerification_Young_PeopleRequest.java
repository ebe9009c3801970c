/*
 * Reads a verification element list for the young-people case and parses it into an ElementModel,
 * with the same caching spans as the SOHO variant. Execute passes the reload flag to applyRequest,
 * and doAsyncWith fetches the fixed URL through the shared provider. onParse turns the JSON into
 * the result's data model.
 */
package quadalia.myo2.app_requests.proof;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.proofs.ElementModel;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetVerification_Young_PeopleRequest extends Box7ReadRequest {

	private Box7RequestProvider mRequestProvider = null;

	public GetVerification_Young_PeopleRequest(Context context, boolean withprogress) {
		// cache for 30 days, resync after 1 day
		super(context, RequestUrls.getVerification_YOUNG_PEOPLE_URL(), RequestUrls.getVerification_YOUNG_PEOPLE_CACHEID(), 2592000000L, 86400000L, withprogress);
		mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... params) {
		// The extra params are not used, so every call fetches the same URL.
		return mRequestProvider.GetBox7Data(context, url, true, null);
	}

	public void Execute(boolean reload) {
		applyRequest(reload);
	}


    @Override
    protected RequestResult onParse(RequestResult onResult)
    {
        // The result of setDataModel is returned, so the base class receives the result carrying
        // the parsed model.
        return onResult.setDataModel(getParser().fromJson(onResult.getJson(), ElementModel.class));
    }

}

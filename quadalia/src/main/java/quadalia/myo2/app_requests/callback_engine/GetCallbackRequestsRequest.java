/*
 * Fetches the callback requests of one customer and parses them into CallbackRequests. The
 * customer id is not fixed at construction; it is passed on each Execute and filled into the URL
 * template in doAsyncWith. A null cache id and zero timing values go to the base class.
 */
package quadalia.myo2.app_requests.callback_engine;

import android.content.Context;

import quadalia.myo2.app_datamodels.callback_engine.CallbackRequests;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetCallbackRequestsRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    public GetCallbackRequestsRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getCALLBACK_ENGINE_CUSTOMER_CALLBACK_REQUEST_URL(),
                null,
                0,
                0,
                withprogress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // reload is not among the params, so params[0] is the customer id.
        // RequestUrls.translateUrlWith combines it with the URL template, and the two other slots
        // are given as null.
        String uri = RequestUrls.translateUrlWith(url, params[0], null, null);
        return mRequestProvider.GetBox7Data(context, uri, true, null);
    }

    public void Execute(boolean reload, String customerid) {
        applyRequest(reload, customerid);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), CallbackRequests.class));
    }
}

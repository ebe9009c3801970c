/*
 * Updates an existing callback request with a PUT to the item URL, sending a caller-built body
 * through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.callback_engine;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PutCallbackRequestRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public PutCallbackRequestRequest(Context context, String subid, boolean withProgress) {
        super(context,
                RequestUrls.getCALLBACK_ENGINE_CALLBACK_REQUEST_URL(subid),
                withProgress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        String urlwithparam = url + "/" + params[0];
        // Execute passes the id first and the body second. The id is appended after a slash (id 42
        // gives the base URL plus /42), and params[1] is sent as the body unchanged.
        return mRequestProvider.PutBox7Data(context, urlwithparam, params[1], true, null);
    }

    public void Execute(String id, String callbackRequest) {
        applyRequest(id, callbackRequest);
    }
}

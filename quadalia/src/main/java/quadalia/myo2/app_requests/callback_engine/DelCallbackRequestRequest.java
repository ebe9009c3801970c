/*
 * Deletes one callback request by id. It builds the item URL from the base URL derived from subid
 * at construction and issues a DELETE through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.callback_engine;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class DelCallbackRequestRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    protected DelCallbackRequestRequest(Context context, String subid, boolean withProgress) {
        super(context,
                RequestUrls.getCALLBACK_ENGINE_CALLBACK_REQUEST_URL(subid),
                withProgress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // A slash is inserted before the id, so id 42 targets the base URL plus /42. params[0]
        // must be present, or the array index throws.
        String urlwithparam = url + "/" + params[0];
        return mRequestProvider.DeleteBox7Data(context, urlwithparam, true, null);
    }

    public void Execute(String callbackRequestId) {
        applyRequest(callbackRequestId);
    }
}

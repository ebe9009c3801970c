/*
 * Creates a callback request by posting a caller-built JSON body to the URL derived from subid,
 * through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.callback_engine;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostCallbackRequestRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public PostCallbackRequestRequest(Context context, String subid, boolean withProgress) {
        super(context,
                RequestUrls.getCALLBACK_ENGINE_CALLBACK_REQUEST_URL(subid),
                withProgress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // params[0] is the callbackRequest string from Execute and is posted unchanged, so it must
        // already be the complete request body.
        return mRequestProvider.PostBox7Data(context, url, params[0], true, null);
    }

    public void Execute(String callbackRequest) {
        applyRequest(callbackRequest);
    }
}

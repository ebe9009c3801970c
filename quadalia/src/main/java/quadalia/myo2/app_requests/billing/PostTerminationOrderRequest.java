/*
 * Sends a write request whose JSON body the caller builds, posting it through the shared
 * Box7RequestProvider to the URL from getMY_HANDY_PAYMENT_URL.
 */
package quadalia.myo2.app_requests.billing;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostTerminationOrderRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    protected PostTerminationOrderRequest(Context context, boolean withProgress) {
        super(context, RequestUrls.getMY_HANDY_PAYMENT_URL(), withProgress);

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // params[0] is the body string handed to Execute. It is sent unchanged, so the caller must
        // supply well-formed JSON.
        return mRequestProvider.PostBox7Data(context, url, params[0], true, null);
    }

    /**
     * @param writeData JSONData, passend für request
     */
    public void Execute(String writeData) {

        applyRequest(writeData);
    }
}

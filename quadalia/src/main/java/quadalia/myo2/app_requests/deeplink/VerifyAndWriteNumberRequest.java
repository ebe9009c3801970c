/*
 * Sends a JSON body to the URL from RequestUrls.getEXCHANGE_TOKEN_URL as a write request on the
 * shared Box7RequestProvider. Execute hands the body to applyRequest. doAsyncWith then posts it as
 * params[0] through PostBox7Data. The class is abstract, so a subclass must supply the result
 * handling.
 */
package quadalia.myo2.app_requests.deeplink;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class VerifyAndWriteNumberRequest extends Box7WriteRequest {
    private Box7RequestProvider mRequestProvider;

    protected VerifyAndWriteNumberRequest(Context context, boolean showprogress) {
        super(context, RequestUrls.getEXCHANGE_TOKEN_URL(), showprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String dataurl, String... params) {
        // Only the first parameter is used as the body; any further parameters are ignored.
        return mRequestProvider.PostBox7Data(context, dataurl, params[0], false, null);
    }

    public void Execute(String jsondata) {
        applyRequest(jsondata);
    }

}

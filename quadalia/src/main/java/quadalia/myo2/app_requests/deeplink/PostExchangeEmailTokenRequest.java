/*
 * Posts a JSON body to the URL from RequestUrls.getEXCHANGE_TOKEN_URL through the shared
 * Box7RequestProvider. Callers pass the body to Execute, which hands it to the base class through
 * applyRequest. doAsyncWith then reads it back as params[0] and sends it with PostBox7Data. The
 * class is abstract, so a subclass must supply whatever result handling the base class leaves
 * open.
 */
package quadalia.myo2.app_requests.deeplink;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostExchangeEmailTokenRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    protected PostExchangeEmailTokenRequest(Context context, boolean showprogress) {
        super(context, RequestUrls.getEXCHANGE_TOKEN_URL(), showprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String dataurl, String... params) {
        // params[0] is the JSON string given to Execute, so calling doAsyncWith with no parameters
        // would throw an ArrayIndexOutOfBoundsException.
        return mRequestProvider.PostBox7Data(context, dataurl, params[0], false, null);
    }

    public void Execute(String jsondata) {
        applyRequest(jsondata);
    }
}

/*
 * Posts a caller-supplied JSON body to the URL from RequestUrls.getEXCHANGE_TOKEN_URL using the
 * shared Box7RequestProvider. setPassword passes the body to applyRequest. The overridden
 * doAsyncWith takes that body as its first parameter and sends it with PostBox7Data. Subclasses
 * provide the result handling.
 */
package quadalia.myo2.app_requests.deeplink;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class SetPasswordRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    protected SetPasswordRequest(Context context, boolean showprogress) {
        super(context, RequestUrls.getEXCHANGE_TOKEN_URL(), showprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String dataurl, String... params) {
        // params[0] must be the JSON body passed to setPassword; without at least one parameter
        // the array access fails.
        return mRequestProvider.PostBox7Data(context, dataurl, params[0], false, null);
    }

    public void setPassword(String jsondata) {
        applyRequest(jsondata);
    }
}

/*
 * Loads ad offers from a context-dependent URL under a context-dependent cache id, fetching
 * through the shared Box7RequestProvider. Execute forwards the reload flag to applyRequest, and
 * shouldCache accepts only replies that JSONUtils reports as a JSON array.
 */
package quadalia.myo2.app_requests.cms;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.logging.L;

public abstract  class AdOffersRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    public AdOffersRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getADOFFERS_URL(context), RequestUrls.getADOFFERS_CACHEID(context),86400000, 3600000, withprogress);
        // The URL is built a second time here for the log, separately from the call whose result
        // goes to super.
        L.d("Using " + RequestUrls.getADOFFERS_URL(context) + " for retrieving offers");
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    @Override
    protected boolean shouldCache(String content) {
        // Any reply that is not a JSON array, such as a JSON object, fails this check.
        return JSONUtils.isJSONArray(content);
    }

    public void Execute(boolean reload) {
        applyRequest(reload);
    }
}

/*
 * Fetches postpaid bill data with a GET through the shared Box7RequestProvider, using a fixed URL,
 * cache id and timing. Execute forwards the reload flag to applyRequest, and the class adds no
 * parse step of its own.
 */
package quadalia.myo2.app_requests.billing;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostPaidBillingsRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    public PostPaidBillingsRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getBILL_DATA_URL(),
                RequestUrls.getBILL_DATA_CACHEID(),
                2592000000L,//TODO: Magic Number für CacheExpiration
                86400000L,
                withprogress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    public void Execute(boolean reload) {

        applyRequest(reload);
    }


}

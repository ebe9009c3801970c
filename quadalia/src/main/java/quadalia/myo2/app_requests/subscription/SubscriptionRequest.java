/*
 * Reads subscription data, either from the default URL or for a given number, and converts the
 * JSON reply into a Subscription model. Both constructors pass the same pair of long values and a
 * caller-chosen progress flag; only the URL and cache id differ.
 */
package quadalia.myo2.app_requests.subscription;

import android.content.Context;

import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

abstract public class SubscriptionRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    /**
     * Subscription Request Constructor.
     *
     * @param context Context of Application
     */
    public SubscriptionRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getSUBSCRIPTION_DATA_URL(), RequestUrls.getSUBSCRIPTION_DATA_CACHEID(), 2592000000L, 86400000L, withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    /**
     * Both the URL and the cache id come from msisdnWeNumber, keeping the fetched address and its
     * cache id tied to the same number.
     */
    public SubscriptionRequest(Context context, boolean withprogress, String msisdnWeNumber) {
        super(context, RequestUrls.getSUBSCRIPTION_DATA_URL(msisdnWeNumber), RequestUrls.getSUBSCRIPTION_DATA_CACHEID(msisdnWeNumber), 2592000000L, 86400000L, withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // Params are ignored, so the number only takes effect through the URL fixed in the
        // constructor.
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    /**
     * Subscription request async execute
     *
     * @param isRefresh whether to reload the data
     */
    public void Execute(boolean isRefresh) {
        applyRequest(isRefresh);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), Subscription.class));
    }


}

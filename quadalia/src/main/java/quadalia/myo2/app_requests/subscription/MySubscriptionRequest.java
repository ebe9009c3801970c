/*
 * Reads the account's subscription data and converts the JSON reply into a Subscription model.
 * Subclasses supply the result callbacks; doAsyncWith and onParse are the fetch and parse hooks
 * used by the base class.
 */
package quadalia.myo2.app_requests.subscription;

import android.content.Context;

import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

@SuppressWarnings("Since15")
abstract public class MySubscriptionRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    /**
     * My Subscription Request Constructor.
     *
     * @param context Context of Application
     */
    public MySubscriptionRequest(Context context) {
        // Progress display is fixed off here, unlike the sibling read requests that take a
        // withprogress flag.
        super(context, RequestUrls.getMYSUBSCRIPTION_DATA_URL(), RequestUrls.getMYSUBSCRIPTION_DATA_CACHEID(), 2592000000L, 86400000L, false);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // Extra params are ignored; the URL from the constructor is fetched unchanged.
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    /**
     * My Subscription request async execute
     *
     * @param isRefresh whether to reload the data
     */
    public void Execute(boolean isRefresh) {
        applyRequest(isRefresh);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        // The result of setDataModel is returned, so its model is a Subscription.
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), Subscription.class));
    }


}

/*
 * Reads the authorized subscriptions list and converts the JSON reply into a
 * SubscriptionsAuthorized model. SubscriptionAuthorizedRequestManager creates the one subclass
 * shown, whose onData cast relies on the model type set in onParse.
 */
package quadalia.myo2.app_requests.subscription;

import android.content.Context;

import quadalia.myo2.app_datamodels.subscription.SubscriptionsAuthorized;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

abstract public class SubsAuthorizedRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    /**
     * Authorized Subscriptions Request Constructor.
     *
     * @param context Context of Application
     */
    public SubsAuthorizedRequest(Context context, boolean withprogress) {
        // Uses the same two long values as the other subscription and tariff reads, but lets the
        // caller choose whether progress is shown.
        super(context, RequestUrls.getSUBSCRIPTIONS_AUTHORIZED_DATA_URL(), RequestUrls.getSUBSCRIPTIONS_AUTHORIZED_DATA_CACHEID(), 2592000000L, 86400000L, withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    /**
     * Authorized Subscriptions request async execute
     *
     * @param isRefresh whether to reload the data
     */
    public void Execute(boolean isRefresh) {
        applyRequest(isRefresh);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        // If this model type changes, the cast in SubscriptionAuthorizedRequestManager's onData
        // must change with it.
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), SubscriptionsAuthorized.class));
    }


}

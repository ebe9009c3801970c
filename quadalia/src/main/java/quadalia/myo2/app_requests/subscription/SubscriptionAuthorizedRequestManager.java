/*
 * Wraps a single SubsAuthorizedRequest and forwards its outcome to a RequestListener. The request
 * is built once in the constructor, so each executeSubsAuthorizedRequest call reuses the same
 * instance. Every callback is tagged with SubscriptionsAuthorized.TAG so one listener can tell
 * this request apart from others.
 */
package quadalia.myo2.app_requests.subscription;

import android.content.Context;
import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels.subscription.SubscriptionsAuthorized;
import quadalia.myo2.app_requests._base.RequestListener;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

public class SubscriptionAuthorizedRequestManager {

    private RequestListener mRequestListener;

    private Context mContext;

    private Gson mGson;

    private SubsAuthorizedRequest mSubsAuthorizedRequest;

    public SubscriptionAuthorizedRequestManager(@NonNull RequestListener requestListener,
                                      @NonNull Context context) {
        mRequestListener = requestListener;
        mContext = context;
        mGson = GsonFactory.getGson();
        // Must run after mRequestListener and mContext are set, since the request reads mContext
        // at construction and its callbacks use mRequestListener.
        buildCustomerRequest();
    }

    /**
     * SubsAuthorizedRequest Execute. Async
     *
     * @param isRefresh Whether to reload the data
     */
    public void executeSubsAuthorizedRequest(boolean isRefresh) {
        mSubsAuthorizedRequest.Execute(isRefresh);
    }

    private void buildCustomerRequest() {
        mSubsAuthorizedRequest = new SubsAuthorizedRequest(mContext, true) {
            @Override
            public void onData(RequestResult requestResult) {
                // The cast holds because SubsAuthorizedRequest.onParse stores a
                // SubscriptionsAuthorized model.
                SubscriptionsAuthorized dataModel = (SubscriptionsAuthorized)requestResult.getDataModel();
                mRequestListener.onRequestSuccess(requestResult.getWhat(), requestResult.getStatusCode(), dataModel, SubscriptionsAuthorized.TAG);
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                // On failure the raw content goes to the listener instead of a model.
                mRequestListener.onRequestFailure(requestResult.getWhat(), requestResult.getStatusCode(), requestResult.getContent(), SubscriptionsAuthorized.TAG);
            }

            @Override
            public void onCancel() {
                mRequestListener.onRequestCancel(SubscriptionsAuthorized.TAG);
            }
        };
    }
}

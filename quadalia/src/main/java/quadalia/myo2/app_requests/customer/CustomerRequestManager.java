/*
 * Turns the callbacks of one CustomerRequest into RequestListener calls, each tagged with
 * CustomerData.TAG. The request is built once in the constructor and reused for every
 * executeCustomerRequest call.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;
import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_requests._base.RequestListener;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

/**
 * Customer request manager to encapsulate {@link CustomerRequest}
 * logic.
 *
 */
public class CustomerRequestManager {
    private CustomerRequest mCustomerRequest;
    private RequestListener mRequestListener;
    private Context mContext;
    private Gson mGson;

    public CustomerRequestManager(@NonNull RequestListener RequestListener, @NonNull Context context) {
        mRequestListener = RequestListener;
        mContext = context;
        mGson = GsonFactory.getGson();
        // Must run after the listener and context are stored, because the anonymous request reads
        // mContext when it is constructed and mRequestListener in its callbacks.
        buildCustomerRequest();
    }

    /**
     * Executes the {@link CustomerRequest} request
     *
     * @param reload whether the data is reloaded
     */
    public void executeCustomerRequest(boolean reload) {
        mCustomerRequest.Execute(reload);
    }

    /**
     * Builds the {@link CustomerRequest} that passes its results to the listener.
     */
    private void buildCustomerRequest() {
        mCustomerRequest = new CustomerRequest(mContext, true) {

            @Override
            public void onData(RequestResult requestResult) {
                // A null data model is cast without error and passed on as a success.
                // CustomerInfoGetter, by contrast, turns that case into a failure.
                CustomerData customerData = (CustomerData) requestResult.getDataModel();
                mRequestListener.onRequestSuccess(requestResult.getWhat(), requestResult.getStatusCode(), customerData, CustomerData.TAG);
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                mRequestListener.onRequestFailure(requestResult.getWhat(), requestResult.getStatusCode(), requestResult.getContent(), CustomerData.TAG);
            }

            @Override
            public void onCancel() {
                mRequestListener.onRequestCancel(CustomerData.TAG);
            }
        };
    }

}

/*
 * Updates the current customer's data by PUT. Execute takes the customer id and the body; the id
 * is passed to translateUrlWith to build the URL, and the body goes out through the shared
 * Box7RequestProvider.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * This class is a put request for the current customer data. Used in the functionality
 * of changing the customer data.
 */
public abstract class PutCustomerRequest extends Box7WriteRequest {
    private Box7RequestProvider mRequestProvider;

    public PutCustomerRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPUT_CUSTOMER_DATA_URL(), withprogress );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // args must hold the id and then the body; with fewer than two arguments, args[1] throws
        // ArrayIndexOutOfBoundsException.
        String _url = RequestUrls.translateUrlWith( url, args[0], null, null );
        return mRequestProvider.PutBox7Data( context, _url, args[1], true,
                null);
    }

    public void Execute(String customerId, String writedata) {
        applyRequest(customerId, writedata);
    }
}

/*
 * Posts customer address data. Execute passes the body string to applyRequest, and doAsyncWith
 * sends args[0] as the POST payload to a fixed URL through the shared Box7RequestProvider; no id
 * is put into the URL.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * This class is a post request for the current customer addresses management
 */
public abstract class PostCustomerAddressRequest extends Box7WriteRequest {
    private Box7RequestProvider mRequestProvider;

    public PostCustomerAddressRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPOST_CUSTOMER_ADDRESS_DATA_URL(), withprogress );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // Needs at least one argument; otherwise args[0] throws ArrayIndexOutOfBoundsException.
        return mRequestProvider.PostBox7Data( context, url, args[0], true,
                null);
    }

    public void Execute(String writedata) {
        applyRequest(writedata);
    }
}

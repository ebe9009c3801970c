/*
 * Updates one customer address by PUT. Execute takes the address id and the body; the id is passed
 * to translateUrlWith to build the URL, and the body goes out through the shared
 * Box7RequestProvider.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * This class is a put request for the current customer addresses management
 */
public abstract class PutCustomerAddressRequest extends Box7WriteRequest {
    private Box7RequestProvider mRequestProvider;

    public PutCustomerAddressRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPUT_CUSTOMER_ADDRESS_DATA_URL(), withprogress );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // The address id goes in the fourth slot of translateUrlWith, whereas PutCustomerRequest
        // puts its customer id in the second. Because args[1] is read as the body, the id must
        // come first.
        String _url = RequestUrls.translateUrlWith( url, null, null, args[0] );
        return mRequestProvider.PutBox7Data( context, _url, args[1], true,
                null);
    }

    public void Execute(String addressId, String writedata) {
        applyRequest(addressId, writedata);
    }
}

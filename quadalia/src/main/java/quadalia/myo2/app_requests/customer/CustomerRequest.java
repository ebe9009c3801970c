/*
 * Reads the current customer's data from a fixed URL and cache id and parses it into CustomerData,
 * the same model that CustomerInfoRequest produces from its own URL. Execute forwards the reload
 * flag to applyRequest, doAsyncWith performs the GET through the shared Box7RequestProvider, and
 * onParse sets the model on the result.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;

import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * Customer data request. Used to retrieve data about the current customer
 */
public abstract class CustomerRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    public CustomerRequest(Context context, boolean withprogress) {
        // These are the same durations as CustomerInfoRequest; the first needs a long literal
        // because it is above the int range.
        super(context, RequestUrls.getCUSTOMER_DATA_URL(), RequestUrls.getCUSTOMER_DATA_CACHEID(), 2592000000L, 86400000, withprogress );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    public void Execute(boolean reload) {
        applyRequest(reload);
    }

    @Override
    protected RequestResult onParse(RequestResult result) {
        return result.setDataModel(getParser().fromJson(result.getJson(), CustomerData.class));
    }
}

/*
 * Reads customer info from a fixed URL under a fixed cache id and parses the reply into
 * CustomerData. Execute forwards the reload flag to applyRequest, and doAsyncWith performs the GET
 * through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;

import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class CustomerInfoRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    public CustomerInfoRequest(Context context, boolean withprogress) {
        // 2592000000 is larger than Integer.MAX_VALUE (2147483647), so it needs the L suffix,
        // while 86400000 fits in an int.
        super(context, RequestUrls.getCUSTOMERINFO_DATA_URL(), RequestUrls.getCUSTOMERINFO_DATA_CACHEID(),
                2592000000L, 86400000, withprogress );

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

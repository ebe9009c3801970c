/*
 * Fetches the order list from the orders endpoint and parses it into an OrderListModel for the
 * abstract subclass to handle. The constructor fixes the URL, cache id and timing values,
 * doAsyncWith performs a GET through the shared Box7RequestProvider, and onParse turns the
 * returned JSON into the model.
 */
package quadalia.myo2.app_requests.activationorder;

import android.content.Context;

import quadalia.myo2.app_datamodels.activationorder.OrderListModel;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetActivationOrderInfosRequest extends Box7ReadRequest {

    private final Box7RequestProvider mRequestProvider;

    public GetActivationOrderInfosRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getGET_ORDERS_URL(), RequestUrls.getGET_ORDERS_CACHEID(),
                2592000000L,//30 days CacheExpiration
                86400000L,//24h CacheInterval
                withprogress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // The url argument is used as given and no params are read, so execute needs only the
        // reload flag.
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    public void execute(boolean reload) {
        applyRequest(reload);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {

        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), OrderListModel.class));
    }


}

package quadalia.myo2.app_requests.booking;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * Write request that cancels a booked data snack, named by its service item code, the way
 * CancelPackRequest cancels a pack.
 */
public abstract class CancelDataSnackRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public CancelDataSnackRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getDELETE_PACK_DATA_URL(), withprogress);

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        return mRequestProvider.DeleteBox7Data(context, url + params[0] + "?operation=cancel", true, null);
    }

    public void Execute(String serviceItemCode) {
        applyRequest(serviceItemCode);
    }
}

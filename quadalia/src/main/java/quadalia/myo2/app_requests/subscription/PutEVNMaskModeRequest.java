package quadalia.myo2.app_requests.subscription;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

@SuppressWarnings("Since15")
abstract public class PutEVNMaskModeRequest extends Box7WriteRequest {
    private Box7RequestProvider mRequestProvider;

    /**
     * Put EVN Mask Mode Request Constructor.
     *
     * @param context Context of Application
     */
    public PutEVNMaskModeRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPUT_EVN_MASK_MODE_URL(), withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // The body is sent with PUT, not POST. Only params[0] is used, so at least one parameter
        // must be supplied.
        return mRequestProvider.PutBox7Data(context, url, params[0], true, null);
    }

    /**
     * Put EVN Mask Mode request async execute
     *
     * @param writeData Request's body data.
     */
    public void Execute(String writeData) {
        // writeData is the request body and the sole argument handed to applyRequest.
        applyRequest(writeData);
    }
}

/*
 * Books a data snack by POSTing {"offerId": id} to the add-data-snack URL through the shared
 * Box7RequestProvider. Execute passes the offer id to applyRequest, and doAsyncWith expects it
 * back as params[0].
 */
package quadalia.myo2.app_requests.booking;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

import org.json.JSONObject;

/**
 * Write request that books a data snack, an individual offer named by its offer id, for the
 * current subscription.
 */
public abstract class AddDataSnackRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public AddDataSnackRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPOST_ADD_DATASNACK_DATA_URL(), withprogress);

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // JSONObject.quote escapes the id and wraps it in quotes, so characters such as " or \
        // keep the hand-built body valid JSON.
        String writedata = "{\"offerId\":" + JSONObject.quote(params[0]) + "}";
        return mRequestProvider.PostBox7Data(context, url, writedata, true, null);
    }

    public void Execute(String offerId) {
        applyRequest(offerId);
    }
}

/*
 * Books a pack by POSTing {"serviceItemCode": code} to the add-pack URL through the shared
 * Box7RequestProvider. Execute passes the code to applyRequest, and doAsyncWith expects it back as
 * params[0].
 */
package quadalia.myo2.app_requests.booking;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

import org.json.JSONObject;

/**
 * Write request that books a pack, named by its service item code, for the current subscription.
 */
public abstract class AddPackRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public AddPackRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPOST_ADDPACK_DATA_URL(), withprogress);

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // quote escapes the code and adds the surrounding quotes, so the hand-built body stays
        // valid JSON; with no params, params[0] throws.
        String writedata = "{\"serviceItemCode\":" + JSONObject.quote(params[0]) + "}";
        return mRequestProvider.PostBox7Data(context, url, writedata, true, null);
    }

    public void Execute(String serviceItemCode) {
        applyRequest(serviceItemCode);
    }
}

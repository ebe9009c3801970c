/*
 * Cancels or deletes a booked pack with a DELETE call through the shared Box7RequestProvider,
 * choosing the action through the OPERATION enum.
 */
package quadalia.myo2.app_requests.booking;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class CancelPackRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public CancelPackRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getDELETE_PACK_DATA_URL(), withprogress);

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // service item code is appended to the URL, the operation is passed as query parameter
        String urlwithparam = url + params[0] + "?operation=" + params[1];
        return mRequestProvider.DeleteBox7Data(context, urlwithparam, true, null);
    }

    public void Execute(String paramServiceItemCode, OPERATION paramOperation) {
        // The enum name is lowercased before it is passed on, so CANCEL becomes cancel. With code
        // X1 the request goes to the base URL followed directly by X1?operation=cancel, with no
        // separator inserted between them.
        applyRequest(paramServiceItemCode, paramOperation.name().toLowerCase());
    }

    public enum OPERATION {CANCEL, DELETE}
}

/*
 * Redeems a prepaid voucher by posting its code as a one-field JSON body through the shared
 * Box7RequestProvider.
 */
package quadalia.myo2.app_requests.booking;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

import org.json.JSONObject;

public abstract class PrePaidVoucherRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public PrePaidVoucherRequest(Context context, boolean withprogress) {
        super(context,
                RequestUrls.getPOST_VOUCHER_DATA_URL(),
                withprogress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // JSONObject.quote escapes the code and wraps it in quotes, so code ABC-123 yields
        // {"code":"ABC-123"} and special characters stay inside the string.
        String writedata = "{\"code\":" + JSONObject.quote(params[0]) + "}";
        return mRequestProvider.PostBox7Data(context, url, writedata, true, null);
    }

    public void Execute(String vouchercode) {

        // The voucher code is the only parameter that doAsyncWith reads.
        applyRequest(vouchercode);
    }
}

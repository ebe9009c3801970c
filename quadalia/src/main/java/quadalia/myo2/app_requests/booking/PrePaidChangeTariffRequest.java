/*
 * Changes a prepaid tariff by posting the current and new service item codes as a small JSON body
 * through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.booking;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

import org.json.JSONObject;

/**
 * PrePaid changing Tariff
 * Body:
 * {
 * "existingServiceItemCode": "e1",
 * "newServiceItemCode":"e2"
 * }
 */
public abstract class PrePaidChangeTariffRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public PrePaidChangeTariffRequest(Context context, boolean withprogress) {
        super(context,
                RequestUrls.getPOST_CHANGETARIFF_DATA_URL(),
                withprogress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // JSONObject.quote escapes each code and wraps it in quotes, so codes containing quotes or
        // backslashes still yield valid JSON. For example, e1 and e2 produce
        // {"existingServiceItemCode":"e1", "newServiceItemCode":"e2"}.
        String writedata = "{\"existingServiceItemCode\":" + JSONObject.quote(params[0]) + ", \"newServiceItemCode\":" + JSONObject.quote(params[1]) + "}";
        return mRequestProvider.PostBox7Data(context, url, writedata, true, null);
    }

    public void Execute(String currenttariffid, String newtariffid) {
        // Argument order matters: the current tariff becomes params[0] and the new one becomes
        // params[1].
        applyRequest(currenttariffid, newtariffid);
    }
}

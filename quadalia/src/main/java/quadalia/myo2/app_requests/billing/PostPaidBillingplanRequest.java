/*
 * Fetches the postpaid billing plan with a plain GET through the shared Box7RequestProvider and
 * parses the JSON into a Billingplan. The constructor fixes the URL, cache id and timing, Execute
 * starts the request, and onParse produces the model for the abstract subclass to consume.
 */
package quadalia.myo2.app_requests.billing;

import android.content.Context;

import quadalia.myo2.app_datamodels.billingplan.Billingplan;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostPaidBillingplanRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    public PostPaidBillingplanRequest(Context context, boolean withprogress) {
        // Uses the same 30-day and 24-hour values (2592000000 ms and 86400000 ms) as the
        // activation order request.
        super(context, RequestUrls.getBILLINGPLAN_DATA_URL(),
                RequestUrls.getBILLINGPLAN_DATA_CACHEID(),
                2592000000L,
                86400000L,
                withprogress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    public void Execute(boolean reload) {

        applyRequest(reload);
    }


    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), Billingplan.class));
    }


}

/*
 * Loads prepaid balance and counter data, decides from the raw response whether it may be cached,
 * and parses it into a BalanceCounter. doAsyncWith fetches through the shared Box7RequestProvider,
 * shouldCache inspects the JSON text, and onParse maps it to the model.
 */
package quadalia.myo2.app_requests.balancecounters;

import android.content.Context;

import quadalia.myo2.app_datamodels.balancecounters.BalanceCounter;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.JSONUtils;

import org.json.JSONObject;

public abstract class PrePaidBalanceCountersRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    public PrePaidBalanceCountersRequest(Context context, boolean withprogress) {
        // 432000000 ms is 5 days and 1800000 ms is 30 minutes. These are the two timing values
        // that other reads in this package label as cache expiration and cache interval.
        super(context, RequestUrls.getBALANCE_COUNTERS_DATA_URL(),
                RequestUrls.getBALANCE_COUNTERS_DATA_CACHEID(),
                432000000L,
                1800000L,
                withprogress
        );//TODO: Magic Number für CacheExpiration

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    @Override
    protected boolean shouldCache(String result) {
        // Returns true only when the text parses as a JSON object whose balance and
        // prepaidCounterInfo objects both exist and neither errorStatus is above zero. Both
        // sections are checked even after an error has been found. Example: balance errorStatus 0
        // and prepaidCounterInfo errorStatus 2 sets haserror, so the method returns false.
        boolean haserror = false;
        JSONObject jo = JSONUtils.newJSONObjectDef(result);
        if (jo != null) {
            JSONObject balance = JSONUtils.getJSONObjectDef(jo, "balance");
            if (balance != null) {
                int status = JSONUtils.getJSONIntDef(balance, "errorStatus");
                if (status > 0) haserror = true;
            } else {
                haserror = true;
            }

            JSONObject counterinfo = JSONUtils.getJSONObjectDef(jo, "prepaidCounterInfo");
            if (counterinfo != null) {
                int status = JSONUtils.getJSONIntDef(counterinfo, "errorStatus");
                if (status > 0) haserror = true;
            } else {
                haserror = true;
            }
        } else {
            haserror = true;
        }

        return !haserror;
    }

    public void Execute(boolean reload) {

        applyRequest(reload);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), BalanceCounter.class));
    }
}

/*
 * Fetches DSL usage data with a GET through the shared request provider, under a fixed URL and
 * cache id. The base read request gets two time limits in milliseconds. Execute forwards the
 * reload flag to applyRequest, and doAsyncWith does the network read.
 */
package quadalia.myo2.app_requests.usage;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostPaidDSLUsageRequest extends Box7ReadRequest
{
    private Box7RequestProvider mRequestProvider; // the async requester



    public PostPaidDSLUsageRequest(Context context,boolean withprogress) {
        // The time values work out as 5 × 24 × 3600 × 1000 = 432,000,000 ms and 30 × 60 × 1000 =
        // 1,800,000 ms.
        super(context,
                RequestUrls.getDSLUSAGE_DATA_URL(),
                RequestUrls.getDSLUSAGE_DATA_CACHEID(),
                432000000L,   // 5 days
                1800000L,     // 30 min
                withprogress);


        // get the async requester
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }


    /**
     * The json arguments are ignored because a GET carries no body.
     */
    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... json )
    {
        RequestResult result = null;

        // call the request provider to get data
        result = mRequestProvider.GetBox7Data(context,url,true,null);

        return result;

    }


    /**
     * The reload flag goes straight to the base class's applyRequest.
     */
    public void Execute(boolean reload) {applyRequest(reload);}
}

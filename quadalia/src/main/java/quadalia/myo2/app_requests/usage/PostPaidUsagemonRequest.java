package quadalia.myo2.app_requests.usage;

import android.content.Context;

import quadalia.myo2.app_datamodels.usagemon.UsageMon;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.SysUtils;

/**
 * Usage monitor request that skips the network call while the cached data is younger than the
 * server's minimum refresh delay.
 */
public abstract class PostPaidUsagemonRequest extends Box7ReadRequest
{
    private Box7RequestProvider mRequestProvider; // the async requester



    public PostPaidUsagemonRequest(Context context,boolean withprogress) {
        super(context,
                RequestUrls.getUSAGEMON_DATA_URL(),
                RequestUrls.getUSAGEMON_DATA_CACHEID(),
                432000000L,   // 5 days
                1800000L,     // 30 min
                withprogress);


        // get the async requester
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }


    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... json )
    {
        RequestResult result = null;

        // Too soon after the last fetch: the cached JSON is returned with code 7 and no network
        // call is made.
        if( ensureMinDelay() )
        {
            // call the request provider to get data
            result = mRequestProvider.GetBox7Data(context,url,true,null);
        }
        else
        {
            // return cached data
            result = new RequestResult(url).setWhat(7).setJson(getCachedData());
        }

        return result;
    }



    /*
      checks the cached data is older than the minimal refresh delay (RefreshDelayMinimumMS)
     */
    private boolean ensureMinDelay()
    {
        // Stays true if there is no cache, parsing fails or the polling config is missing; any
        // exception then allows the request.
        boolean ret = true;

        // Example: cached at 1,000,000 ms with a minimum delay of 60,000 ms allows a fetch only
        // once now exceeds 1,060,000; equal is not enough.
        try
        {
            // get cached USAGEMON data as UsageMon data model object
            UsageMon adata = getParser().fromJson(getCachedData(), UsageMon.class);
            // request OK if cached time PLUS min. delay of the USAGEMON poll delay is smaller than current time
            ret = getCachedDataTime() + adata.getPollingConfig().getRefreshDelayMinimumMS() < SysUtils.GetNowMillis();
        }
        catch (Exception ignored)
        {}

        return ret;
    }


    // treat HTTP 404 like a successful response without content (204)
    @Override
    protected void onAsyncResult(RequestResult result)
    {
        // A failed 404 is rewritten to success 204 before the base class evaluates it, so it
        // counts as success without content.
        if( result.getWhat()==-1 && result.getStatusCode()==404)
        {
            result.setWhat(1);
            result.setStatusCode(204);
        }
        // call the super onAsyncResult to further evaluate the results
        super.onAsyncResult(result);
    }



    public void Execute(boolean reload) {applyRequest(reload);}

    /**
     * onParse = UsageMon parser
     * @param result RequestResult
     * @return RequestResult
     */
    @Override
    protected RequestResult onParse(RequestResult result)
    {
        // parse the JSON
        UsageMon mondata = getParser().fromJson(result.getJson(), UsageMon.class);
        // set the data model
        return result.setDataModel(mondata);
    }
}

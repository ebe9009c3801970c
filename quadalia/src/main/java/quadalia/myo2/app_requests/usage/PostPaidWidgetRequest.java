package quadalia.myo2.app_requests.usage;

import android.content.Context;

import quadalia.myo2.app_datamodels.usagemon.UsageMon;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.SysUtils;

/**
 * Widget variant of the usage monitor request; it uses the widget refresh delay and never shows
 * progress.
 */
public abstract class PostPaidWidgetRequest extends Box7ReadRequest
{
    private Box7RequestProvider mRequestProvider; // the async requester



    /**
     * Progress is always off, since the widget request runs without a visible activity.
     */
    public PostPaidWidgetRequest(Context context) {
        super(context,
                RequestUrls.getUSAGEMON_WIDGETDATA_URL(),
                RequestUrls.getUSAGEMON_WIDGETDATA_CACHEID(),
                432000000L,   // 5 days
                1800000L,     // 30 min
                false); // no progress


        // get the async requester
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }


    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... json )
    {
        RequestResult result = null;

        // Too soon after the last fetch: the cached JSON is returned with code 7 instead of a
        // network call.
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
      checks the cached data is older than the minimal widget refresh delay (RefreshDelayMinimumWidgetMS)
     */
    private boolean ensureMinDelay()
    {
        // Stays true on a missing cache, a parse error or a missing polling config, so the request
        // goes ahead.
        boolean ret = true;

        // Uses RefreshDelayMinimumWidgetMS, not RefreshDelayMinimumMS; e.g. cached at 1,000,000
        // with 300,000 fetches only after 1,300,000.
        try
        {
            // get cached USAGEMON data as UsageMon data model object
            UsageMon adata = getParser().fromJson(getCachedData(), UsageMon.class);
            // request OK if cached time PLUS min. widget delay of the USAGEMON poll delay is smaller than current time
            ret = getCachedDataTime() + adata.getPollingConfig().getRefreshDelayMinimumWidgetMS() < SysUtils.GetNowMillis();
        }
        catch (Exception ignored)
        {}

        return ret;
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

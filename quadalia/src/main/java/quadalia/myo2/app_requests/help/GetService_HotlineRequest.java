/*
 * Fetches JSON through Box7RequestProvider.GetBox7Data from the URL and cache id that RequestUrls
 * returns for the email template. onParse then converts it into a Service_Hotline data model.
 * Execute passes the reload flag to applyRequest. The constructor gives the base class two
 * durations in milliseconds, 86400000 (one day) and 2592000000 (thirty days). How those durations
 * are used is up to Box7ReadRequest.
 */
package quadalia.myo2.app_requests.help;

import android.content.Context;

import quadalia.myo2.app_datamodels.help.Service_Hotline;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetService_HotlineRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    protected GetService_HotlineRequest(Context context, boolean showprogress) {
        // 86400000 ms is 24 × 60 × 60 × 1000, one day; 2592000000 ms is thirty such days.
        super(context,RequestUrls.getEmailTemplate_URL(), RequestUrls.getEmailTemplate_CACHEID(),
                86400000L, 2592000000L,showprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String dataurl, String... params) {
        return mRequestProvider.GetBox7Data(context, dataurl, true, null);
    }

    public void Execute(boolean reload) {
        applyRequest(reload);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        // The JSON is mapped onto Service_Hotline by the base class parser and stored as the
        // result's data model.
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), Service_Hotline.class));
    }

}

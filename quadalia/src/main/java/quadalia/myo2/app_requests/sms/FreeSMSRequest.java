package quadalia.myo2.app_requests.sms;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class FreeSMSRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    /**
     * Create FreeSMS request.
     * @param context The Context.
     * @param withProgress boolean value to show progress dialog.
     */
    public FreeSMSRequest(Context context, boolean withProgress) {
        // The two durations passed here are equal, 3600000 each. The subscription and tariff reads
        // use a different pair, 2592000000 and 86400000.
        super(context, RequestUrls.getSMS_FREESMS_URL(), RequestUrls.getSMS_FREESMS_CACHEID(), 3600000L, 3600000L, withProgress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }
    
    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // A plain read of the url supplied by the base class. Any params are ignored.
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    /**
     * Execute Request.
     * @param reload whether to reload the data.
     */
    public void execute(boolean reload) {
        applyRequest(reload);
    }

}

package quadalia.myo2.app_requests.sms;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class SendSMSRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    /**
     * Create SendSMS request.
     * @param context The Context.
     * @param withProgress boolean value to show progress dialog.
     */
    public SendSMSRequest(Context context, boolean withProgress) {
        super(context, RequestUrls.getSMS_SEND_URL(), withProgress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // Only the first parameter is sent, as the body. An empty params array throws
        // ArrayIndexOutOfBoundsException.
        return mRequestProvider.PostBox7Data(context, url, params[0], true, null);
    }
    
    /**
     * Execute Request.
     * @param writeData request body.
     */
    public void execute(String writeData) {
        // writeData is the only argument given to applyRequest. doAsyncWith needs at least one
        // parameter.
        applyRequest(writeData);
    }

}

package quadalia.myo2.app_requests.sms;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class ValidateSMSRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    /**
     * Create ValidateSMS request.
     * @param context The Context.
     * @param withProgress boolean value to show progress dialog.
     */
    public ValidateSMSRequest(Context context, boolean withProgress) {
        super(context, RequestUrls.getSMS_VALIDATE_URL(), withProgress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // The body is taken from params[0] alone, so calling with no parameters throws
        // ArrayIndexOutOfBoundsException.
        return mRequestProvider.PostBox7Data(context, url, params[0], true, null);
    }

    /**
     * Execute Request.
     * @param writeData request body.
     */
    public void execute(String writeData) {
        // The request body goes in as the single argument, which is what doAsyncWith reads.
        applyRequest(writeData);
    }

}

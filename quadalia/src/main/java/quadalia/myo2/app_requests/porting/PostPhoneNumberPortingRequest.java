/*
 * Sends a phone-number porting request to the porting URL as a POST. Execute hands the write data
 * to applyRequest, and doAsyncWith posts params[0] as the body through the shared request
 * provider. No response parsing is defined in this class.
 */
package quadalia.myo2.app_requests.porting;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostPhoneNumberPortingRequest extends Box7WriteRequest {
    public static final String TAG = PostPhoneNumberPortingRequest.class.getSimpleName();
    private Box7RequestProvider mRequestProvider = null;

    protected PostPhoneNumberPortingRequest(Context context, boolean withProgress) {
        super(context, RequestUrls.getPhoneNumberPorting_URL(), withProgress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        // Only the first parameter is sent, and an empty params array throws
        // ArrayIndexOutOfBoundsException. The flag passed here is false, while the top-up posts
        // pass true.
        return mRequestProvider.PostBox7Data(context, url, params[0], false, null);
    }

    public void Execute(String writeData) {
        applyRequest(writeData);
    }

}

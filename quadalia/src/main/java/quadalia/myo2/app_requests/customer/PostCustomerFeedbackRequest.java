/*
 * Posts customer feedback. Execute passes the body string to applyRequest, and doAsyncWith sends
 * it as args[0] to a fixed URL through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostCustomerFeedbackRequest extends Box7WriteRequest {
    private Box7RequestProvider mRequestProvider;

    public PostCustomerFeedbackRequest(Context context, boolean withProgress) {
        super(context, RequestUrls.getPOST_CUSTOMER_FEEDBACK_URL(), withProgress);

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // An empty argument list would make args[0] throw ArrayIndexOutOfBoundsException.
        return mRequestProvider.PostBox7Data(context, url, args[0], true, null);
    }

    public void Execute(String writeData) {
        applyRequest(writeData);
    }
}

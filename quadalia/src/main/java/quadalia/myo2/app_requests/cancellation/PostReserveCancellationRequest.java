/*
 * Posts a reserve cancellation. Execute passes the caller's body string to applyRequest, and
 * doAsyncWith sends it as the POST payload through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.cancellation;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostReserveCancellationRequest extends Box7WriteRequest {
    private Box7RequestProvider mRequestProvider;

    public PostReserveCancellationRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getRESERVE_CANCELLATION_URL(), withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // doAsyncWith needs at least one argument, the body; without one, args[0] throws
        // ArrayIndexOutOfBoundsException.
        return mRequestProvider.PostBox7Data( context, url, args[0], true,
                null);
    }

    public void Execute(String writeData) {
        applyRequest(writeData);
    }
}

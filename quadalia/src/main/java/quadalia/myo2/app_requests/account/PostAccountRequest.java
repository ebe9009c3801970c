/*
 * Write request for account data: it puts the account id into the account data URL and sends the
 * body through PostBox7Data. Arguments travel by position from Execute to doAsyncWith.
 */
package quadalia.myo2.app_requests.account;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PostAccountRequest extends Box7WriteRequest {
    private Box7RequestProvider mRequestProvider;

    public PostAccountRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPUT_ACCOUNT_DATA_URL(), withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // args[0], the account id, goes in the third slot; the second and fourth stay null.
        url = RequestUrls.translateUrlWith(url, null, args[0], null);
        // args[1] is the body. It is sent through PostBox7Data, where the other requests here call
        // PutBox7Data.
        return mRequestProvider.PostBox7Data(context, url, args[1], true, null);
    }

    public void Execute(String accountid, String writedata) {
        applyRequest(accountid, writedata);
    }

}

/*
 * Write request that puts the account id into the account data URL and sends the body through
 * PutBox7Data. It uses the same URL and argument layout as PostAccountRequest but calls
 * PutBox7Data where that class calls PostBox7Data.
 */
package quadalia.myo2.app_requests.account;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PutEVNSettingsRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public PutEVNSettingsRequest(Context context, boolean withProgress) {
        super(context, RequestUrls.getPUT_ACCOUNT_DATA_URL(), withProgress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // args[0], the account id, fills the third slot; the other slots stay null.
        url = RequestUrls.translateUrlWith(url, null, args[0], null);
        return mRequestProvider.PutBox7Data(context, url, args[1], true, null);
    }

    /**
     * The order accountId then writeData matches args[0] and args[1] in doAsyncWith.
     */
    public void Execute(String accountId, String writeData) {
        applyRequest(accountId, writeData);
    }

}

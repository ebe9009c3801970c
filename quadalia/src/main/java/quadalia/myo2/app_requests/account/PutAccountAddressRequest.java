/*
 * Write request for one address of one account. Both ids are put into the URL template and the
 * body goes out through PutBox7Data. Execute passes three args in the order that doAsyncWith reads
 * them by index.
 */
package quadalia.myo2.app_requests.account;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PutAccountAddressRequest extends Box7WriteRequest {

    private Box7RequestProvider mRequestProvider;

    public PutAccountAddressRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPUT_ACCOUNT_ADDRESS_DATA_URL(), withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // args[0] (account id) and args[1] (address id) fill the third and fourth slots of the
        // template.
        url = RequestUrls.translateUrlWith(url, null, args[0], args[1]);
        // args[2] is the body, so Execute must pass all three values.
        return mRequestProvider.PutBox7Data(context, url, args[2], true, null);
    }

    public void Execute(String accountid, String addressid, String writedata) {
        applyRequest(accountid, addressid, writedata);
    }

}

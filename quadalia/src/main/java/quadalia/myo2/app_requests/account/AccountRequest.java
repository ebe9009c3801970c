/*
 * Cached read of the account data. The base class receives the URL, cache id, cache time and swap
 * time; doAsyncWith fetches the data and onParse turns its JSON into an AccountsEntry. Subclasses
 * still have to supply onData, onFailure and onCancel.
 */
package quadalia.myo2.app_requests.account;

import android.content.Context;

import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

// wird einmal und dann nur per reload bzw. überprüft geholt
public abstract class AccountRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    public AccountRequest(Context context, boolean withprogress) {
        // 30 Tage Cachezeit, 1 Tag Swapzeit
        super(context, RequestUrls.getACCOUNT_DATA_URL(), RequestUrls.getACCOUNT_DATA_CACHEID(), 2592000000L,
                86400000L, withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // The args are ignored, and the account URL is fetched as it stands.
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    public void Execute(boolean reload) {
        applyRequest(reload);
    }

    @Override
    protected RequestResult onParse(RequestResult data) {
        // Parses getJson(), not getContent(), and stores the result on the same RequestResult.
        return data.setDataModel(getParser().fromJson(data.getJson(), AccountsEntry.class));
    }

}

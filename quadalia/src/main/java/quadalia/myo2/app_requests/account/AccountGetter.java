/*
 * Fetches account data through an AccountRequest and reduces its three callbacks to two abstract
 * hooks. A parsed AccountsEntry goes to onData; a missing model or a failed request goes to
 * onFailure with the result's what, status code and content. A cancel is dropped without calling
 * either hook.
 */
package quadalia.myo2.app_requests.account;

import android.content.Context;

import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_requests._base.RequestResult;

public abstract class AccountGetter {

    private AccountsEntry accountsEntry;
    private Context context;

    public AccountGetter(Context context) {
        this.context = context;
    }

    public void get(boolean reload) {
        // Each call to get builds a new request; the true argument is that request's withprogress
        // flag.
        AccountRequest accountRequest = new AccountRequest(context, true) {
            @Override
            protected void onData(RequestResult data) {
                accountsEntry = data.getDataModel();
                // A successful response without a parsed model is reported as a failure, so onData
                // never receives null.
                if (accountsEntry != null)
                    AccountGetter.this.onData(accountsEntry);
                else
                    AccountGetter.this.onFailure(data.getWhat(), data.getStatusCode(), data.getContent());
            }

            @Override
            protected void onFailure(RequestResult data) {
                AccountGetter.this.onFailure(data.getWhat(), data.getStatusCode(), data.getContent());
            }

            @Override
            protected void onCancel() {

            }
        };
        accountRequest.Execute(reload);
    }

    protected abstract void onData(AccountsEntry accountsEntry);

    protected abstract void onFailure(int what, int statusCode, String content);
}

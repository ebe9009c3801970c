/*
 * Validates bank data against the server: Execute turns the bank JSON into a parameter string with
 * JSONUtils and hands it to applyRequest, and doAsyncWith puts args[0] in place of the "<params>"
 * placeholder in the bank-validation URL and fetches the result through the shared
 * Box7RequestProvider instance.
 */
package quadalia.myo2.app_requests.validation;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7ValidationRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.JSONUtils;

import org.json.JSONObject;

public abstract class BankDataValidationRequest extends Box7ValidationRequest {

    private Box7RequestProvider mRequestProvider;

    public BankDataValidationRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getVALIDATE_BANK_URL(), withprogress);

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        // Only args[0] is used, so a call with no arguments throws ArrayIndexOutOfBoundsException;
        // a URL without "<params>" is sent unchanged.
        String finalUrl = url.replace("<params>", args[0]);
        return mRequestProvider.GetBox7Data(context, finalUrl, true, null);
    }

    public void Execute(JSONObject jBankData) {
        String params = JSONUtils.MakeValidateBankParams(jBankData);
        applyRequest(params);
    }
}

/*
 * Reads the available prepaid tariffs from the CMS under a fixed URL and cache id, passing 7200000
 * as the duration. Execute takes no reload flag and only calls refreshDataIfExpired.
 */
package quadalia.myo2.app_requests.cms;

import android.content.Context;

import quadalia.myo2.app_requests._base.CMSReadRequest;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class PrePaidTariffsRequest extends CMSReadRequest {

    public PrePaidTariffsRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getAVAILABLE_PREPAID_TARIFFS_URL(),
                RequestUrls.getAVAILABLE_PREPAID_TARIFFS_CACHEID(), 7200000, withprogress);

    }

    public void Execute() {
        refreshDataIfExpired();
    }


}

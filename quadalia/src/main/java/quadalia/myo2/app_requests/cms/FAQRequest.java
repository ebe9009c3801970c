/*
 * Reads a FAQ page from a CMS URL the caller gives. The cache id comes from
 * RequestUrls.makeId(apiUrl), so it follows that URL instead of being a fixed constant, and
 * Execute only calls refreshDataIfExpired.
 */
package quadalia.myo2.app_requests.cms;

import android.content.Context;

import quadalia.myo2.app_requests._base.CMSReadRequest;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class FAQRequest extends CMSReadRequest {
    public FAQRequest(Context context, String apiUrl, boolean withprogress) {
        super(context, apiUrl, RequestUrls.makeId(apiUrl), 86400000, withprogress);
    }

    public void Execute() {
        refreshDataIfExpired();
    }
}

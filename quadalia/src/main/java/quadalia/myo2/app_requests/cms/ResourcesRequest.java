/*
 * Reads CMS resources under a fixed URL and cache id with a duration of 7200000. Execute only
 * calls refreshDataIfExpired and takes no reload flag, so callers cannot force a reload through
 * it.
 */
package quadalia.myo2.app_requests.cms;

import android.content.Context;

import quadalia.myo2.app_requests._base.CMSReadRequest;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class ResourcesRequest extends CMSReadRequest {
    public ResourcesRequest(Context context, boolean withprogress) {
        super( context, RequestUrls.getRESOURCE_URL(), RequestUrls.getRESOURCE_CACHEID(), 7200000,  withprogress );
    }

    public void Execute() {
        refreshDataIfExpired();
    }
}

/*
 * Reads roaming information from the CMS under a fixed URL and cache id with a duration of
 * 7200000. Execute only calls refreshDataIfExpired and takes no reload flag.
 */
package quadalia.myo2.app_requests.cms;

import android.content.Context;

import quadalia.myo2.app_requests._base.CMSReadRequest;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class RoamingRequest extends CMSReadRequest {
    public RoamingRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getROAMING_URL(), RequestUrls.getROAMING_CACHEID(), 7200000,  withprogress );
    }

    public void Execute() {
        refreshDataIfExpired();
    }
}

package quadalia.myo2.app_requests.cms;

import android.content.Context;

import quadalia.myo2.app_requests._base.CMSReadRequest;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * Read request for the app's tooltip texts, cached under the tooltips cache id like the other CMS
 * content.
 */
public abstract class TooltipsRequest extends CMSReadRequest {
    public TooltipsRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getTOOLTIPS_DATA_URL(), RequestUrls.getTOOLTIPS_DATA_CACHEID(), 7200000, withprogress);
    }

    public void Execute() {
        refreshDataIfExpired();
    }
}

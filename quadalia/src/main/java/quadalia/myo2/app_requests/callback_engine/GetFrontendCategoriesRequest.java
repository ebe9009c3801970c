/*
 * Fetches the callback frontend categories for one subid and parses them into FrontendCategories.
 * Both the URL and the cache id are derived from subid, so results for different subids are kept
 * under different ids. doAsyncWith issues a plain GET through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.callback_engine;

import android.content.Context;

import quadalia.myo2.app_datamodels.callback_engine.FrontendCategories;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetFrontendCategoriesRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    public GetFrontendCategoriesRequest(Context context, String subid, boolean withprogress) {
        // These timing values are much shorter than the 30-day and 24-hour values of the billing
        // and order reads.
        super(context, RequestUrls.getCALLBACK_ENGINE_FRONTEND_CATEGORIES_URL(subid),
                RequestUrls.getCALLBACK_ENGINE_FRONTEND_CATEGORIES_CACHEID(subid),
                3600000L,//01:00h CacheExpiration
                300000L,//05min CacheInterval
                withprogress
        );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    public void Execute(boolean reload) {
        applyRequest(reload);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), FrontendCategories.class));
    }
}

/*
 * Reads the tariff details and converts the JSON reply into a TariffDetails model, using the same
 * fetch and cache-value pattern as the subscription reads. Subclasses supply the result callbacks
 * and call Execute.
 */
package quadalia.myo2.app_requests.tariff;

import android.content.Context;

import quadalia.myo2.app_datamodels.tariffs.TariffDetails;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

@SuppressWarnings("Since15")
abstract public class PostPaidTariffDetailsRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    /**
     * Post Paid Tariff Details Request Constructor.
     *
     * @param context Context of Application
     */
    public PostPaidTariffDetailsRequest(Context context, boolean withprogress) {
        // The caller chooses whether progress is shown; the URL and cache id come from fixed
        // RequestUrls getters, so there is one shared cache id for this data.
        super(context, RequestUrls.getTARIFFDETAILS_DATA_URL(), RequestUrls.getTARIFFDETAILS_DATA_CACHEID(), 2592000000L, 86400000L, withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    /**
     * Post Paid Tariff Details request async execute
     *
     * @param isRefresh whether to reload the data
     */
    public void Execute(boolean isRefresh) {
        applyRequest(isRefresh);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        // The base class's parser maps the reply onto TariffDetails.
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), TariffDetails.class));
    }
}

/*
 * Fetches the reserve-cancellation configuration from a fixed URL and parses the reply into a
 * ReserveCancellationConfigModel. Execute forwards the reload flag to applyRequest. doAsyncWith
 * performs the GET through the shared Box7RequestProvider, and onParse attaches the parsed model
 * to the result.
 */
package quadalia.myo2.app_requests.cancellation;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationConfigModel;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetReserveCancellationConfigModelRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    public GetReserveCancellationConfigModelRequest(Context context, boolean withprogress) {
        // Unlike the cached readers in this package, this one passes a null cache id and 0 for
        // both duration arguments.
        super(context, RequestUrls.getRESERVE_CANCELLATION_CONFIG_MODEL_URL(), null, 0, 0, withprogress );

        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    public void Execute(boolean reload) {
        applyRequest(reload);
    }

    @Override
    protected RequestResult onParse(RequestResult result) {
        return result.setDataModel(getParser().fromJson(result.getJson(), ReserveCancellationConfigModel.class));
    }
}

/*
 * Fetches the available callback time slots for one category and parses them into
 * CallbackTimeSlots, using a GET through the shared Box7RequestProvider.
 */
package quadalia.myo2.app_requests.callback_engine;

import android.content.Context;

import quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlots;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetTimeSlotsRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    public GetTimeSlotsRequest(Context context, boolean withprogress, String categoryid) {
        // The category id is fixed into the URL here, so each category needs its own instance. The
        // null cache id and zero timing values are the same as in GetCallbackRequestsRequest.
        super(context, RequestUrls.getCALLBACK_ENGINE_TIME_SLOTS_URL(categoryid),
                null,
                0,
                0,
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
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), CallbackTimeSlots.class));
    }
}

/*
 * Reads hotline information from RequestUrls.getHOTLINE_URL under getHOTLINE_CACHEID via
 * GetBox7Data. onParse maps the JSON into Service_Hotline_Info. The constructor passes the same
 * two millisecond durations as the email template request but in the opposite order: thirty days
 * first, then one day. onSimulateResponse supplies a fixed JSON string from getContent instead of
 * server data. Execute forwards the reload flag to applyRequest.
 */
package quadalia.myo2.app_requests.help;

import android.content.Context;

import quadalia.myo2.app_datamodels.help.Service_Hotline_Info;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class GetService_Hotline_InfoRequest extends Box7ReadRequest {

    private Box7RequestProvider mRequestProvider;

    protected GetService_Hotline_InfoRequest(Context context, boolean showprogress) {
        // 2592000000 ms is 30 × 86400000, thirty days; 86400000 ms is one day.
        super(context,RequestUrls.getHOTLINE_URL(), RequestUrls.getHOTLINE_CACHEID(),
                2592000000L, 86400000L,showprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String dataurl, String... params) {
        return mRequestProvider.GetBox7Data(context, dataurl, true, null);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        return requestResult.setDataModel(getParser().fromJson(requestResult.getJson(), Service_Hotline_Info.class));
    }

    @Override
    protected void onSimulateResponse(RequestResult requestResult) {
        // The simulated content comes from getContent, so its shape must match what onParse
        // expects for Service_Hotline_Info.
        requestResult.setContent(getContent());
    }

    public void Execute(boolean reload) {
        applyRequest(reload);
    }

    private String getContent() {

        // Single-quoted keys and values, with hotlineNumber and hotlineEmail as the only fields;
        // the same literal is returned on every call.
        String json = "{'hotlineNumber':'','hotlineEmail':'test@test.de'}";
        return json;
    }



}

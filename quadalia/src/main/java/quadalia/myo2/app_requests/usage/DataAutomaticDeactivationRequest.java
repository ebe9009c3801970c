/*
 * Sends a JSON body as a PUT to the data automatic settings URL through the shared request
 * provider. Execute hands the JSON string to the base write request's applyRequest, and
 * doAsyncWith sends the first string argument as the body.
 */
package quadalia.myo2.app_requests.usage;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

public abstract class DataAutomaticDeactivationRequest extends Box7WriteRequest
{
    private Box7RequestProvider mRequestProvider; // the async requester


    // constructor
    protected DataAutomaticDeactivationRequest(Context context, boolean withProgress) {
        // The URL is fixed at construction; withProgress is passed to the base class unchanged.
        super(context, RequestUrls.getDATA_AUTOMATIC_SETTINGS_URL(), withProgress);

        // get the async requester for the context
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }


    /**
     * Only json[0] is sent; other strings are ignored, and an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected RequestResult doAsyncWith( Context context, String url, String... json )
    {

        RequestResult result = null;

        // call the request provider to put the data
        result = mRequestProvider.PutBox7Data(context,url,json[0],true,null);

        return result;
    }



    /**
     * Takes a single JSON string, so json[0] in doAsyncWith is always present when called this
     * way.
     */
    public void Execute(String json) {applyRequest(json);}

}

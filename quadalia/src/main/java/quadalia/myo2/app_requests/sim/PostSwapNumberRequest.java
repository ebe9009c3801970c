package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * the request used to switch a given MSISDN to a newly entered MSISDN
 *
 */
public abstract class PostSwapNumberRequest extends Box7WriteRequest
{
	private Box7RequestProvider mRequestProvider;
	
	/**
	 * the one and only constructor
	 * @param context the context from which this request gets called
	 * @param withProgress indicates whether this request triggers a modal progress bar or not
	 */
	public PostSwapNumberRequest(Context context, boolean withProgress)
	{
		super(context,

              RequestUrls.getSWAP_NUMBER_URL(),
              withProgress
        );
		
		this.mRequestProvider = Box7RequestProvider.getInstance(context);
	}
	
	@Override
	protected RequestResult doAsyncWith(Context context,String url,String... requestData)
	{
		// Only requestData[0] is posted as the body; any further elements would be ignored.
		return this.mRequestProvider.PostBox7Data(context, url, requestData[0], true, null);
	}
	
	/**
	 * The string is passed through unchanged as the POST body.
	 */
	public void Execute(String requestData)
	{
		applyRequest(requestData);
	}
}

package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * the request used to activate a SIM card by specifying the ICCID of the old SIM.
 *
 */
public abstract class PostSIMCardActivationRequest extends Box7WriteRequest
{
	private Box7RequestProvider mRequestProvider;
	
	/**
	 * the one and only constructor
	 * @param context the context from which this request gets called
	 * @param withProgress indicates whether this request triggers a modal progress bar or not
	 * @param oldICCIDNumber the ICCID of the SIM that shall be replaced
	 */
	protected PostSIMCardActivationRequest(Context context, boolean withProgress, String oldICCIDNumber)
	{
		// The old ICCID is built into the URL once here, so each instance targets one SIM; a
		// different ICCID needs a new instance.
		super(context, RequestUrls.getCARD_ACTIVATION_URL(oldICCIDNumber), withProgress);
		this.mRequestProvider = Box7RequestProvider.getInstance(context);
	}
	
	/**
	 * posts the given data to the card activation url
	 * @param context the context from which this request gets called
	 */
	@Override
	protected RequestResult doAsyncWith(Context context,String url,String... requestData)
	{
		// Only requestData[0] is sent as the body; Execute passes exactly the one string it
		// receives.
		return this.mRequestProvider.PostBox7Data(context, url, requestData[0], true, null);
	}
	
	/**
	 * called from the instantiating class to fire off the execution of this request
	 * @param requestData the data to add to this request
	 */
	public void Execute(String requestData)
	{
		applyRequest(requestData);
	}
}

package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * the request used to store the third party service settings
 *
 */
public abstract class PutThirdPartySettingRequest extends Box7WriteRequest
{
	private Box7RequestProvider mRequestProvider;
	
	/**
	 * the one and only constructor
	 * @param context the context from which this request gets called
	 * @param withProgress indicates whether this request triggers a modal progress bar or not
	 */
	protected PutThirdPartySettingRequest(Context context, boolean withProgress)
	{
		// Same URL getter as GetThirdPartySettingRequest, so the settings are read and written at
		// one address.
		super(context, RequestUrls.getTHIRD_PARTY_SETTINGS_URL(), withProgress);
		this.mRequestProvider = Box7RequestProvider.getInstance(context);
	}
	
	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... requestData)
	{
		// PUT with requestData[0] as the body; any further elements are ignored.
		return this.mRequestProvider.PutBox7Data(context, url, requestData[0], true, null);
	}
	
	public void Execute(String requestData)
	{
		applyRequest(requestData);
	}
}

package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.callSettings.CallSettingsModel;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * the request used to retrieve the data necessary for the "Rufnummernspeicher" view
 *
 */
public abstract class GetCallSettingRequest extends Box7ReadRequest
{
	private Box7RequestProvider mRequestProvider;
	
	/**
	 * the one and only constructor
	 * @param context the context from which this request gets called
	 */
	protected GetCallSettingRequest(Context context, boolean withprogress)
	{
		// Durations are in milliseconds: 1800000 is 30 minutes (30 × 60000) and 86400000 is one
		// day. PutCallSettingRequest writes to the same URL getter, so changing it moves both.
		super(context,

              RequestUrls.getCALL_SETTINGS_URL(),
              RequestUrls.getCALL_SETTINGS_CACHEID(),
              1800000L, //30 minutes
              86400000L, //1 day
              withprogress
        );
		
		this.mRequestProvider = Box7RequestProvider.getInstance(context);
	}
	
	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... requestData)
	{
		return this.mRequestProvider.GetBox7Data(context, url, true, null);
	}
	
	/**
	 * triggers the execution of the request
	 */
	public void Execute(boolean forceReload)
	{
		applyRequest(forceReload);
	}
	
	@Override
	protected RequestResult onParse(RequestResult result)
	{
		// The whole response maps onto one CallSettingsModel, so no TypeToken is needed here.
		return result.setDataModel(getParser().fromJson(result.getJson(), CallSettingsModel.class));
	}
}

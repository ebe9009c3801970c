package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyServicePayments;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * the request used to retrieve the third party service payments
 *
 */
public abstract class GetThirdPartyServicePaymentsRequest extends Box7ReadRequest
{
	private Box7RequestProvider mRequestProvider;
	
	/**
	 * the one and only constructor
	 * @param context the context from which this request gets called
	 * @param withprogress whether the request should trigger an overlay progress view or not
	 */
	public GetThirdPartyServicePaymentsRequest(Context context, boolean withprogress)
	{
		// Unlike the other read requests here, the cache id is null; how that is handled is
		// decided by Box7ReadRequest. Durations in ms: 86400000 is one day, 1800000 is 30 minutes.
		super(context,

              RequestUrls.getTHIRD_PARTY_SERVICE_PAYMENTS_URL(),
              null,
              86400000L, //1 day
              1800000L, //30 minutes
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
	public void Execute(boolean refreshFromServer)
	{
		applyRequest(refreshFromServer);
	}
	
	@Override
	protected RequestResult onParse(RequestResult result)
	{
		// Parsed as one ThirdPartyServicePayments object, not a list.
		return result.setDataModel(getParser().fromJson(result.getJson(), ThirdPartyServicePayments.class));
	}
}

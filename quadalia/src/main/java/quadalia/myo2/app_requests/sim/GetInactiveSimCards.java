package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.orderSIM.InactiveSimCardList;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * the request used to retrieve the data necessary for the "Inactive SIM cards" view
 *
 */
public abstract class GetInactiveSimCards extends Box7ReadRequest
{
	private Box7RequestProvider mRequestProvider;
	
	/**
	 * the one and only constructor
	 * @param context the context from which this request gets called
	 */
	public GetInactiveSimCards(Context context, boolean withprogress)
	{
		// The first duration is 0, where the other read requests pass a positive value; what 0
		// means is up to Box7ReadRequest. 7200000 ms is two hours (2 × 3600000).
		super(context, RequestUrls.getINACTIVE_SIMCARDS_URL()

                ,RequestUrls.getINACTIVE_SIMCARDS_CACHEID()

                ,0L

                ,7200000L //2 hours

                ,withprogress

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
	public void Execute(boolean reloadFromServer)
	{
		applyRequest(reloadFromServer);
	}
	
	@Override
	protected RequestResult onParse(RequestResult result)
	{
		// The response maps onto one InactiveSimCardList; the type is not generic, so a class
		// literal is enough.
		return result.setDataModel(getParser().fromJson(result.getJson(), InactiveSimCardList.class));
	}
}

package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModelList;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * the request used to retrieve the data necessary for the "TekSIM and MicroSIM" view
 *
 */
public abstract class GetSimcardsRequest extends Box7ReadRequest
{
	private Box7RequestProvider mRequestProvider;
	
	/**
	 * the one and only constructor
	 * @param context the context from which this request gets called
	 * @param withprogress whether the request should trigger an overlay progress view or not
	 */
	public GetSimcardsRequest(Context context, boolean withprogress)
	{
		// Durations are in milliseconds: 86400000 is one day, 7200000 is two hours (2 × 3600000).
		// PutSimcardsRequest writes to the same SIMCARD URL.
		super(context

                ,RequestUrls.getSIMCARD_URL()

                ,RequestUrls.getSIMCARD_CACHEID()

                ,86400000L  //1 day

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
	public void Execute(boolean refreshFromServer)
	{
		applyRequest(refreshFromServer);
	}
	
	@Override
	protected RequestResult onParse(RequestResult result)
	{
		// The TypeToken keeps SimCardBaseModel as the element type at runtime; without it erasure
		// would leave Gson producing maps. The list is then wrapped in SimCardBaseModelList.
		final Type collectionType = new TypeToken<ArrayList<SimCardBaseModel>>(){}.getType();
		return result.setDataModel(new SimCardBaseModelList( this.getParser().<ArrayList<SimCardBaseModel>>fromJson(result.getJson(), collectionType) ));
	}
}

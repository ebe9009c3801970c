package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_datamodels.contract.pinPukView.SimCardModelList;
import quadalia.myo2.app_datamodels.contract.pinPukView.SimcardModel;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/***
 * This request retrieves the extended SIM card data for the customer.
 *
 */
public abstract class ExtendedSimcardRequest extends Box7ReadRequest
{
	private Box7RequestProvider mRequestProvider;

	/**
	 * public constructor
	 * @param context the context from which this request gets called
	 * @param withprogress whether the request should trigger an overlay progress view or not
	 */
    public ExtendedSimcardRequest(Context context, boolean withprogress) {
        // Both durations are in milliseconds: 2592000000 is 30 days (30 × 86400000) and 86400000
        // is one day. How each one is applied is decided by Box7ReadRequest.
        super(context

                , RequestUrls.getEXTENDED_SIMCARD_URL()
                , RequestUrls.getEXTENDED_SIMCARD_CACHEID()
                , 2592000000L //30 days
                , 86400000L //1 day
                , withprogress

        );

        this.mRequestProvider = Box7RequestProvider.getInstance(context);
    }
	
	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... requestData)
	{
		return this.mRequestProvider.GetBox7Data(context, url, true, null);
	}
	
	public void Execute(boolean force)
	{
		applyRequest(force);
	}
	
	@Override
	protected RequestResult onParse(RequestResult result)
	{
		// The anonymous TypeToken subclass keeps SimcardModel as the element type at runtime; a
		// plain ArrayList.class would lose it to erasure and Gson would build maps instead of
		// SimcardModel objects.
		final Type collectionType = new TypeToken<ArrayList<SimcardModel>>(){}.getType();
		return result.setDataModel(new SimCardModelList( this.getParser().<ArrayList<SimcardModel>>fromJson(result.getJson(), collectionType) ));
	}
}

package quadalia.myo2.app_requests.sim;

import android.content.Context;

import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.Box7WriteRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/**
 * the request used to parse a phone number
 *
 */
public abstract class PostPhoneNumberParsingRequest extends Box7WriteRequest
{
	/**
	 * PostPhoneNumberParsingRequestManager passes this back with every listener callback, so
	 * listeners can tell which request answered.
	 */
	public static final String TAG = PostPhoneNumberParsingRequest.class.getSimpleName();
	private Box7RequestProvider mRequestProvider;

	/**
	 * the only constructor
	 * @param context the calling context
	 * @param withProgress indicates whether this request triggers a modal progress bar or not
	 */
	protected PostPhoneNumberParsingRequest(Context context, boolean withProgress)
	{
		super(context,

              RequestUrls.getNUMBER_PARSING_URL(),
              withProgress
        );
		this.mRequestProvider = Box7RequestProvider.getInstance(context);
	}

	/**
	 * posts the given data to the number parsing url
	 * @param context the context from which this request gets called
	 */
	@Override
	protected RequestResult doAsyncWith(Context context, String url, String... requestData)
	{
		// Only the first requestData element is posted; Execute always supplies exactly one. The
		// fourth argument is false here, while the other write requests in this package pass true.
		return this.mRequestProvider.PostBox7Data(context, url, requestData[0], false, null);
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

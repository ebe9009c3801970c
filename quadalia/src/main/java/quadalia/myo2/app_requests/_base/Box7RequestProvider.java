/*
 * Sends GET, POST, PUT, DELETE and multipart requests through the inherited HTTP helpers and
 * reduces each outcome to a result code. Every method follows the same steps: throw when offline,
 * optionally run the automatic relogin and return early on any code but 1, send the request, then
 * check it with RequestResultCheck and set 1. Any exception goes to doDefaultFailureMapping. A
 * -105 from the HTTP call skips the check and is returned as it is.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.app_utils.SysUtils;

import cz.msebera.android.httpclient.HttpEntity;

import java.io.IOException;

public class Box7RequestProvider extends BaseRequestProvider {
	/**
	 * Static fields set by the first getInstance call and shared afterwards.
	 */
	private static Context mContext;

	private static Box7RequestProvider mInstance = null;
	
	public static Box7RequestProvider getInstance(Context context) {
		if(mInstance == null)
			mInstance = new Box7RequestProvider(context);
		return mInstance;
	}
	
	private Box7RequestProvider(Context context) {
		super(context);
		mContext = context.getApplicationContext();
	}

	/**
	 * Offline wins over every other case with -111. Otherwise 401 or 403 becomes -40, and a code
	 * still at 0 becomes -1. Example: a 500 response with the connection up and code 0 ends as -1,
	 * which Box7ReadRequest answers with its cache fallback.
	 */
	private void doDefaultFailureMapping(Exception ex, RequestResult reqresult) {
		if(!SysUtils.isConnectionAvailable(mContext))
			reqresult.setWhat(-111);
		else
		{
			if(reqresult.getStatusCode() == 403 || reqresult.getStatusCode() == 401) // forbidden / unauthorized
				reqresult.setWhat(-40);
		}
		if(reqresult.getWhat() == 0) {
			reqresult.setWhat(-1);
		}
	}

	public RequestResult GetBox7Data(final Context context, final String url, final boolean needslogin, final String serviceversion)
	{
		RequestResult reqresult = new RequestResult(url);
		try
		{
			// Throwing here sends the offline case through the mapping, which sets -111.
			if(!SysUtils.isConnectionAvailable(mContext))
				throw new IOException();

			if (needslogin) {
				// The relogin result is returned unchanged unless it reports 1, so login failures
				// reach the caller with the login's own code.
				reqresult = LoginRequestProvider.getInstance(mContext).doAutoRelogin();
				if (reqresult.getWhat() != 1) {
					return reqresult;
				}
				reqresult = new RequestResult(url);

				reqresult = HttpGetRequest(context, url, RequestType.BOX7READ, serviceversion);
			}
			else
			{
				reqresult = HttpGetRequest(context, url, RequestType.BOX7READ, serviceversion);
			}

			if(reqresult.getWhat() != -105) {
				// A failed check throws so that the catch assigns the code from this result's
				// status code.
				if(!RequestResultCheck(reqresult))
					throw new IOException();
				reqresult.setWhat(1);
			}

		}
		catch(Exception ex)
		{
			doDefaultFailureMapping(ex, reqresult);
		}
		return reqresult;
	}

	/**
	 * Same steps as GetBox7Data, sending postdata as a BOX7WRITE POST.
	 */
	public RequestResult PostBox7Data(final Context context, final String url, final String postdata, final boolean needslogin, final String serviceversion)  {
		RequestResult reqresult = new RequestResult(url);
		try
		{
			if(!SysUtils.isConnectionAvailable(mContext))
				throw new IOException();

			if (needslogin) {
				reqresult = LoginRequestProvider.getInstance(mContext).doAutoRelogin();
				if (reqresult.getWhat() != 1) {
					return reqresult;
				}
				reqresult = new RequestResult(url);

				reqresult = HttpPostRequest(context, url, postdata, RequestType.BOX7WRITE, serviceversion);
			}
			else
			{
				reqresult = HttpPostRequest(context, url, postdata, RequestType.BOX7WRITE, serviceversion);
			}

			if(reqresult.getWhat() != -105) {
				if(!RequestResultCheck(reqresult))
					throw new IOException();
				reqresult.setWhat(1);
			}
		}
		catch(Exception ex)
		{
			doDefaultFailureMapping(ex, reqresult);
		}
		return reqresult;
	}

	/**
	 * Same steps as GetBox7Data, sending putdata as a BOX7WRITE PUT.
	 */
	public RequestResult PutBox7Data(final Context context, final String url, final String putdata, final boolean needslogin, final String serviceversion)  {
		RequestResult reqresult = new RequestResult(url);
		try
		{
			if(!SysUtils.isConnectionAvailable(mContext))
				throw new IOException();

			if (needslogin) {
				reqresult = LoginRequestProvider.getInstance(mContext).doAutoRelogin();
				if (reqresult.getWhat() != 1) {
					return reqresult;
				}
				reqresult = new RequestResult(url);

				reqresult = HttpPutRequest(context, url, putdata, RequestType.BOX7WRITE, serviceversion);
			}
			else
			{
				reqresult = HttpPutRequest(context, url, putdata, RequestType.BOX7WRITE, serviceversion);
			}

			if(reqresult.getWhat() != -105) {
				if(!RequestResultCheck(reqresult))
					throw new IOException();
				reqresult.setWhat(1);
			}
		}
		catch(Exception ex)
		{
			doDefaultFailureMapping(ex, reqresult);
		}
		return reqresult;
	}

	/**
	 * Same steps as GetBox7Data, using a BOX7DELETE request.
	 */
	public RequestResult DeleteBox7Data(final Context context, final String url, final boolean needslogin, final String serviceversion)
	{
		RequestResult reqresult = new RequestResult(url);
		try
		{
			if(!SysUtils.isConnectionAvailable(mContext))
				throw new IOException();

			if (needslogin) {
				reqresult = LoginRequestProvider.getInstance(mContext).doAutoRelogin();
				if (reqresult.getWhat() != 1) {
					return reqresult;
				}
				reqresult = new RequestResult(url);

				reqresult = HttpDeleteRequest(context, url, RequestType.BOX7DELETE, serviceversion);
			}
			else
			{
				reqresult = HttpDeleteRequest(context, url, RequestType.BOX7DELETE, serviceversion);
			}

			if(reqresult.getWhat() != -105) {
				if(!RequestResultCheck(reqresult))
					throw new IOException();
				reqresult.setWhat(1);
			}
		}
		catch(Exception ex)
		{
			doDefaultFailureMapping(ex, reqresult);
		}
		return reqresult;
	}

	/**
	 * Same steps as GetBox7Data for a multipart entity; the cancel listener and progress callback
	 * are passed straight to PostMultipartRequest.
	 */
	public RequestResult PostMultiPartData(final Context context, final String url, final HttpEntity entity, final boolean needsLogin, final String serviceVersion, BaseCancelListener cancellistener,
			ProgressHttpEntityWrapper.ProgressCallback progressCallback)
	{
		RequestResult reqResult = new RequestResult(url);
		try
		{
			if(!SysUtils.isConnectionAvailable(mContext))
				throw new IOException();

			if(needsLogin) {
				reqResult = LoginRequestProvider.getInstance(mContext).doAutoRelogin();
				if (reqResult.getWhat() != 1) {
					return reqResult;
				}
				reqResult = new RequestResult(url);

				reqResult = PostMultipartRequest(context, url, entity, RequestType.BOX7MULTIPART, serviceVersion, cancellistener, progressCallback);
			}
			else
			{
				reqResult = PostMultipartRequest(context, url, entity, RequestType.BOX7MULTIPART, serviceVersion, cancellistener, progressCallback);
			}


			if(reqResult.getWhat() != -105) {
				if(!RequestResultCheck(reqResult))
					throw new IOException();
				reqResult.setWhat(1);
			}
		}
		catch(Exception ex)
		{
			doDefaultFailureMapping(ex, reqResult);
		}
		return reqResult;
	}
}

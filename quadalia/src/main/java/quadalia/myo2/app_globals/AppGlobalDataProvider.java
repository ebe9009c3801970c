/*
 * Central singleton that Android screens and background work share for HTTP requests, device
 * identity, persisted flags, push-registration setup, hotline and CMS lookups, login checks and
 * common alert dialogs. Screens call the public Get/Post/Enable methods on the UI thread; these
 * check connectivity, may show a progress view, and start a worker thread. The worker runs a
 * blocking request through one shared HttpClient and reports back by posting a Message with an
 * integer code and a Bundle to the caller's Handler. Every request in flight is tracked in a
 * shared list so ClearAllRequests can abort it. Flags and IDs are persisted through DataStorage
 * under fixed FIELD keys.
 */
package quadalia.myo2.app_globals;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavDrawerActivity;
import quadalia.myo2.app_requests._base.BaseCancelListener;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.CMSRequestProvider;
import quadalia.myo2.app_requests._base.LoginRequestProvider;
import quadalia.myo2.app_requests._base.PersistentCookieStore;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.BillUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import com.google.android.gcm.GCMRegistrar;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.client.params.HttpClientParams;
import cz.msebera.android.httpclient.conn.ClientConnectionManager;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.conn.tsccm.ThreadSafeClientConnManager;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.params.HttpProtocolParams;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class AppGlobalDataProvider
{
	/**
	 * Chooses which extra headers AddHeaders attaches: the BOX7 types get a client-id header, READ
	 * and DELETE get none beyond the common ones, and WRITE adds a form-encoded Content-Type.
	 */
	public enum HttpRequestType
	{
	  	READ,
	  	WRITE,
	  	DELETE,
	  	CMSREAD,
	  	BOX7READ,
	  	BOX7WRITE,
	  	BOX7DELETE,
	  	BOX7DOWNLOAD_PDF
	};
  
	/**
	 * Connect timeout in milliseconds (10 seconds) for opening a connection.
	 */
	private static final int CONNECTION_TIMEOUT = 10000;
	/**
	 * Socket read timeout in milliseconds (180 seconds) while waiting for response data, set via
	 * setSoTimeout.
	 */
	private static final int REQUEST_TIMEOUT = 180000;
	/**
	 * Socket buffer size in bytes used by every connection of the shared client.
	 */
	private static final int SOCKET_BUFFER_SIZE = 8192;

	/**
	 * Sent as the X-O2App-ServiceVersion header on CMS and BOX7 requests.
	 */
	private static final String APP_SERVICE_VERSION = "2";
	
	// singleton instance of this data provider
	static private AppGlobalDataProvider mInstance = null;
	
	// application context of the application
	static private Context mApplication = null;
	
	// context for UI dialogs
	static private Context mContext;
	
	// the auto-connecting HttpClient where all stuff happens
	static private HttpClient mHttpClient = null;
	
	// currently running requests
	static private List<HttpRequestBase> mRequestList = null;
	
	/**
	 * Raised by ClearAllRequests and lowered again when its abort thread finishes; worker threads
	 * read it after a request returns and report -105 instead of a result when it is set.
	 */
	static private boolean mShutdown = false;
	
	/**
	 * Response cache; only ClearCache and DropCustomerData use it here.
	 */
	private Box7CacheProvider mContentCache;
	
	// user agent sent with every request
	private static String mUserAgent;
	
	/**
	 * Makes sure only the first failing CheckLogin starts the login screen; ResetTimedAutoLogout
	 * clears it again.
	 */
	static private boolean mTimedAutoLogoutTriggered = false;
	
	// used to display a progress dialog on UI thread
	private static ProgressDialog pd;
	
	// used to dimiss the progress dialog on UI thread
	private static Handler dismissHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg)
		{
			// make sure to dismiss the progressdialog
			try 
			{
				// Handler() with no looper binds to the looper of the thread that initializes the
				// class, so the dismiss runs there and not on the worker that calls SafeDismiss;
				// it dismisses whichever dialog was last stored in pd.
				if(pd != null && pd.isShowing())
					pd.dismiss();
			} 
			catch (Exception jre)
			{
			}
			super.handleMessage(msg);
		}
	};
	
	// for remembering the result of silent auto-logins
	private volatile int mLastSilentLoginStatusCode = 0;
	
	// flag for GCM errors
	private volatile boolean mGCMError = false;
	
	// flag for GCM errors caused by no google account
	private volatile boolean mGCMNoAccount = false;
	
		
	// constructor
	private AppGlobalDataProvider(Context context) 
	{
		// The context from the first getInstance call is stored in static fields and kept; later
		// calls with another context do not replace it.
		mContext = context;
		mApplication = mContext.getApplicationContext();
		
		// Built from the long app version; UpdateUserAgent recomputes it with the same formula.
		mUserAgent = "MyBlauApp_Android_" + SysUtils.GetLongAppVersion(mApplication);
		
		// generate HTTP-client
		mHttpClient = MakeHttpClient(true, true);
		
		// Synchronized because worker threads add and remove requests while ClearAllRequests reads
		// and removes from another thread.
		mRequestList = Collections.synchronizedList(new ArrayList<HttpRequestBase>());
		
		// Reads mContext, so it must run after the context fields are set.
		mContentCache = Box7CacheProvider.getInstance(mContext);
	}

	/**
	 * Creates the instance lazily on first use; the context argument matters only on that first
	 * call.
	 */
	static public AppGlobalDataProvider getInstance(Context context)
	{
		if(mInstance == null) 
			mInstance = new AppGlobalDataProvider(context);
            
        return mInstance;
    }
	
	/**
	 * Rebuilds the shared user agent; requests created after this call send the new value.
	 */
	public void UpdateUserAgent()
	{
		mUserAgent = "MyBlauApp_Android_" + SysUtils.GetLongAppVersion(mApplication);
	}
	
	/**
	 * Registering each request before it runs lets ClearAllRequests find and abort it.
	 */
	private void AddRequest(HttpRequestBase request)
	{
		mRequestList.add(request);
	}
	
	private void RemoveRequest(HttpRequestBase request)
	{
		// Hands the connection back to the thread-safe pool before the request leaves the list, so
		// pooled connections are not held after a request ends.
		request.releaseConnection();
		mRequestList.remove(request);
	}
	
	/**
	 * Aborts every tracked request of this class on a background thread, and also tells the login,
	 * BOX7 and CMS request providers to abort theirs.
	 */
	public void ClearAllRequests()
	{	
	  	// Set before the thread starts, so workers whose request ends during the abort see it and
	  	// report -105.
	  	mShutdown = true;
	  	
	  	new Thread(new Runnable()
	  	{
	  		@Override
	  		public void run()
	  		{
	  			try
	  			{
	  				// Iterates over a snapshot, because the loop removes entries and workers
	  				// remove their own entries in RemoveRequest at the same time.
	  				List<HttpRequestBase> tmplist = new ArrayList<HttpRequestBase>(mRequestList);
	  				for (HttpRequestBase request : tmplist) 
	  				{
	  					request.abort();
	  					mRequestList.remove(request);
	  				}
	  			}
	  			catch(Exception e)
	  			{
	  			}
	  			finally
	  			{
	  				// Cleared in finally, so the flag goes back down even if an abort throws.
	  				mShutdown = false;
	  			}
	  		}
	  	}).start();
	  	
	  	// These three calls run right away on the calling thread, without waiting for the abort
	  	// thread.
	  	LoginRequestProvider.getInstance(mContext).AbortAllRequests();
	  	Box7RequestProvider.getInstance(mContext).AbortAllRequests();
	  	CMSRequestProvider.getInstance(mContext).AbortAllRequests();
	}
	
	/**
	 * Builds the client that all requests here share. It uses a thread-safe connection manager
	 * because several worker threads run requests on it at the same time. If building fails it
	 * returns null.
	 */
	private DefaultHttpClient MakeHttpClient(boolean hasPersistentCookies, boolean autoRedirect)
	{
		DefaultHttpClient httpclient = null;
		HttpParams params = new BasicHttpParams();
		
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		params.setParameter("http.protocol.content-charset", "UTF-8");
		// Turns off the Expect: 100-continue handshake, so POST bodies go out without waiting for
		// an interim response.
		params.setBooleanParameter("http.protocol.expect-continue", false);
		// Uses the library's lenient "compatibility" cookie handling.
		params.setParameter("http.protocol.cookie-policy", "compatibility");
		
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, SOCKET_BUFFER_SIZE);
		
		// Both timeouts apply to every request made through this client; a request that exceeds
		// one throws, which the Http*Request methods turn into IOException.
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
		// Socket read timeout: it limits each wait for data, not the whole response.
		HttpConnectionParams.setSoTimeout(params, REQUEST_TIMEOUT);
		HttpClientParams.setRedirecting(params, autoRedirect);
		
		SchemeRegistry schemeRegistry = null;
		// Both branches register http on port 80 and https on port 443 with the library's default
		// SSL socket factory.
		if(AppGlobalSettings.DEBUG_SSL_TRUST_ALL)
		{
			try 
			{		    
			    SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			    
			    schemeRegistry = new SchemeRegistry();
			    schemeRegistry.register(new Scheme("http", 
			    	PlainSocketFactory.getSocketFactory(), 80));
			    schemeRegistry.register(new Scheme("https", sf, 443));
			    
			    // The thread-safe manager is what lets concurrent worker threads share the single
			    // mHttpClient.
			    ClientConnectionManager ccm = 
			    	new ThreadSafeClientConnManager(params, schemeRegistry);
			    
			    httpclient = new DefaultHttpClient(ccm, params);
			} catch (Exception e)
			{
			    // Returns null on failure, before any cookie store is attached.
			    return httpclient;
			}
		}	
		else
		{
	    	// default stuff (with host-name verification)
		    try
		    {
			    schemeRegistry = new SchemeRegistry();
			    schemeRegistry.register(new Scheme("http", 
			    	PlainSocketFactory.getSocketFactory(), 80));
			    schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			    
			    ClientConnectionManager ccm = 
			    	new ThreadSafeClientConnManager(params, schemeRegistry);
  
			    httpclient = new DefaultHttpClient(ccm, params);
		    } catch (Exception e)
		    {
		    	return httpclient;
		    }
		}
			    
		// The persistent store is the same singleton GetCookies reads, so session cookies set by
		// responses here are visible there and survive restarts.
		if(hasPersistentCookies)
			httpclient.setCookieStore(PersistentCookieStore.getInstance(mApplication));
		
	    return httpclient;
	}
	
	/**
	 * Every request gets user agent, gzip, UTF-8 and German-language headers; the switch then adds
	 * type-specific headers. Example: BOX7WRITE ends up with X-Box7-ClientId,
	 * X-O2App-ServiceVersion, Accept: application/json and Content-Type: application/json;
	 * charset=UTF-8.
	 */
	private void AddHeaders(HttpRequestBase httprequest, HttpRequestType requesttype)
	{
    	httprequest.addHeader("User-Agent", mUserAgent);
    	
    	// Tell the server to send GZIP content
    	httprequest.addHeader("Accept-Encoding", "gzip");
    	httprequest.addHeader("Accept-Charset", "utf-8");
    	httprequest.addHeader("Accept-Language", "de-de");
    	
    	switch(requesttype)
    	{
			// With no break, WRITE adds its Content-Type and then falls into the READ/default
			// break. DELETE and any other unlisted type stop at default with only the common
			// headers.
			case WRITE: 	// passthrough
		
				httprequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
			// The cases after default are still matched by value, even though default sits in the
			// middle of the switch.
			case READ: 		// passthrough
			default: 
				
				break;
				
			case CMSREAD:
				
				AddServiceVersionHeader(httprequest);
				AddAcceptJSONHeader(httprequest);
				
				break;
				
			case BOX7READ:
				
				addBox7ClientIdHeader(httprequest);
				AddServiceVersionHeader(httprequest);
				AddAcceptJSONHeader(httprequest);
				
				break;
				
			case BOX7WRITE:
				
				addBox7ClientIdHeader(httprequest);
				AddServiceVersionHeader(httprequest);
				AddAcceptJSONHeader(httprequest);
				AddContentJSONHeader(httprequest);
				
				break;
				
			// BOX7DELETE sends no Accept or Content-Type header.
			case BOX7DELETE:
				
				addBox7ClientIdHeader(httprequest);
				AddServiceVersionHeader(httprequest);
				
				break;
				
			case BOX7DOWNLOAD_PDF:
				
				addBox7ClientIdHeader(httprequest);
				AddServiceVersionHeader(httprequest);
				AddAcceptJSONHeader(httprequest);
				AddAcceptPDFHeader(httprequest);
				
				break;
		}
	}
	
	private void addBox7ClientIdHeader(HttpRequestBase httprequest)
	{
		httprequest.addHeader("X-Box7-ClientId", "b2c-apps");
	}
	
	private void AddServiceVersionHeader(HttpRequestBase httprequest)
	{
		httprequest.addHeader("X-O2App-ServiceVersion", APP_SERVICE_VERSION);
	}
	
	private void AddAcceptJSONHeader(HttpRequestBase httprequest)
	{
		httprequest.addHeader("Accept", "application/json");
	}
	
	private void AddAcceptPDFHeader(HttpRequestBase httprequest)
	{
		httprequest.addHeader("Accept", "application/pdf");
	}
	
	private void AddContentJSONHeader(HttpRequestBase httprequest)
	{
		httprequest.addHeader("Content-Type", "application/json; charset=UTF-8");
	}
	
	@SuppressLint("DefaultLocale") private String EnsureFullUrl(String url)
	{
		String result = null;
		
	    String urluc = url.toUpperCase();
	    if(!urluc.startsWith("HTTP://") && !urluc.startsWith("HTTPS://"))
	    {
	    	result = "http://" + url;
	    }
	    else
	    	result = url;
	    
	    return result;
	}
	
	/**
	 * Reads the whole response body as a string and unzips it when Content-Encoding is gzip, which
	 * pairs with the Accept-Encoding: gzip header from AddHeaders. Returns null for a null
	 * response or when reading throws.
	 */
	private String GetHttpContent(HttpResponse response)
	{
		String res = null;
		
		if(response != null)
		{
			try
			{
				InputStream instream = response.getEntity().getContent();
				
				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				// The check ignores case, so "GZIP" is unzipped too; bodies with no
				// Content-Encoding header are read as they are.
				if(contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) 
				{
					instream = new GZIPInputStream(instream);
				}
		
				// A failed read leaves res null. HttpStatusCheck then rejects a 200-205 response,
				// because it requires non-null content unless the status is 204.
				if(instream != null)
					res = StringUtils.convertStreamToString(instream);
				
			}catch(Exception e)
			{
				// failed, do nothing
			}
		}
		
		return res;
	}
	
	/**
	 * Runs a blocking GET on the calling thread and returns status and body. If the request was
	 * aborted, through the cancel listener or ClearAllRequests, it returns the partial result,
	 * usually status 0, and does not throw. Every other failure throws a new IOException and the
	 * original cause is dropped.
	 */
	private HttpResult HttpGetRequest(String url, HttpRequestType requesttype, BaseCancelListener cancellistener) throws IOException
	{
		HttpResult httpresult = new HttpResult();

		// URL
		HttpGet request = new HttpGet(EnsureFullUrl(url));
		// Registered before the try, so the finally always unregisters it, even when AddHeaders or
		// execute throws.
		AddRequest(request);
		
		try
		{
			// add the versions & language specs
			AddHeaders(request, requesttype);

			// Hands the request to the listener so that cancelling the progress view can abort
			// this request.
			if(cancellistener != null)
    			cancellistener.SetRequest(request);
    		
			// LOGGING
			L.i("GET " + url);
			
			// executing the call
			HttpResponse response = mHttpClient.execute(request);
			
			// getting the results
			httpresult.mStatusCode = response.getStatusLine().getStatusCode();
			httpresult.mContent = GetHttpContent(response);

			// LOGGING
			L.i("GET_RESPONSE " + String.valueOf(httpresult.mStatusCode));
			L.i("GET_CONTENT " + httpresult.mContent);
			
			// MakeTimeStamp may return null, and then the string concatenation writes "null" into
			// the log line.
			L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + request.getRequestLine().toString() + 
					response.toString() + httpresult.mContent);
		}
		catch(Exception e)
		{
			L.e(e.getMessage(), e);
			
			// aborted on purpose, do not throw
			if(request.isAborted())
				return httpresult;
		  
			// Callers cannot tell a timeout from an HTTP error here; they see the status still at
			// 0 in their own HttpResult and report -110.
			throw new IOException();
			
		}finally
		{
			// Runs on every path, including the aborted return, so the list only holds requests
			// that are still running.
			RemoveRequest(request);
		}

		return httpresult;
	}
	
	/**
	 * Works like HttpGetRequest, but sends postdata as a UTF-8 body and also captures the Location
	 * header, which callers use when a redirect reaches them.
	 */
	private HttpResult HttpPostRequest(String url, String postdata, HttpRequestType requesttype, BaseCancelListener cancellistener) throws IOException
	{
		HttpResult httpresult = new HttpResult();
		
		// URL
		HttpPost request = new HttpPost(EnsureFullUrl(url));
		AddRequest(request);
		
		try
		{
			// add the versions & language specs
			AddHeaders(request, requesttype);
			
			// post data as entity
			request.setEntity(new StringEntity(postdata, "UTF-8"));
			
			if(cancellistener != null)
    			cancellistener.SetRequest(request);
			
			// LOGGING
			L.i("POST " + url + " " + postdata);
			
			// executing the call			
			HttpResponse response = mHttpClient.execute(request);

			// getting the results
			httpresult.mStatusCode = response.getStatusLine().getStatusCode();
			httpresult.mContent = GetHttpContent(response);
			
			// The header is looked up twice; mLocation stays null when the header is absent.
			if(response.getFirstHeader("LOCATION") != null)
				httpresult.mLocation = response.getFirstHeader("LOCATION").getValue();

			// LOGGING
			L.i("POST_RESPONSE " + String.valueOf(httpresult.mStatusCode));
			L.i("POST_CONTENT " + httpresult.mContent);
		}
		catch(Exception e)
		{
			// aborted on purpose, do not throw
			if(request.isAborted())
				return httpresult;
			
			throw new IOException();
			
		} finally 
		{
			RemoveRequest(request);
		}
		
		return httpresult;
	}
	
	/**
	 * Works like HttpGetRequest but sends no body and reads no Location header; GCMConfigure uses
	 * it to unregister the device on the server.
	 */
	private HttpResult HttpDeleteRequest(String url, HttpRequestType requesttype, BaseCancelListener cancellistener) throws IOException
	{
		HttpResult httpresult = new HttpResult();
		
		// URL
		HttpDelete request = new HttpDelete(EnsureFullUrl(url));
		AddRequest(request);
		
		try
		{
			// add the versions & language specs
			AddHeaders(request, requesttype);
			
			if(cancellistener != null)
    			cancellistener.SetRequest(request);
    		
			// LOGGING
			L.i("DELETE " + url);
			
			// executing the call			
			HttpResponse response = mHttpClient.execute(request);

			// getting the results
			httpresult.mStatusCode = response.getStatusLine().getStatusCode();
			httpresult.mContent = GetHttpContent(response);

			// LOGGING
			L.i("DELETE_RESPONSE " + String.valueOf(httpresult.mStatusCode));
			L.i("DELETE_CONTENT " + httpresult.mContent);
		}
		catch(Exception e)
		{
			// aborted on purpose, do not throw
			if(request.isAborted())
				return httpresult;
			
			throw new IOException();
			
		}finally 
		{
			RemoveRequest(request);
		}
		
		return httpresult;
	}

	
	private void SendMessage(Handler handler, int msgvalue, String resultdata, int statuscode)
	{
		SendMessage(handler, msgvalue, resultdata, statuscode, null);
	}
	
	/**
	 * Posts a message to the handler's own thread with what = msgvalue and a Bundle under the keys
	 * "data", "statusCode" and "extradata". internalMLAVPostDoneHandler reads these same keys, so
	 * they must stay in step. A null handler is skipped.
	 */
	private void SendMessage(Handler handler, int msgvalue, String resultdata, int statuscode, String extradata)
	{
		if(handler != null)
		{
			try
			{
				Message msg = Message.obtain();
		  		
				Bundle bundle = new Bundle();
				// A null resultdata or extradata is stored as null, so the receiver gets null back
				// for that key.
				bundle.putString("data", resultdata);
				bundle.putInt("statusCode", statuscode);
				bundle.putString("extradata", extradata);
				msg.setData(bundle);
				
				// send message to UI thread
				msg.setTarget(handler);
				msg.what = msgvalue;
				// Any exception while posting is swallowed, so the caller never learns that a
				// message was lost.
				msg.sendToTarget();
			}
			catch (Exception jre)
			{	
			}
		}
	}
	
	/**
	 * Shows a modal, indeterminate progress dialog. The cancel listener reacts to the user
	 * cancelling it, and the method returns null when the context is null or showing fails.
	 */
	private static ProgressDialog SafeProgressDialog(Context context, int titleid, int textid, boolean cancelable, BaseCancelListener cancellistener)
	{
		ProgressDialog dialog = null;
		
		try 
		{
			dialog = context != null ? 
				ProgressDialog.show(context, context.getString(titleid), context.getString(textid), true, cancelable, cancellistener) : null;
		} 
		catch (Exception jre)
		{	
		}
		
		return dialog;
	}
	
	/**
	 * Dismissal goes through dismissHandler, so a worker thread can call this without touching the
	 * dialog itself.
	 */
	private static void SafeDismiss(ProgressDialog progDialog)
	{
		// dismiss the progress dialog on UI thread
		if(progDialog != null)
		{
			// kind of a hack but works
			pd = progDialog;
			
			// The shared pd field is overwritten on each call, so the queued message dismisses the
			// latest stored dialog.
			try
			{
				// make sure to dismiss the progressdialog
				dismissHandler.sendEmptyMessage(0);
			}
			catch (Exception jre)
			{	
			}
		}
	}
	
	/**
	 * Shows or hides progress only when the context is a BaseNavDrawerActivity, and does nothing
	 * for any other context; the same holds for HideProgress below.
	 */
	private void ShowProgress(Context context, int titleid, int textid, BaseCancelListener cancellistener)
	{
		try
		{
			if(context != null && context instanceof BaseNavDrawerActivity)
				((BaseNavDrawerActivity)context).ShowProgress(context.getString(titleid), context.getString(textid), cancellistener);		
		}
		catch (Exception e)
		{	
		}
	}
	
	private void HideProgress(Context context)
	{
		try
		{
			if(context != null && context instanceof BaseNavDrawerActivity)
				((BaseNavDrawerActivity)context).HideProgress();
		}
		catch (Exception e)
		{	
		}
	}
	
	/**
	 * Returns the stored device UUID. On the first call it derives one and stores it. Non-null IDs
	 * other than one fixed value give a name-based UUID, so the same ANDROID_ID always maps to the
	 * same UUID. Returns null if deriving or storing throws.
	 */
	public String GetDeviceUUID()
	{
		String res;
		
		// Once FIELD220 is stored, later calls return it and never read ANDROID_ID again.
		if (HasPersistentString("FIELD220"))
		{
			res = GetPersistentString("FIELD220");
		}
		else
		{
			String androidId = Settings.Secure.getString(mApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
			try
			{
				// A null ID and this one fixed ID value are both handled like a missing ID and get
				// a random UUID.
				if(androidId == null || androidId.equals("9774d56d682e549c"))
				{
					// LIMITATION:
					// Application will not be recognized if the app version
					// was uninstalled or the stored settings cleared
					res = UUID.randomUUID().toString();
				}
				else
				{
					// nameUUIDFromBytes gives a type-3 UUID that depends only on the bytes, so it
					// is the same every time for the same ID.
					res = java.util.UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
				}
				
				// Stored with compress false and encrypt true passed to DataStorage.
				PutPersistentString("FIELD220", res, false, true);
			}
			catch(Exception e)
			{	
				// Nothing is stored on failure, so the next call tries to derive the UUID again.
				res = null;
			}
		}
		
		return res;
	}
	
	/**
	 * True only when FIELD320 holds the marker value that SetLocateAllowed(true) writes.
	 * isAnalyticsPrefSet and IsMigrationInfoShown use the same marker scheme on their own keys.
	 */
	public boolean IsLocateAllowed()
	{
		return (GetPersistentLong("FIELD320") == 123456L);
	}
	
	public void SetLocateAllowed(boolean allowed)
	{
		if(allowed)
			PutPersistentLong("FIELD320", 123456L);
		else
			RemovePersistentLong("FIELD320");
	}
	
	public boolean isAnalyticsPrefSet()
	{
		return (GetPersistentLong("FIELD331") == 123456L);		
	}
	
	public void setAnalyticsPrefsSet(boolean isSet)
	{
		if (isSet)
			PutPersistentLong("FIELD331", 123456L);
		else
			RemovePersistentLong("FIELD331");
	}
	
	/**
	 * Inverted compared with the other flags: the marker in FIELD330 means analytics are off, so
	 * an unset key means they are allowed.
	 */
	public boolean IsAnalyticsAllowed()
	{
		return (GetPersistentLong("FIELD330") != 123456L);		
	}
	
	/**
	 * Allowing removes the marker and forbidding stores it, the reverse of SetLocateAllowed.
	 */
	public void SetAnalyticsAllowed(boolean allowed)
	{
		if (allowed)
			RemovePersistentLong("FIELD330");
		else
			PutPersistentLong("FIELD330", 123456L);
	}
	
	public boolean IsMigrationInfoShown()
	{
		return (GetPersistentLong("FIELD350") == 123456L);		
	}
	
	public void SetMigationInfoShown(boolean shown)
	{
		if (!shown)
			RemovePersistentLong("FIELD350");
		else
			PutPersistentLong("FIELD350", 123456L);
	}
	
	/**
	 * Needs both the telephony system feature and a phone type other than PHONE_TYPE_NONE; any
	 * exception gives false.
	 */
	public boolean hasDeviceTelephony()
	{
		boolean res;
		try
		{
			PackageManager packagetmanager = mApplication.getApplicationContext().getPackageManager();
	        boolean cond1 = packagetmanager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	        TelephonyManager tm = (TelephonyManager)mApplication.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	        // The feature flag on its own is not enough; a device that reports the feature but no
	        // phone type returns false.
	        boolean cond2 = tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ? true : false;
	        res = (cond1 && cond2) ? true : false;
		}catch (Exception e)
		{
        	res = false;
        }
		
		return res;
	}
	
	/**
	 * Splits the operator string into its first three digits and the rest, parses both as ints,
	 * and checks them against fixed codes. Example: "26207" gives 262 and 7, which returns true.
	 */
	public boolean isOwnDomesticNetwork()
	{
		boolean res = false;
			
		try
		{
			TelephonyManager tm = (TelephonyManager)mApplication.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			String networkOp = tm.getNetworkOperator();
			// An empty or short operator string makes substring throw, and non-digits make
			// parseInt throw; both are caught and return false.
			int mobileCountryCode = Integer.parseInt(networkOp.substring(0, 3));
			// Parsing as an int drops leading zeros, so "262007" also gives 7 and counts as a
			// match.
			int mobileNetworkCode = Integer.parseInt(networkOp.substring(3));
			
			// Both codes must match; every other network returns false.
			if( mobileCountryCode==262 && mobileNetworkCode==7)
			{
				res = true;
			}
		} catch (Exception e) 
		{

		}
		
		return res;
	}
	
	/**
	 * Chooses the internal or external hotline by network. It uses the CMS value when present and
	 * otherwise the bundled string resource; getHotlineCost follows the same pattern.
	 */
	public String getHotlineNumber()
	{
		String res;
		
		boolean internal = isOwnDomesticNetwork();
		if (internal)
		{
			// Only null triggers the fallback; an empty CMS string is returned as it is.
			res = CMSResourceHelper.getInstance(mContext).GetCMSResource("hotlineInternalNumber");
			if (res==null)
			{
				res = mApplication.getApplicationContext().getResources().getString(R.string.DataProvider_HotlineInternalNumber);
			}
		}
		else
		{
			res = CMSResourceHelper.getInstance(mContext).GetCMSResource("hotlineExternalNumber");
			if (res==null)
			{
				res = mApplication.getApplicationContext().getResources().getString(R.string.DataProvider_HotlineExternalNumber);
			}
		}
		
		return res;
	}
	
	/**
	 * Gives a tel: URI for dialing. If both lookups were null the result would be "tel:null".
	 */
	public String getHotlineUri()
	{
		String res = "tel:" + getHotlineNumber();
		
		return res;
	}
	
	public String getHotlineCost()
	{
		String res;
		
		boolean internal = isOwnDomesticNetwork();
		if (internal)
		{
			res = CMSResourceHelper.getInstance(mContext).GetCMSResource("hotlineInternalCost");
			if (res==null)
			{
				res = mApplication.getApplicationContext().getResources().getString(R.string.DataProvider_HotlineInternalCost);
			}
		}
		else
		{
			res = CMSResourceHelper.getInstance(mContext).GetCMSResource("hotlineExternalCost");
			if (res==null)
			{
				res = mApplication.getApplicationContext().getResources().getString(R.string.DataProvider_HotlineExternalCost);
			}
		}
		return res;
	}
	
	public String GetCMSResource(String key)
	{
		return CMSResourceHelper.getInstance(mContext).GetCMSResource(key);		
	}

	public String GetCMSResource(String key, String fallback)
	{
		return CMSResourceHelper.getInstance(mContext).GetCMSResource(key, fallback);		
	}
	
	public boolean GetCMSResourceFlag(String key, boolean fallback)
	{
		return CMSResourceHelper.getInstance(mContext).GetCMSResourceFlag(key, fallback);		
	}
	
	public JSONObject GetCMSObject(String key)
	{
		return CMSResourceHelper.getInstance(mContext).GetCMSObject(key);		
	}

	/**
	 * Returns null, not an empty list, when the user is not logged in.
	 */
	public List<Cookie> GetCookies()
	{
		if(!LoginData.getInstance(mContext).isLoggedIn())
			return null;
		
		return PersistentCookieStore.getInstance(mContext).getCookies();
	}
	
	/**
	 * Runs the relogin on the calling thread, so it must run on a worker thread. Returns true only
	 * when the result code is 1.
	 */
	private boolean SyncAutoRelogin()
	{
		RequestResult requestResult = LoginRequestProvider.getInstance(mContext).doAutoRelogin();
		return requestResult.getWhat()==1;
	}
	
	/**
	 * Accepts 204 only with null content, and 200-205 only with non-null content. Examples: 200
	 * with "{}" passes, 200 with null fails, 204 with null passes, 206 always fails, and status 0
	 * always fails.
	 */
	private boolean HttpStatusCheck(HttpResult httpresult)
	{
		return (httpresult != null && httpresult.mStatusCode > 0 && 
			((httpresult.mStatusCode == 204 && httpresult.mContent == null) ||
			 (httpresult.mStatusCode >= 200 && httpresult.mStatusCode <= 205 && httpresult.mContent != null)));
	}
	
	public void ClearDownloadedDocs()
	{
		BillUtils.deleteAllPdfDocs(mApplication);
	}
	
	public void ClearCache()
	{
		mContentCache.ClearCache();
	}
	
	/**
	 * Formats the time with a pattern taken from resources and returns null when formatting fails;
	 * only the GET log line uses it.
	 */
	private String MakeTimeStamp(Context context, long timemillis)
	{
		String res = null;
		
		try
		{
	    	GregorianCalendar cal = new GregorianCalendar(Locale.getDefault());
	    	cal.setTimeInMillis(timemillis);
	    	SimpleDateFormat df = new SimpleDateFormat(context.getResources().getString(R.string.DataProvider_NormalTimeStampFormat));
	    	res = df.format(cal.getTime());
		}catch(Exception e)
		{
		}
		
		return res;
	}
	
	/**
	 * Sends the handler exactly one outcome message: -111 when there is no connection, -105 when
	 * cancelled or shut down, 1 with the body on success, -110 when no status was received, or -1
	 * with the body and status otherwise. Every path through the worker then also sends 1000.
	 */
	private void GetBox7DataWithoutLogin(final Context context, final String url, final Handler donehandler)
	{			
		// load from web
		if(!SysUtils.isConnectionAvailable(mApplication))
		{
			// On this early path there is no progress view, no worker thread and no 1000 message.
			SendMessage(donehandler, -111, null, 0);
		}
		else
		{
			// The listener is shared between the progress view and the request, so cancelling the
			// view can abort the GET.
			final BaseCancelListener cancellistener = new BaseCancelListener(context);
			
			ShowProgress(context, R.string.DataProvider_Progress_Title, R.string.DataProvider_Progress_Text, cancellistener);
			
			new Thread(new Runnable() 		
			{
				public void run()
				{
				    HttpResult httpresult = new HttpResult();

				    try
				    {
				      	// An aborted GET returns normally with status 0, so the cancel check below
				      	// catches it before HttpStatusCheck does.
				      	httpresult = HttpGetRequest(url, HttpRequestType.BOX7READ, cancellistener);
				      
				      	// dont throw an exception if canceled
				      	if(cancellistener.isCanceled() || mShutdown)
				      	{
				      		// Returning inside try still runs finally, so 1000 follows the -105.
				      		SendMessage(donehandler, -105, null, 0);
				      		
				      		return;
				      	}
				      
				      	// A rejected status is thrown on purpose so the catch block below does the
				      	// error reporting.
				      	if(HttpStatusCheck(httpresult))
				      	{		      		
				        	SendMessage(donehandler, 1, httpresult.mContent, httpresult.mStatusCode);
				      	}
				      	else
				      	{
				      		throw new IOException();
				      	}
				    }
				    catch(Exception e)
				    {
				    	// Connectivity is checked again, so a request that failed because the
				    	// connection dropped reports -111 rather than -110 or -1.
				    	if(! SysUtils.isConnectionAvailable(mApplication))
				    	{
				    		SendMessage(donehandler, -111, null, 0);
				    	}
				    	else
				    	{
				    		// A status of 0 means the exception came before any response, for
				    		// example a timeout, and httpresult is still the fresh object.
				    		if(httpresult.mStatusCode == 0)
				    		{
				    			SendMessage(donehandler, -110, null, 0);
				    		}
				    		else
				    			SendMessage(donehandler, -1, httpresult.mContent, httpresult.mStatusCode, httpresult.mContent);
				    	}
				    }
				    finally
				    {
				    	// Runs last on every worker path, so 1000 always arrives after the outcome
				    	// message.
				    	HideProgress(context);
				    	SendMessage(donehandler, 1000, null, 0);
				    }
				}
			}).start();
		}
	} 
	
	/**
	 * Works like GetBox7DataWithoutLogin with a BOX7WRITE POST. A 301 or 302 response is reported
	 * as -1 with the Location header as extradata, which internalMLAVPostDoneHandler uses to post
	 * again.
	 */
	private void PostBox7DataWithoutLogin(final Context context, final String url, final String postdata, final Handler donehandler)
	{			
		// load from web
		if(!SysUtils.isConnectionAvailable(mApplication))
		{
			SendMessage(donehandler, -111, null, 0);
		}
		else
		{
			final BaseCancelListener cancellistener = new BaseCancelListener(context);
			
			// The progress view is given null rather than cancellistener; the request itself still
			// uses cancellistener.
			ShowProgress(context, R.string.DataProvider_Progress_Title, R.string.DataProvider_Progress_TextWrite, null);
			
			new Thread(new Runnable() 		
			{
				public void run()
				{
				    HttpResult httpresult = new HttpResult();

				    try
				    {
				      	httpresult = HttpPostRequest(url, postdata, HttpRequestType.BOX7WRITE, cancellistener);
				      
				      	// dont throw an exception if canceled
				      	if(cancellistener.isCanceled() || mShutdown)
				      	{
				      		SendMessage(donehandler, -105, null, 0);
				      		
				      		return;
				      	}
				      
				      	if(HttpStatusCheck(httpresult))
				      	{		      		
				      		SendMessage(donehandler, 1, httpresult.mContent, httpresult.mStatusCode);
				      	}
				      	else
				      	{
				      		throw new IOException();
				      	}
				    }
				    catch(Exception e)
				    {
				    	if(! SysUtils.isConnectionAvailable(mApplication))
				    	{
				    		SendMessage(donehandler, -111, null, 0);
				    	}
				    	else
				    	{
				    		if(httpresult.mStatusCode == 0)
				    		{
				    			SendMessage(donehandler, -110, null, 0);
				    		}
				    		else if(httpresult.mStatusCode == 301 || httpresult.mStatusCode == 302)
				    		{
				    			// pass the redirect location as extra data
				    			SendMessage(donehandler, -1, httpresult.mContent, httpresult.mStatusCode, httpresult.mLocation);
				    		}
				    		else
				    			SendMessage(donehandler, -1, httpresult.mContent, httpresult.mStatusCode, httpresult.mContent);
				    	}
				    }
				    finally
				    {
				    	HideProgress(context);
				    	SendMessage(donehandler, 1000, null, 0);
				    }
				}
			}).start();
		}
	} 
	
	/**
	 * Removes only the customer-data entry from the cache; other cached responses stay.
	 */
	public void DropCustomerData()
	{
		mContentCache.RemoveCachedData(RequestUrls.getCUSTOMER_DATA_CACHEID());
	}
	
	/**
	 * Returns a quoted JSON string, so the body holds "Y" or "N" and not a boolean.
	 */
	private String MakeGCMEnabledStr(boolean enabled)
	{
		return enabled ? "\"Y\"" : "\"N\"";
	}
	
	/**
	 * Silently posts the current invoice-notification setting with the stored registration ID. It
	 * first runs an auto-relogin and stops if that fails. It sends no handler messages and ignores
	 * the POST result and any errors.
	 */
	private void GCMUpdateSettings(final Context context)
	{
		SetGCMError(false, false);
		
		// load from web
		if(SysUtils.isConnectionAvailable(mApplication))
		{
			new Thread(new Runnable() 		
			{
				public void run()
				{
					// An empty or null registration ID means nothing is sent.
					String regid = GCMRegistrar.getRegistrationId(context);
					
					if(regid != null && regid.length() != 0)
					{
						// do an auto-login
						if(!SyncAutoRelogin())
							return;
						
						// The JSON is built by string concatenation, so regid and the language
						// code go in without escaping. Example:
						// {"deviceId":"abc","locale":"de","notifyInvoice":"Y"}.
						String postdata = "{\"deviceId\":\"" + regid + "\"";
					    postdata += ",\"locale\":\"" + Locale.getDefault().getLanguage() + "\"";

					    // currently only notify Invoice, so we do not have to
					    // read other settings
					    postdata += ",\"notifyInvoice\":" + MakeGCMEnabledStr(IsGCMEnabled(1));

					    postdata += "}";
						
						// POST it to the server
						try
						{
							// No cancel listener is given, so only ClearAllRequests can abort this
							// POST.
							HttpPostRequest(RequestUrls.getGCM_CONFIGURE_URL(), postdata, HttpRequestType.BOX7WRITE, null);
						} catch (Exception e)
						{
						}
					}
				}
			}).start();
		}
	}
	
	
	/**
	 * Registers with GCM if needed, posts the chosen setting to the server, stores it locally, and
	 * when the last setting is turned off deletes the server entry and unregisters. Outcome codes:
	 * -111 no connection, -3 device check failed, -2 registration failed or no ID, -4 error
	 * flagged with no account, -105 cancelled, -110 no status, -1 HTTP error, 1 success. No 1000
	 * message is sent.
	 */
	private void GCMConfigure(final Context context, final int gcmtype, final boolean enable, final boolean silent, 
			final Handler donehandler)
	{
		SetGCMError(false, false);
		
		// Returning here sends no other message and shows no dialog.
		if(!SysUtils.isConnectionAvailable(mApplication))
		{
			SendMessage(donehandler, -111, null, 0);
      		
      		return;
		}
		
		final BaseCancelListener cancellistener = new BaseCancelListener(context);
		
	    // only show a prog dialog if "not silently"
		final ProgressDialog progDialog = !silent ? SafeProgressDialog(context, 
				R.string.DataProvider_Progress_Title, R.string.DataProvider_Progress_GCM, true, cancellistener) : null;
		
		// Everything below runs on the worker thread, because registration waiting, relogin and
		// the HTTP calls all block.
		new Thread(new Runnable() 		
		{
			public void run()
			{
				// register gcm, wait until the registration is done
				if(!GCMRegistrar.isRegistered(context))
				{
					try
					{
						try 
						{			
							// A failure here returns before register is called; the finally below
							// still dismisses the dialog.
							GCMRegistrar.checkDevice(context);		
						} 
						catch(Exception e)	
						{
							SendMessage(donehandler, -3, null, 0);
							L.i("Registration requestFailed: " + e.getMessage());
							return;
						}
						
					    // register only starts the process; the loop below waits for isRegistered,
					    // or for mGCMError to be set through SetGCMError.
					    GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
						
						// wait until the registration request was done (6s)
						int c  = 6;
					    // Polls at most 6 times with a 1-second sleep, so it gives up after about
					    // 6 seconds. If it times out without an error flag it goes on, and the
					    // empty-ID check below then reports -2.
					    while(!GCMRegistrar.isRegistered(context) && !mGCMError && c > 0)
					    {
					    	if(cancellistener.isCanceled() || mShutdown)
					    	{
					    		SendMessage(donehandler, -105, null, 0);
					      		
					      		return;
					    	}
					    	
					    	c--;
					    	
					    	// 1 second
					    	Thread.sleep(1000);
					    }
					    
					    if(cancellistener.isCanceled() || mShutdown)
						{
							SendMessage(donehandler, -105, null, 0);
				      		
				      		return;
						}
					    
					    // mGCMNoAccount only matters when mGCMError is set; it picks -4 over -2.
					    if(mGCMError)
					    {
					    	if(mGCMNoAccount)
					    		SendMessage(donehandler, -4, null, 0);
					    	else
					    		SendMessage(donehandler, -2, null, 0);
					    	
					    	return;
					    }
					}
					catch(Exception e)
					{
						SendMessage(donehandler, -2, null, 0);
						L.i("Registration requestFailed: " + e.getMessage());
						return;
					}
					finally
					{
						// Dismisses the dialog as soon as the registration phase ends, even on
						// success, so the server POST below runs with no dialog showing.
						SafeDismiss(progDialog);
					}
				}
				
				//now the app is registered and ready to send the message to b7
				String regid = GCMRegistrar.getRegistrationId(context);
				// A null or empty registration ID ends the call with -2.
				if(regid != null && regid.length() != 0)
				{
					// Only gcmtype 1 adds a field and sets the key. For any other type the body
					// carries only deviceId and locale and flagname stays empty.
					String flagname = "";
					
					String postdata = "{\"deviceId\":\"" + regid + "\"";
				    postdata += ",\"locale\":\"" + Locale.getDefault().getLanguage() + "\"";

					switch(gcmtype)
					{
						case 1: 
							
							postdata += ",\"notifyInvoice\":" + MakeGCMEnabledStr(enable);
							flagname = "FIELD310";
						      
							break;
	
						default: break;
					}
					
					postdata += "}";
					
					HttpResult httpresult = new HttpResult();
					
					// A failed relogin throws before the POST, leaving the status at 0, so it is
					// reported as -110.
					try
					{
						// do an auto-login if neccessary
					    if(!SyncAutoRelogin())
					    	throw new IOException();
				      	
						// POST it to the server
						httpresult = HttpPostRequest(RequestUrls.getGCM_CONFIGURE_URL(), postdata, HttpRequestType.BOX7WRITE, cancellistener);
					      
					    // dont throw an exception if canceled
						if(cancellistener.isCanceled() || mShutdown)
						{
							SendMessage(donehandler, -105, null, 0);
				      		
				      		return;
						}
						
						// store the setting
						if(enable)
							PutPersistentString(flagname, "enabled", false, true);
						else
						    RemovePersistentString(flagname);
						
						// The local flag is written before HttpStatusCheck runs, so it reflects
						// the requested value whatever status the POST returned. Unregistering
						// happens only when the setting was turned off and FIELD310 is now absent.
						if(!enable && !HasPersistentString("FIELD310"))
						{
							// UNREGISTER request if no gcm setttings shall be sent
							final String url = RequestUrls.getGCM_CONFIGURE_URL() + "/" + regid;
							
							// The DELETE result is not checked; the final status check uses only
							// the earlier POST result.
							HttpDeleteRequest(url, HttpRequestType.BOX7DELETE, cancellistener);
	
							GCMRegistrar.unregister(context);
							
							//wait until unregstration was done (6s)
							int c = 6;
							// Same bounded wait as registration: at most 6 polls of 1 second while
							// the device still reports as registered.
							while(GCMRegistrar.isRegistered(context) && !mGCMError && c > 0)
						    {
								if(cancellistener.isCanceled() || mShutdown)
								{
									SendMessage(donehandler, -105, null, 0);
						      		
						      		return;
								}
								
						    	c--;
						    	
						    	// 1 second
						    	Thread.sleep(1000);
						    }
						}

					    if(cancellistener.isCanceled() || mShutdown)
						{
							SendMessage(donehandler, -105, null, 0);
				      		
				      		return;
						}
					    
						// Success is reported as 1 with the POST body; a rejected status is thrown
						// into the catch block below.
						if(HttpStatusCheck(httpresult))
						{		      		
							SendMessage(donehandler, 1, httpresult.mContent, httpresult.mStatusCode);
						}
						else
						{
							throw new IOException();
						}
					  }
					  catch(Exception e)
					  {
						  if(!SysUtils.isConnectionAvailable(mApplication))
						  {
							  SendMessage(donehandler, -111, null, 0);
				    	  }
						  else
				    	  {
				    		  // Unlike the BOX7 helpers, -1 here carries no extradata.
				    		  if(httpresult.mStatusCode == 0)
				    		  {
				    			  SendMessage(donehandler, -110, null, 0);
				    		  }
				    		  else
				    			  SendMessage(donehandler, -1, httpresult.mContent, httpresult.mStatusCode);
				    	  }
					  }
					  finally
					  {
						  SafeDismiss(progDialog);
					  }
				}
				else
				{
					// The dialog was already dismissed if registration ran above; dismissing it
					// again is harmless because the handler checks isShowing.
					SendMessage(donehandler, -2, null, 0);
					L.i("getRegistration requestFailed: No ID");
					
					SafeDismiss(progDialog);
				}
			}
		}).start();
	}
	
	/**
	 * Public entry point that hands straight to GCMConfigure.
	 */
	public void EnableGCM(final Context context, final int gcmtype, final boolean enable, final boolean silent, final Handler donehandler)
	{
		GCMConfigure(context, gcmtype, enable, silent, donehandler);
	}
	
	private void ResetGCMSettings()
	{
		RemovePersistentString("FIELD310");
	}
	
	/**
	 * If the device is not registered, the stored invoice flag is cleared instead of being sent.
	 */
	public void UpdateGCMSilent(final Context context)
	{
		if(GCMRegistrar.isRegistered(context))
		{
			GCMUpdateSettings(context);
		}
		else
			ResetGCMSettings();
	}
	
	/**
	 * Only type 1 is known; every other type returns false.
	 */
	public boolean IsGCMEnabled(int gcmtype)
	{
		boolean res = false;
		
		switch(gcmtype)
		{
			case 1: 
				
				res = HasPersistentString("FIELD310");
			      
				break;
				
			default: break;
		}
		
		return res;
	}
	
	/**
	 * The registration polling loops in GCMConfigure read these values from their worker thread,
	 * so they are volatile.
	 */
	public void SetGCMError(boolean error, boolean noaccount)
	{
		mGCMError = error;
		mGCMNoAccount = noaccount;
	}
	
	public void SetDontAskBillGCM()
	{
		PutPersistentString("FIELD300", "DONTASK", false, true);
	}
	
	/**
	 * True until SetDontAskBillGCM stores its key; nothing here removes that key again.
	 */
	public boolean AskBillGCM()
	{
		return !HasPersistentString("FIELD300");
	}
	
	/**
	 * Returns whether the first network whose type name is "WIFI" (ignoring case) is connected,
	 * and false if there is none.
	 */
	private  boolean isWifiConnected()
	{
		boolean res = false;
		
		ConnectivityManager connManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = connManager.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) 
        {
        	// The loop stops at the first match, so a second Wi-Fi entry is never looked at.
        	if(ni.getTypeName().equalsIgnoreCase("WIFI"))
        	{
        		res = ni.isConnected();
        		
        		break;
        	}
        }
        
        return res;
	}
	
	/**
	 * Normalizes a phone number for a URL. Example: "+12 345/678" becomes "0012 345/678", then
	 * "0012 345678", then "0012345678", which URL-encoding leaves unchanged. Null or empty input,
	 * or any exception, gives "".
	 */
	private static String encodeMsisdn(String msisdn)
	{
		if(StringUtils.isNotEmpty(msisdn))
		{
			String res = msisdn;
			try
			{
				// Replacing the plus sign first means an international prefix never reaches
				// URLEncoder as "%2B".
				res = res.replace("+", "00");
	
				res = res.replace("/", "");
				res = res.replace(" ", "");
	
				return URLEncoder.encode(res, "UTF-8");
				
			} catch (Exception e) 
			{
	
			}
		}
		
		return "";
	}
	
	public void GetAccountInfo(final Context context, final Handler doneHandler)
	{
		GetAccountInfo(context, null, doneHandler);
	}
	
	/**
	 * Chooses one of four account URLs: the BOX7 variants on Wi-Fi, the others otherwise, and the
	 * MSISDN variants when a number is given. It then runs the GET without login.
	 */
	public void GetAccountInfo(final Context context, String msisdn, final Handler donehandler)
	{
		String url;
		// StringUtils.isEmpty takes the no-number path for null, which is what the two-argument
		// overload passes.
		if(StringUtils.isEmpty(msisdn))
		{
			if(isWifiConnected())
				url = RequestUrls.getACCOUNT_SERVICE_BOX7_URL();
			else
				url = RequestUrls.getACCOUNT_SERVICE_URL();
		}
		else
		{
			// The "<param>" placeholder in the URL template is replaced with the encoded number;
			// an unencodable number leaves it empty.
			if(isWifiConnected())
				url = RequestUrls.getACCOUNT_SERVICE_MSISDN_BOX7_URL();
			else
				url = RequestUrls.getACCOUNT_SERVICE_MSISDN_URL();
			
			// MSISDN
			url = url.replace("<param>", encodeMsisdn(msisdn));
		}
		
		// load the data
		GetBox7DataWithoutLogin(context, url, donehandler);
	}
	
	public void PostAccountInfo(final Context context, String postdata, final Handler donehandler)
	{
		PostAccountInfo(context, null, postdata, donehandler);
	}
	
	/**
	 * Same URL choice as GetAccountInfo, but the handler is wrapped so that a 301 or 302 answer is
	 * posted again to its Location before the caller hears anything.
	 */
	public void PostAccountInfo(final Context context, String msisdn, String postdata, final Handler donehandler)
	{
		String url;
		if(StringUtils.isEmpty(msisdn))
		{
			if(isWifiConnected())
				url = RequestUrls.getACCOUNT_SERVICE_BOX7_URL();
			else
				url = RequestUrls.getACCOUNT_SERVICE_URL();
		}
		else
		{
			if(isWifiConnected())
				url = RequestUrls.getACCOUNT_SERVICE_MSISDN_BOX7_URL();
			else
				url = RequestUrls.getACCOUNT_SERVICE_MSISDN_URL();

			// MSISDN
			url = url.replace("<param>", encodeMsisdn(msisdn));
		}
		
		// A new wrapper is made for each call, so its redirected flag applies only to this one
		// post.
		PostBox7DataWithoutLogin(context, url, postdata, new internalMLAVPostDoneHandler(context, postdata, donehandler));
	}
	
	/**
	 * Always uses the BOX7 URLs, whatever the network, and passes the caller's handler through
	 * directly, so a redirect comes back to the caller as -1 with the location in extradata.
	 */
	public void PostAccountInfoToBox7(final Context context, String msisdn, String postdata, final Handler donehandler)
	{
		String url;
		if(StringUtils.isEmpty(msisdn))
		{
			url = RequestUrls.getACCOUNT_SERVICE_BOX7_URL();
		}
		else
		{
			url = RequestUrls.getACCOUNT_SERVICE_MSISDN_BOX7_URL();

			// MSISDN
			url = url.replace("<param>", encodeMsisdn(msisdn));
		}
		
		PostBox7DataWithoutLogin(context, url, postdata, donehandler);
	}
	
	/**
	 * Sits between the first POST and the caller. A redirect status triggers one new POST that
	 * reports straight to the caller. Every other message is forwarded unchanged, except the first
	 * post's 1000 after a redirect, so the caller gets a single 1000.
	 */
	private class internalMLAVPostDoneHandler extends Handler
	{
		private Context context;
		private String postData;
		private Handler doneHandler;
		/**
		 * Set on redirect so the first post's own 1000, which comes after its -1/301 message, is
		 * dropped.
		 */
		private boolean redirected = false;

		public internalMLAVPostDoneHandler(Context context, String postData, Handler doneHandler) 
		{
			this.context = context;
			this.postData = postData;
			this.doneHandler = doneHandler;
		}
		
		@Override
		public void handleMessage(Message message)
		{
			int statusCode = 0;
			String data = null;
			String extraData = null;
			
			Bundle bundle = message.getData();
		  	if(bundle != null)
		  	{
		  		statusCode = bundle.getInt("statusCode");
		  		data = bundle.getString("data");
		  		extraData = bundle.getString("extradata");
		  	}
		  	
		  	// The choice uses the HTTP status from the Bundle, not message.what. For example, the
		  	// -1 message with status 301 leads to a new POST, while the following 1000 message has
		  	// status 0 and goes to default.
		  	switch(statusCode)
		  	{
		  		case 301: 		// passthrough
		  		case 302:
		  			
		  			// RE-POST!
		  			redirected = true;
		  			// The new POST's messages go to doneHandler directly, so a second redirect is
		  			// passed to the caller rather than followed again.
		  			PostBox7DataWithoutLogin(context, extraData, postData, doneHandler);
		  			
		  			break;
		  			
		  		// Forwards what, data, status and extradata unchanged through SendMessage on the
		  		// caller's handler.
		  		default:
		  			
		  			// send it to the real caller
		  			if(!(redirected && message.what == 1000))
		  				SendMessage(doneHandler, message.what, data, statusCode, extraData);
			  		
		  			break;
		  	}

	      	super.handleMessage(message);
		}
	};
	
	/**
	 * Removes both stored keys together.
	 */
	public void DropTopupData()
	{
		RemovePersistentString("FIELD1200");
		RemovePersistentString("FIELD1201");
	}
	
	/**
	 * Stored through DataStorage's user-scoped boolean calls, unlike the other flags, which use
	 * the plain persistent calls.
	 */
	public void PutMigratedThatUserHasBeenAskedForEMailCompletion(boolean value)
	{
		DataStorage.getInstance(mApplication).PutPersistentUserBoolean("FIELD3000", value);
	}
	
	public boolean HasMigratedUserBeenAskedForEmailCompletion()
	{
		return DataStorage.getInstance(mApplication).GetPersistentUserBoolean("FIELD3000");
	}

	//
	//
	// persistent storage helpers
	//
	//
	private boolean HasPersistentString(String key)
	{
		return DataStorage.getInstance(mApplication).HasPersistentString(key);
	}
	
	private void RemovePersistentString(String key)
	{
		DataStorage.getInstance(mApplication).RemovePersistentString(key);
	}
	
	private String GetPersistentString(String key)
	{
		return DataStorage.getInstance(mApplication).GetPersistentString(key);
	}
	
	private long GetPersistentLong(String key)
	{
		return DataStorage.getInstance(mApplication).GetPersistentLong(key);
	}
	
	private int GetPersistentInteger(String key)
	{
		return DataStorage.getInstance(mApplication).GetPersistentInteger(key);
	}
		
	private void PutPersistentString(String key, String value, boolean compress, boolean encrypt)
	{
		DataStorage.getInstance(mApplication).PutPersistentString(key, value, compress, encrypt);
	}
	
	private void PutPersistentLong(String key, long value)
	{
		DataStorage.getInstance(mApplication).PutPersistentLong(key, value);
	}

	private void PutPersistentInteger(String key, int value)
	{
		DataStorage.getInstance(mApplication).PutPersistentInteger(key, value);
	}

	/**
	 * Deletes the key through DataStorage.RemovePersistentString, the same call
	 * RemovePersistentString uses.
	 */
	private void RemovePersistentLong(String key)
	{
		DataStorage.getInstance(mApplication).RemovePersistentString(key);
	}
	
	/**
	 * Checks only that the key exists, whatever its stored type.
	 */
	private boolean HasPersistentLong(String key)
	{
		return DataStorage.getInstance(mApplication).HasPersistentKey(key);
	}

	/**
	 * Allows the next failing CheckLogin to start the login screen again.
	 */
	public void ResetTimedAutoLogout()
	{
		// reenable autologout possibility
		mTimedAutoLogoutTriggered = false;
	}
	
	/**
	 * Returns true when the session may go on. Otherwise it finishes the given activity, returns
	 * false, and starts the login screen only for the first failing check since the last
	 * ResetTimedAutoLogout.
	 */
	public boolean CheckLogin(Activity activity)
	{
		boolean res = true;
		
		LoginData loginData = LoginData.getInstance(mContext);
	    // The && binds first, so this reads: not logged in, OR (expired AND no saved password).
	    // Example: logged in, expired, with a saved password returns true.
	    if(!loginData.isLoggedIn() || loginData.isLoginExpired() && !loginData.hasSaveLoginPassword())
	    {
	    	// force actual relogin, no stored password
			// exactly one logout request for all current activities
			if(!mTimedAutoLogoutTriggered)
			{
				// notify all screens that timed-logout has been triggered
			  	mTimedAutoLogoutTriggered = true;
			  	
			  	// force relogin if logged out
			  	Intent intent = new Intent(activity, LoginActivity.class);
			  	// The extra tells LoginActivity that it was opened by this forced logout.
			  	intent.putExtra("telefonica.de.blau_APP_TIMED_AUTO_LOGOUT_ACTION", true);
			  	// Reorder-to-front brings an existing login activity forward instead of stacking a
			  	// new one.
			  	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			  	
			  	activity.startActivity(intent);
			}
			
			// stop further activity
			activity.finish();
			
			// Every failing caller finishes its activity, even when another caller already opened
			// the login screen.
			res = false;
		}
		
		return res;
	}
	
	/**
	 * The context must be an Activity, because the cast throws otherwise. The dialog is skipped
	 * when the activity is finishing, and its OK button only closes it; MsgConnectionFailed works
	 * the same way with a different message.
	 */
	public void MsgNoConnection(Context context)
	{
		if(!((Activity)context).isFinishing()) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(context.getResources().getString(R.string.DataProvider_MsgNoConnection))
			.setTitle(context.getResources().getString(R.string.DataProvider_MsgNoConnectionTitle))
			.setCancelable(false)
			.setPositiveButton(context.getResources().getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	public void MsgConnectionFailed(Context context)
	{
		if(!((Activity)context).isFinishing()) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(context.getResources().getString(R.string.DataProvider_MsgConnectionFailed))
			.setTitle(context.getResources().getString(R.string.DataProvider_MsgNoConnectionTitle))
			.setCancelable(false)
			.setPositiveButton(context.getResources().getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	/**
	 * Shows a maintenance alert whose title and text come from CMS, with string-resource
	 * fallbacks. The text depends on which timestamps the JSON content holds. OK finishes the
	 * activity only when finish is true.
	 */
	public void MsgMaintenance(final Activity activity, final boolean finish, final String content)
	{	
		if(!activity.isFinishing()) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			String alertTitle = CMSResourceHelper.getInstance(mContext).GetCMSResource("box7MaintenanceTitle");
			if (alertTitle==null)
			{
				alertTitle = activity.getResources().getString(R.string.DataProvider_ServiceMaintenanceTitle);
			}
			
			String alertText = null;
			
			// A null content uses the generic CMS message. Non-null content that does not parse
			// leaves the text null, so the resource fallback below is used.
			if (content != null)
			{
				JSONObject jObject = JSONUtils.newJSONObjectDef(content);
				
				if (jObject != null)
				{
					final String startDate = JSONUtils.getJSONFormattedDateDef(jObject, "startedAt", activity.getResources().getString(R.string.Generic_DateTimeFormat));
					final String dateCompleted = JSONUtils.getJSONFormattedDateDef(jObject, "plannedCompletedAt", activity.getResources().getString(R.string.Generic_DayMonthFormat));
					final String timeCompleted = JSONUtils.getJSONFormattedDateDef(jObject, "plannedCompletedAt", activity.getResources().getString(R.string.Generic_TimeFormat));
					
					// With no start time the generic message is used, even when a planned
					// completion time is present.
					if (null != startDate)
					{
						if (null != dateCompleted && null != timeCompleted)
						{
							alertText = CMSResourceHelper.getInstance(mContext).GetCMSResource("box7MaintenanceMessageWithTimestamp");
							if (null != alertText)
							{
								// The completion date and time are both formatted from the same
								// "plannedCompletedAt" value with two different patterns.
								alertText = alertText.replace("{DATE}", dateCompleted);
								alertText = alertText.replace("{TIME}", timeCompleted);
							}
						}
						// start time known, but no planned completion:
						else
						{
							alertText = CMSResourceHelper.getInstance(mContext).GetCMSResource("box7MaintenanceMessageWithStarttime");
						}
					}
					// generic message without further information:
					else
					{
						alertText = CMSResourceHelper.getInstance(mContext).GetCMSResource("box7MaintenanceMessage");
					}
				}
			}
			else
			{
				alertText = CMSResourceHelper.getInstance(mContext).GetCMSResource("box7MaintenanceMessage");
			}
			
			// Covers any CMS key that is missing and unparsable content.
			if (null == alertText)
			{
				alertText = activity.getResources().getString(R.string.DataProvider_ServiceMaintenance_Fallback);
			}
			
			builder.setMessage(alertText)
			.setTitle(alertTitle)
			.setCancelable(false)
			.setPositiveButton(activity.getResources().getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					if(finish)
						activity.finish();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	/**
	 * Static, so it can be used without the singleton; like MsgMaintenance, OK finishes the
	 * activity only when finish is true.
	 */
	public static void MsgNoTelephony(final Activity activity, final boolean finish)
	{	
		if(!activity.isFinishing()) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getResources().getString(R.string.DataProvider_FeatureCallPhoneNotSupported))
			.setTitle(activity.getResources().getString(R.string.DataProvider_FeatureCallPhoneNotSupportedTitle))
			.setCancelable(false)
			.setPositiveButton(activity.getResources().getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					if(finish)
						activity.finish();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	
	/**
	 * Result of one blocking request. The values left in it after a failure tell workers which
	 * error code to send.
	 */
	private class HttpResult
	{
		/**
		 * Stays 0 until a response status is read, so 0 marks a request that got no response and
		 * is reported as -110.
		 */
		int mStatusCode = 0;
		int mExtraCode = 0;
		String mContent = null;
		/**
		 * Filled in only by HttpPostRequest from the LOCATION header; it is null for GET and
		 * DELETE.
		 */
		String mLocation = null;
	}
}

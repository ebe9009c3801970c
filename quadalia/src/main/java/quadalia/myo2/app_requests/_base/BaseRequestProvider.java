/*
 * Sends GET, POST, PUT, DELETE, multipart and file-download requests through three shared
 * HttpClient instances, and turns each outcome into a RequestResult holding a status code, the
 * body text or a saved file path, and a numeric "what" code for failures. Every request method
 * follows one path: complete the URL with EnsureFullUrl, register the request with AddRequest, add
 * headers chosen by RequestType, execute, read the body with GetHttpContent, map any exception
 * through DefaultExceptionHandling, and unregister in a finally block with RemoveRequest. The
 * registry lets AbortRequests and AbortAllRequests cancel running requests from another thread,
 * grouped by the Context each request was started with. All state is static, so a constructor must
 * run before any request method, and every new instance replaces the clients, user agent and
 * request list for all callers.
 */
package quadalia.myo2.app_requests._base;

import android.annotation.SuppressLint;
import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_utils.BillUtils;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpHeaders;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpPut;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

public class BaseRequestProvider
{
    /**
     * Header name under which mBox7ClientId is sent for every BOX7* request type except
     * BOX7DOWNLOAD_PDF's sibling DOWNLOAD_PDF, which gets no client id.
     */
    public static final String BOX7_CLIENT_ID = "X-Box7-ClientId";
    /**
     * Fallback for the service version header when a caller passes null or an empty string.
     */
    private static final String APP_SERVICE_VERSION = "2";

    /**
     * Static registry of running requests, created in the constructor as a synchronized list.
     * Loops always walk a copy, so adds and removes from other request threads cannot disturb the
     * iteration. It is null until the first instance is built.
     */
    private static List<RequestHolder> mRequestList = null;

    /**
     * Sent as User-Agent on every request; rebuilt by the constructor and by UpdateUserAgent.
     */
    private static String mUserAgent = null;
    private static String mBox7ClientId = null;
    /**
     * Application context rather than the caller's, used for resources, the download folder and as
     * the owner of requests registered without a context.
     */
    private static Context mContext = null;
    /**
     * Set while AbortAllRequests runs and cleared when its worker thread finishes.
     */
    private static boolean mShutdown = false;


    /**
     * Executes GET, POST, PUT, DELETE, multipart and BOX7DOWNLOAD_PDF requests; mCMSHttpClient
     * serves only GetCMSRequest, and mHttpClient only downloads of any other type.
     */
    protected static HttpClient mBox7HttpClient = null;
    private static HttpClient mCMSHttpClient = null;
    protected static HttpClient mHttpClient = null;


    /**
     * Chooses the header set in AddHeaders and, for downloads, which client runs the request. READ
     * and DELETE fall to the default branch and carry only the four common headers.
     */
    protected enum RequestType
    {
        READ,
        WRITE,
        DELETE,
        CMSREAD,
        BOX7READ,
        BOX7WRITE,
        BOX7DELETE,
        BOX7DOWNLOAD_PDF,
        DOWNLOAD_PDF,
        BOX7MULTIPART
    }


    /**
     * Because all fields are static, building a second instance swaps in a new empty request list;
     * requests started before that are no longer tracked and cannot be aborted through the abort
     * methods.
     */
    public BaseRequestProvider(Context context)
    {
        mContext = context.getApplicationContext();

        mUserAgent = "MyBlauApp_Android_" + SysUtils.GetLongAppVersion(mContext);
        mBox7ClientId = "b2c-apps";

        mBox7HttpClient = BaseClientProvider.getInstance(mContext).getBox7Client();
        mCMSHttpClient = BaseClientProvider.getInstance(mContext).getCMSClient();
        mHttpClient = BaseClientProvider.getInstance(mContext).getHttpClient();

        // Synchronized so single add and remove calls from concurrent request threads are atomic;
        // iteration still needs a copy, which every loop here makes.
        mRequestList = Collections.synchronizedList(new ArrayList<RequestHolder>());
    }


	/**
	 * Recomputes the User-Agent from the current app version without rebuilding the clients or the
	 * request list.
	 */
	public void UpdateUserAgent()
	{
		mUserAgent = "MyBlauApp_Android_" + SysUtils.GetLongAppVersion(mContext);
	}



    /**
     * Pairs a request with the Context it was started for, so AbortRequests can find every request
     * belonging to one context. Its mContext field hides the outer static field of the same name.
     */
    private class RequestHolder
    {
        private Context mContext = null;
        private HttpRequestBase mRequest = null;

        
        public RequestHolder(Context context, HttpRequestBase request)
        {
            mContext = context;
            mRequest = request;
        }


        public Context getContext()
        {
            return mContext;
        }

        
        public HttpRequestBase getRequest()
        {
            return mRequest;
        }
    }


    /**
     * A null context falls back to the application context, so such requests are only reached by
     * AbortAllRequests or by AbortRequests called with the application context.
     */
    protected void AddRequest(Context context, HttpRequestBase request)
    {
        if (context == null)
        {
            mRequestList.add(new RequestHolder(mContext, request));
        }
        else
        {
            mRequestList.add(new RequestHolder(context, request));
        }
    }


    /**
     * Matches by object identity, resets the request so it can release its connection, and removes
     * only the first match. Iterating a copy avoids a ConcurrentModificationException when
     * removing inside the loop. Every request method calls this from its finally block.
     */
    protected void RemoveRequest(HttpRequestBase request)
    {
        for (RequestHolder requestholder : new ArrayList<RequestHolder>(mRequestList))
        {
            if (requestholder.getRequest() == request)
            {
                requestholder.getRequest().reset();

                mRequestList.remove(requestholder);
                break;
            }
        }
    }


    /**
     * Aborts, on a new thread, every registered request whose context is the same object as the
     * one given; a null context does nothing. Entries are not removed here: the aborted request
     * makes execute or the read fail, and that method's finally block removes its own entry.
     */
    public void AbortRequests(Context context)
    {
        final Context searchcontext = context;

        if (context != null)
        {
            Thread thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Any exception ends the loop quietly, so requests after the failing one are
                    // not aborted.
                    try
                    {
                        for (RequestHolder requestholder : new ArrayList<RequestHolder>(mRequestList))
                        {
                            if (requestholder.getContext() == searchcontext)
                            {
                                requestholder.getRequest().abort();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        return;
                    }
                }
            });
            thread.start();
        }
    }


    /**
     * Aborts every registered request on a new thread and removes each entry directly, so the list
     * is empty afterwards except for requests added while the loop runs.
     */
    public void AbortAllRequests()
    {
        mShutdown = true;

        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    for (RequestHolder requestholder : new ArrayList<RequestHolder>(mRequestList))
                    {
                        requestholder.getRequest().abort();
                        // Removing during the loop is fine because the loop walks a copy, not
                        // mRequestList itself.
                        mRequestList.remove(requestholder);
                    }
                }
                catch (Exception e)
                {
                    return;
                }
                finally
                {
                    // Runs on every exit from the worker, so mShutdown is true only while the
                    // abort loop is running.
                    mShutdown = false;
                }
            }
        });
        thread.start();
    }


    /**
     * Formats the time with the pattern from the DataProvider_NormalTimeStampFormat string
     * resource, in the default locale. Any failure, such as a missing resource or a bad pattern,
     * yields null, which the log lines then print as "null".
     */
    protected String MakeTimeStamp(Context context, long timemillis)
    {
        String res = null;

        try
        {
            GregorianCalendar cal = new GregorianCalendar(Locale.getDefault());
            cal.setTimeInMillis(timemillis);

            SimpleDateFormat df = new SimpleDateFormat(context.getResources().getString(R.string.DataProvider_NormalTimeStampFormat));

            res = df.format(cal.getTime());
        }
        catch (Exception e)
        {
        }

        return res;
    }


    /**
     * Same as the four-argument form with no extra headers.
     */
    private void AddHeaders(HttpRequestBase httprequest, RequestType requesttype, String serviceversion)
    {
        AddHeaders(httprequest, requesttype, serviceversion, Collections.<String, String>emptyMap());
    }


    /**
     * Adds the four common headers first, then those for the request type, then the caller's extra
     * headers. addHeader appends rather than replaces, so an extra header with a standard name,
     * such as Accept, is sent in addition to the one added here. Example: BOX7WRITE yields
     * User-Agent, Accept-Encoding, Accept-Charset, Accept-Language, the service version header,
     * Accept JSON, Content-Type JSON and the client id.
     */
    protected void AddHeaders(HttpRequestBase httprequest, RequestType requesttype, String serviceversion, Map<String, String> headers)
    {
        httprequest.addHeader(HttpHeaders.USER_AGENT, mUserAgent);
        // Because gzip is requested here, GetHttpContent and HttpDownloadRequest unwrap bodies
        // whose Content-Encoding is gzip.
        httprequest.addHeader(HttpHeaders.ACCEPT_ENCODING, "gzip");
        httprequest.addHeader(HttpHeaders.ACCEPT_CHARSET, "utf-8");
        httprequest.addHeader(HttpHeaders.ACCEPT_LANGUAGE, "de-de");

        switch (requesttype)
        {
            case WRITE:
                httprequest.addHeader(HttpHeaders.CONTENT_TYPE, ContentType.APPLICATION_FORM_URLENCODED.getMimeType());
                break;

            case CMSREAD:
                AddAcceptJSONHeader(httprequest);
                break;

            case BOX7READ:
                AddServiceVersionHeader(httprequest, serviceversion);
                AddAcceptJSONHeader(httprequest);

                httprequest.addHeader(BOX7_CLIENT_ID, mBox7ClientId);
                break;

            case BOX7WRITE:
                AddServiceVersionHeader(httprequest, serviceversion);
                AddAcceptJSONHeader(httprequest);
                AddContentJSONHeader(httprequest);

                httprequest.addHeader(BOX7_CLIENT_ID, mBox7ClientId);
                break;


            case BOX7MULTIPART:
                AddServiceVersionHeader(httprequest, serviceversion);
                AddAcceptJSONHeader(httprequest);
                addContentMultipartHeader(httprequest);

                httprequest.addHeader(BOX7_CLIENT_ID, mBox7ClientId);
                break;

            case BOX7DELETE:
                AddServiceVersionHeader(httprequest, serviceversion);
                AddContentJSONHeader(httprequest);

                httprequest.addHeader(BOX7_CLIENT_ID, mBox7ClientId);
                break;

            // This type sends two Accept headers, JSON and PDF, so the server can answer either
            // way.
            case BOX7DOWNLOAD_PDF:
                AddServiceVersionHeader(httprequest, serviceversion);
                AddAcceptJSONHeader(httprequest);
                AddAcceptPDFHeader(httprequest);

                httprequest.addHeader(BOX7_CLIENT_ID, mBox7ClientId);
                break;

            case DOWNLOAD_PDF:
                AddAcceptPDFHeader(httprequest);
                break;

            // READ, DELETE and BOX7... types not listed above keep only the common headers.
            default:
        }

        // A null map is skipped; the overload above passes an empty map instead.
        if (headers != null)
        {
            for (String headerKey : headers.keySet())
            {
                String headerValue = headers.get(headerKey);
                httprequest.addHeader(headerKey, headerValue);
            }
        }
    }



    /**
     * Example: null or "" sends "2"; "3" is sent as given.
     */
    private void AddServiceVersionHeader(HttpRequestBase httprequest, String serviceversion)
    {
        if (StringUtils.isEmpty(serviceversion))
        {
            serviceversion = APP_SERVICE_VERSION;
        }

        httprequest.addHeader("X-O2App-ServiceVersion", serviceversion);
    }


    private void AddAcceptJSONHeader(HttpRequestBase httprequest)
    {
        httprequest.addHeader(HttpHeaders.ACCEPT, ContentType.APPLICATION_JSON.getMimeType());
    }


    private void AddAcceptPDFHeader(HttpRequestBase httprequest)
    {
        httprequest.addHeader(HttpHeaders.ACCEPT, "application/pdf");
    }


    private void AddContentJSONHeader(HttpRequestBase httprequest)
    {
        // toString includes the charset parameter, giving "application/json; charset=UTF-8",
        // whereas the Accept header uses getMimeType and carries no charset.
        httprequest.addHeader(HttpHeaders.CONTENT_TYPE, ContentType.APPLICATION_JSON.toString());
    }


    private void addContentMultipartHeader(HttpRequest httpRequest)
    {
        // The boundary is fixed, so any entity sent with BOX7MULTIPART must be built with the same
        // "--__boundary__" boundary for the server to split its parts.
        httpRequest.addHeader(HttpHeaders.CONTENT_TYPE, ContentType.MULTIPART_FORM_DATA.toString() + ";boundary=--__boundary__");
    }

    @SuppressLint("DefaultLocale")
    protected String EnsureFullUrl(String url)
    {
        String res = url;
        String urluc = res.toUpperCase();

        if (!urluc.startsWith("HTTP://") && !urluc.startsWith("HTTPS://"))
        {
            res = "http://" + url;
        }

        return res;
    }


    /**
     * Reads the whole response body into a String, unwrapping it first when Content-Encoding is
     * gzip. A null response gives null; any failure, including a response with no entity, is
     * logged and also gives null.
     */
    protected String GetHttpContent(HttpResponse response)
    {
        String res = null;

        if (response != null)
        {
            try
            {
                InputStream instream = response.getEntity().getContent();

                Header contentEncoding = response.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
                {
                    instream = new GZIPInputStream(instream);
                }

                if (instream != null)
                {
                    res = StringUtils.convertStreamToString(instream);
                }
            }
            catch (Exception e)
            {
                L.e(e.getMessage(), e);
            }
        }

        return res;
    }


    /**
     * True for 204 with no content, or for any status from 200 to 205 with non-null content; false
     * for a null result, a status of zero or below, or any other status. Examples: 204 with null
     * content is true, 200 with null content is false, 302 is false whatever the content.
     */
    protected boolean RequestResultCheck(RequestResult httpresult)
    {
        boolean res = true;

        if (httpresult == null || httpresult.getStatusCode() <= 0)
        {
            res = false;
        }
        else
        {
            if (!(httpresult.getStatusCode() == 204 && httpresult.getContent() == null))
            {
                if (!(httpresult.getStatusCode() >= 200 && httpresult.getStatusCode() <= 205 && httpresult.getContent() != null))
                {
                    res = false;
                }
            }
        }

        return res;
    }


    /**
     * Needs a status from 200 to 205 and a file path. HttpDownloadRequest sets the path before
     * writing, so callers must also read the what code: 1 for a completed file, -105 for an abort,
     * -61 for a write or read error.
     */
    protected boolean DownloadResultCheck(RequestResult httpresult)
    {
        boolean res = true;

        if (httpresult == null
                || httpresult.getStatusCode() <= 0
                || (httpresult.getStatusCode() < 200 || httpresult.getStatusCode() > 205)
                || httpresult.getFilePath() == null)
        {
            res = false;
        }

        return res;
    }


    /**
     * Builds a fresh RequestResult, so any status or content set before the exception is dropped.
     * What codes: -105 when the request was aborted, -110 for unknown host, connect timeout or no
     * response, -111 for socket timeout, -109 for SSL errors, and -1 for everything else. The
     * abort check comes first, so an exception caused by an abort counts as -105 whatever its
     * type.
     */
    protected RequestResult DefaultExceptionHandling(String url, HttpRequestBase request, Exception e)
    {
        RequestResult reqresult = new RequestResult(url);

        try
        {
            if (request.isAborted())
            {
                reqresult.setWhat(-105);

                L.i("Request aborted!");
            }
            else
            {
	            if (e instanceof UnknownHostException
			            || e instanceof ConnectTimeoutException
			            || e instanceof NoHttpResponseException)
                {
                    reqresult.setWhat(-110);
                }
	            else if (e instanceof SocketTimeoutException)
	            {
		            reqresult.setWhat(-111);
	            }
	            else if (e instanceof SSLException)
	            {
		            reqresult.setWhat(-109);
	            }
                else
                {
                    reqresult.setWhat(-1);
                }

                L.e("Request requestFailed! " + e.getClass().getSimpleName() + " - " + e.getMessage());
            }
        }
        catch (Exception inner_e)
        {
            L.e("Exception Handling requestFailed!", inner_e);

            reqresult.setWhat(-1);
        }

        return reqresult;
    }


    /**
     * Uses mBox7HttpClient for every request type; requesttype only selects the headers. The body
     * is read for any status, so callers can inspect error payloads.
     */
    protected RequestResult HttpGetRequest(Context context, String url, RequestType requesttype, String serviceversion) throws IOException
    {
        RequestResult reqresult = new RequestResult(url);

        HttpGet request = new HttpGet(EnsureFullUrl(url));
        // Registered before the try, so the finally block removes it on every path; an abort
        // before execute makes execute fail, which is mapped to -105.
        AddRequest(context, request);
        try
        {
            AddHeaders(request, requesttype, serviceversion);

            HttpResponse response = mBox7HttpClient.execute(request);
            {
                reqresult.setStatusCode(response.getStatusLine().getStatusCode());
                reqresult.setContent(GetHttpContent(response));

                // The log parts are joined without separators and include the full response body.
                L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + request.getRequestLine().toString() + response.toString() + reqresult.getContent());
            }
        }
        catch (Exception e)
        {
            reqresult = DefaultExceptionHandling(url, request, e);
        }
        finally
        {
            RemoveRequest(request);
        }

        return reqresult;
    }


    /**
     * Streams the response body into a file in the download folder. The name comes from the
     * filename parameter of an "attachment" Content-Disposition header, stripped of directories,
     * or else from fallback_filename. cancellistener receives the request before it runs, so it
     * can abort the download mid-stream.
     */
    protected RequestResult HttpDownloadRequest(Context context, String url, String fallback_filename, RequestType requesttype, String serviceversion, BaseCancelListener cancellistener)
    {
        RequestResult reqresult = new RequestResult(url);

        HttpGet request = new HttpGet(EnsureFullUrl(url));

        if (cancellistener != null)
        {
            cancellistener.SetRequest(request);
        }

        AddRequest(context, request);
        try
        {
            AddHeaders(request, requesttype, serviceversion);

            HttpResponse response = null;
            // BOX7DOWNLOAD_PDF goes through mBox7HttpClient; any other type, such as DOWNLOAD_PDF,
            // goes through mHttpClient.
            if (requesttype == RequestType.BOX7DOWNLOAD_PDF)
            {
                response = mBox7HttpClient.execute(request);
            }
            else
            {
                response = mHttpClient.execute(request);
            }

            {
                reqresult.setStatusCode(response.getStatusLine().getStatusCode());

                L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + request.getRequestLine().toString() + response.toString());

                // Only 200 saves a file; any other status, including 201 to 205, gives what -1 and
                // the body is not read.
                if (reqresult.getStatusCode() == 200)
                {
                    String filename = null;

                    Header header = response.getFirstHeader("Content-Disposition");
                    if (header != null)
                    {
                        HeaderElement[] elements = header.getElements();

                        if (elements.length > 0)
                        {
                            HeaderElement element = elements[0];

                            // Example: `attachment; filename="bill.pdf"` gives "bill.pdf", while
                            // `inline; filename="bill.pdf"` is ignored and the fallback name is
                            // used.
                            if (element.getName().equalsIgnoreCase("attachment"))
                            {
                                NameValuePair pair = element.getParameterByName("filename");
                                if (pair != null)
                                {
                                    // Keeps only the last path segment, so a header name cannot
                                    // place the file outside the download folder.
                                    filename = getPlainFileName(pair.getValue());
                                }
                            }
                        }
                    }

                    if (filename == null)
                    {
                        filename = fallback_filename;
                    }

                    InputStream instream = response.getEntity().getContent();
                    FileOutputStream outstream = null;

                    Header contentEncoding = response.getFirstHeader("Content-Encoding");
                    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
                    {
                        instream = new GZIPInputStream(instream);
                    }

                    try
                    {
                        // Copies in 1 KB chunks and checks for an abort between chunks, so an
                        // abort stops the copy after at most one more read.
                        byte[] buf = new byte[1024];
                        int current;
                        boolean aborted = false;

                        File file = new File(BillUtils.getDownloadFolder(mContext), filename);

                        outstream = new FileOutputStream(file);
                        // The path is recorded before any bytes are written, so an aborted or
                        // failed copy still leaves the path of the partial file in the result.
                        reqresult.setFilePath(file.getAbsolutePath());

                        while ((current = instream.read(buf, 0, 1024)) != -1)
                        {
                            if (request.isAborted())
                            {
                                // Same code DefaultExceptionHandling uses for aborts; the partial
                                // file is left on disk.
                                reqresult.setWhat(-105);
                                aborted = true;
                                break;
                            }

                            outstream.write(buf, 0, current);
                        }

                        // Closed here and again in the finally block; closing a FileOutputStream
                        // twice has no effect.
                        outstream.close();

                        if (!aborted)
                        {
                            reqresult.setWhat(1);
                        }
                    }
                    catch (Exception e)
                    {
                        // An IOException while reading or writing gives -61 and keeps the status
                        // and file path; any other exception replaces the result through
                        // DefaultExceptionHandling.
                        if (e instanceof IOException)
                        {
                            reqresult.setWhat(-61);
                        }
                        else
                        {
                            reqresult = DefaultExceptionHandling(url, request, e);
                        }
                    }
                    finally
                    {
                        if (outstream != null)
                        {
                            try
                            {
                                outstream.close();
                            }
                            catch (Exception e)
                            {
                            }
                        }

                        if (instream != null)
                        {
                            try
                            {
                                instream.close();
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                }
                else
                {
                    // Non-200 statuses: the status code is kept and what is -1.
                    reqresult.setWhat(-1);
                }
            }
        }
        catch (Exception e)
        {
            reqresult = DefaultExceptionHandling(url, request, e);
        }
        finally
        {
            RemoveRequest(request);
        }

        return reqresult;
    }


    /**
     * Returns the last path segment, or null for null, empty, "." or "..". Examples: "../../x.pdf"
     * gives "x.pdf", "dir/a.pdf" gives "a.pdf". On Android only "/" separates segments, so a
     * backslash stays part of the name.
     */
    private static String getPlainFileName(String name)
    {
        if (name == null)
        {
            return null;
        }

        String plain = new File(name).getName();

        if (plain.length() == 0 || plain.equals(".") || plain.equals(".."))
        {
            return null;
        }

        return plain;
    }


    /**
     * Same as the six-argument form with no extra headers.
     */
    protected RequestResult HttpPostRequest(Context context, String url, String postdata, RequestType requesttype, String serviceversion) throws IOException
    {
        return HttpPostRequest(context, url, postdata, requesttype, serviceversion, Collections.<String, String>emptyMap());
    }


	/**
	 * Sends postdata as a UTF-8 body through mBox7HttpClient. requesttype decides the
	 * Content-Type: WRITE sends form-urlencoded, BOX7WRITE sends JSON. The extra headers are added
	 * after the standard ones. The log line includes the full request body.
	 */
	protected RequestResult HttpPostRequest(Context context, String url, String postdata, RequestType requesttype, String serviceversion, Map<String, String> headers) throws IOException
	{
		RequestResult reqresult = new RequestResult(url);

		HttpPost request = new HttpPost(EnsureFullUrl(url));
		AddRequest(context, request);
		try
		{
			AddHeaders(request, requesttype, serviceversion, headers);
			request.setEntity(new StringEntity(postdata, Consts.UTF_8));

			HttpResponse response = mBox7HttpClient.execute(request);
			{
				reqresult.setStatusCode(response.getStatusLine().getStatusCode());
				reqresult.setContent(GetHttpContent(response));

				L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + request.getRequestLine().toString() + postdata + response.toString() + reqresult.getContent());
			}
		}
		catch (Exception e)
		{
			reqresult = DefaultExceptionHandling(url, request, e);
		}
		finally
		{
			RemoveRequest(request);
		}

		return reqresult;
	}


    /**
     * Wraps the caller's entity in a ProgressHttpEntityWrapper together with progressCallback and
     * sends it with the headers for requesttype. BOX7MULTIPART is the type that adds the multipart
     * Content-Type with the fixed boundary. cancellistener receives the request before execution,
     * as in HttpDownloadRequest.
     */
    protected RequestResult PostMultipartRequest(Context context, String url, HttpEntity entity, RequestType requesttype, String serviceVersion,
                                                 BaseCancelListener cancellistener, ProgressHttpEntityWrapper.ProgressCallback progressCallback) throws IOException
    {
        RequestResult reqResult = new RequestResult(url);

        HttpPost request = new HttpPost(EnsureFullUrl(url));

        if (cancellistener != null)
        {
            cancellistener.SetRequest(request);
        }

        AddRequest(context, request);

        try
        {
            // This method accepts no extra headers; only the headers for requesttype are added.
            AddHeaders(request, requesttype, serviceVersion);

	        request.setEntity(new ProgressHttpEntityWrapper(entity, progressCallback));

            HttpResponse response = mBox7HttpClient.execute(request);
            {
                reqResult.setStatusCode(response.getStatusLine().getStatusCode());
                reqResult.setContent(GetHttpContent(response));

                L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + request.getRequestLine().toString() + response.toString() + reqResult.getContent());
            }
        }
        catch (Exception e)
        {
            reqResult = DefaultExceptionHandling(url, request, e);
        }
        finally
        {
            RemoveRequest(request);
        }

        return reqResult;
    }


    /**
     * Like HttpPostRequest but with PUT, and it also logs the URL and body before sending, so the
     * body is logged even when execute fails.
     */
    protected RequestResult HttpPutRequest(Context context, String url, String putdata, RequestType requesttype, String serviceversion) throws IOException
    {
        RequestResult reqresult = new RequestResult(url);

        HttpPut request = new HttpPut(EnsureFullUrl(url));
        AddRequest(context, request);
        try
        {
            AddHeaders(request, requesttype, serviceversion);
            // The charset given by name here has the same effect as Consts.UTF_8 in
            // HttpPostRequest.
            request.setEntity(new StringEntity(putdata, "UTF-8"));

            L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + "\nPUT " + url + "\n" + putdata);

            HttpResponse response = mBox7HttpClient.execute(request);
            {
                reqresult.setStatusCode(response.getStatusLine().getStatusCode());
                reqresult.setContent(GetHttpContent(response));

                L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + "\n" + request.getRequestLine().toString() + "\n" + response.toString() + "\n" + reqresult.getContent());
            }
        }
        catch (Exception e)
        {
            reqresult = DefaultExceptionHandling(url, request, e);
        }
        finally
        {
            RemoveRequest(request);
        }

        return reqresult;
    }


    /**
     * Sends no body; with BOX7DELETE the JSON Content-Type header is still added.
     */
    protected RequestResult HttpDeleteRequest(Context context, String url, RequestType requesttype, String serviceversion) throws IOException
    {
        RequestResult reqresult = new RequestResult(url);

        HttpDelete request = new HttpDelete(EnsureFullUrl(url));

        AddRequest(context, request);
        try
        {
            AddHeaders(request, requesttype, serviceversion);

            HttpResponse response = mBox7HttpClient.execute(request);
            {
                reqresult.setStatusCode(response.getStatusLine().getStatusCode());
                reqresult.setContent(GetHttpContent(response));

                L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + request.getRequestLine().toString() + response.toString() + reqresult.getContent());
            }
        }
        catch (Exception e)
        {
            reqresult = DefaultExceptionHandling(url, request, e);
        }
        finally
        {
            RemoveRequest(request);
        }

        return reqresult;
    }


    /**
     * Fetches CMS data through mCMSHttpClient. A 200 keeps the body. A 302 reads a content version
     * from the Location header: if it exceeds currentversion or is negative, the redirect target
     * is fetched recursively and the result is stamped with that version; otherwise what is set to
     * 3. Any other status throws, which DefaultExceptionHandling turns into -1 unless the request
     * was aborted.
     */
    protected RequestResult GetCMSRequest(Context context, String url, String serviceversion, int currentversion) throws IOException
    {
        RequestResult reqresult = new RequestResult(url);

        HttpGet request = new HttpGet(EnsureFullUrl(url));
        AddRequest(context, request);
        try
        {
            AddHeaders(request, RequestType.CMSREAD, serviceversion);

            HttpResponse response = mCMSHttpClient.execute(request);
            {
                reqresult.setStatusCode(response.getStatusLine().getStatusCode());
                reqresult.setContent(GetHttpContent(response));

                L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + request.getRequestLine().toString() + response.toString() + reqresult.getContent());

                if (reqresult.getStatusCode() == 302)
                {
                    // Only the first Location header is read.
                    String location = response.getHeaders("Location")[0].getValue();
                    String versionstr = null;

                    if (location == null || location.length() <= 0)
                    {
                        throw new IOException();
                    }

                    try
                    {
                        // Example: a Location of "/content/v=42/data.json" gives "42"; the encoded
                        // form "/content/v%3D42/data.json" is tried only when no plain "v=" is
                        // present.
                        if (location.contains("v="))
                        {
                            versionstr = location.split("v=")[1].split("/")[0];
                        }

                        if (versionstr == null && location.contains("/v%3D"))
                        {
                            versionstr = location.split("/v%3D")[1].split("/")[0];
                        }

                        // A null or non-numeric string throws here; the catch logs it and the
                        // content version keeps its previous value.
                        reqresult.setContentVersion(Integer.valueOf(versionstr));

                        L.i("CMSVERSION_IS " + versionstr);
                    }
                    catch (Exception e)
                    {
                        L.e("GETCMSVERSION_FAILED", e);
                    }

                    if (location != null && !location.startsWith("http://") && !location.startsWith("https://"))
                    {
                        try
                        {
                            String[] parts = url.split("://");
                            location = parts[0] + "://" + parts[1].split("/")[0] + location;
                        }
                        catch (Exception e)
                        {
                            // no change
                        }
                    }

                    // A chain of redirects repeats this check at each hop, each time comparing
                    // against the same currentversion.
                    if (reqresult.getContentVersion() < 0 || reqresult.getContentVersion() > currentversion)
                    {
                        int contentversion = reqresult.getContentVersion();

                        // The recursive call registers and removes its own request; the outer
                        // request stays in the list until its finally block runs.
                        reqresult = GetCMSRequest(context, location, serviceversion, currentversion);
                        // Copies the version taken from this redirect onto the inner result,
                        // overwriting whatever the inner call stored.
                        reqresult.setContentVersion(contentversion);
                    }
                    else
                    {
                        // What code 3 marks the cached data as current; no further request is
                        // made.
                        reqresult.setWhat(3);

                        L.i("Cached CMS Data is up to date");
                    }
                }
                else if (reqresult.getStatusCode() == 200)
                {
                    L.i("CMSGET_CONTENT " + reqresult.getContent());
                }
                else
                {
                    // Thrown inside the try so that the catch below maps it to a what code like
                    // any other failure.
                    throw new IOException();
                }
            }
        }
        catch (Exception e)
        {
            reqresult = DefaultExceptionHandling(url, request, e);
        }
        finally
        {
            RemoveRequest(request);
        }

        return reqresult;
    }
}

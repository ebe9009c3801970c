package quadalia.myo2.app_requests._base;

import android.content.Context;

import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;

/**
 * The HTTP clients that the request providers share. The Box7 and the general client keep the
 * session cookies in the PersistentCookieStore and follow redirects. The CMS client keeps no
 * cookies and does not follow redirects, because GetCMSRequest reads the content version from the
 * 302 itself.
 */
public class BaseClientProvider
{
    private static final int CONNECTION_TIMEOUT = 10000;
    private static final int REQUEST_TIMEOUT = 180000;

    private static BaseClientProvider mInstance = null;

    private final HttpClient mBox7Client;
    private final HttpClient mCMSClient;
    private final HttpClient mHttpClient;

    private BaseClientProvider(Context context)
    {
        PersistentCookieStore cookies = PersistentCookieStore.getInstance(context);

        mBox7Client = makeClient(true).setDefaultCookieStore(cookies).build();
        mCMSClient = makeClient(false).disableCookieManagement().build();
        mHttpClient = makeClient(true).setDefaultCookieStore(cookies).build();
    }

    public static synchronized BaseClientProvider getInstance(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new BaseClientProvider(context.getApplicationContext());
        }
        return mInstance;
    }

    private static HttpClientBuilder makeClient(boolean redirects)
    {
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(CONNECTION_TIMEOUT)
                .setSocketTimeout(REQUEST_TIMEOUT)
                .setRedirectsEnabled(redirects)
                .build();

        return HttpClientBuilder.create()
                .setDefaultRequestConfig(config)
                .disableContentCompression();
    }

    public HttpClient getBox7Client()
    {
        return mBox7Client;
    }

    public HttpClient getCMSClient()
    {
        return mCMSClient;
    }

    public HttpClient getHttpClient()
    {
        return mHttpClient;
    }
}

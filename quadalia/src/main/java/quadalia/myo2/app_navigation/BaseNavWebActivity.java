/*
 * Hosts a JavaScript-enabled WebView that opens a target URL, taken from an intent extra, from
 * saved state or from setTargetUrl. Navigation stays in the app only for URLs that match an
 * allowed URL read from CMS resources; any other URL goes to an external browser. On every start,
 * cookies from the persistent HTTP cookie store are copied into the WebView's CookieManager before
 * the first load, and each load made here sends the extra headers map. Page callbacks show and
 * hide a progress indicator through a shared flag. Page downloads are queued with the system
 * DownloadManager once storage permission is available; mDownloadData holds the pending download
 * across the permission prompt.
 */
package quadalia.myo2.app_navigation;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests._base.PersistentCookieStore;
import quadalia.myo2.app_utils.Permissions;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseNavWebActivity extends BaseNavActivity
{
    public final String EXTRA_TARGET_URL = "EXTRA_TARGET_URL";
    /**
     * Keys for the saved-state Bundle, written in onSaveInstanceState and read back in onCreate.
     */
    private final String STATE_TARGET_URL = "STATE_TARGET_URL";
    private final String STATE_CURRENT_URL = "STATE_CURRENT_URL";

    private static final String WRITE_STORAGE_PERM = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code that onRequestPermissionsResult and askForPermission match to resume the
     * pending download.
     */
    private static final int WRITE_STORAGE_PERM_REQUEST = 1;

    /**
     * Must be non-empty when onStart runs, or the activity finishes.
     */
    private String mTargetUrl;
    /**
     * Set on each page start; once non-empty, onStart no longer loads mTargetUrl, so a restored or
     * already shown page is kept.
     */
    private String mCurrentUrl;
    private WebView mWebView;
    /**
     * Created in onCreate, so addExtraHeader only works after super.onCreate has run in a
     * subclass.
     */
    private Map<String, String> mExtraHeaders;

    /**
     * Keeps show and hide balanced: one load can call hideProgress from several callbacks, and
     * only the first call acts.
     */
    private boolean mShowingProgress;

    private DownloadData mDownloadData;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //get intent and check arguments
        Bundle extras = this.getIntent().getExtras();

        if (extras != null)
        {
            String url = extras.getString(EXTRA_TARGET_URL);
            // An empty extra leaves mTargetUrl unchanged, for example a value set earlier through
            // setTargetUrl.
            if (StringUtils.isNotEmpty(url))
            {
                mTargetUrl = url;
            }
        }

        mExtraHeaders = new HashMap<>();
        mExtraHeaders.put("X-inapp", "");

        setContentView(R.layout.o2theme_webview);
        mWebView = (WebView)findViewById(R.id.webView);

        // Saved state overrides the intent extra, and restoring the WebView brings back its
        // history along with mCurrentUrl.
        if (savedInstanceState != null)
        {
            mTargetUrl = savedInstanceState.getString(STATE_TARGET_URL);
            mCurrentUrl = savedInstanceState.getString(STATE_CURRENT_URL);
            mWebView.restoreState(savedInstanceState);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never loads a link on its own; allowed links
                // are reloaded here so they also carry mExtraHeaders.
                if (isAllowedInappBrowserUrl(url))
                {
                    view.loadUrl(url, mExtraHeaders);
                }
                else
                {
                    LaunchBrowser(url, null);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded for onSaveInstanceState and for the reload check in onStart.
                mCurrentUrl = url;
                showProgress();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
                super.onPageFinished(view, url);
            }

            @Override
            @TargetApi(23)
            public void onPageCommitVisible (WebView view, String url)
            {
                hideProgress();
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hideProgress();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        mWebView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
            {
                // Stored before the permission check so the download still exists when the
                // asynchronous permission result arrives; contentLength is not kept.
                mDownloadData = new DownloadData(url, userAgent, contentDisposition, mimeType);
                if (Permissions.canAccessStorage(BaseNavWebActivity.this))
                {
                    downloadFile(mDownloadData);
                }
                else
                {
                    askForPermission(WRITE_STORAGE_PERM, WRITE_STORAGE_PERM_REQUEST);
                }
            }
        });
    }

    /**
     * Only takes effect for the first load, because onStart skips loading once mCurrentUrl is set.
     */
    protected void setTargetUrl(@NonNull String url)
    {
        mTargetUrl = url;
    }

    protected void addExtraHeader(@NonNull String name, @NonNull String value)
    {
        mExtraHeaders.put(name, value);
    }

    /**
     * Reads the allowed URL on every call; if that resource or the url is empty, the result is
     * false and the link opens externally.
     */
    private boolean isAllowedInappBrowserUrl(String url)
    {
        boolean result = false;
        String allowedUrl = CMSResourceHelper.getInstance(this).GetCMSResource("InappBrowserURL");
        if (StringUtils.isNotEmpty(allowedUrl) && StringUtils.isNotEmpty(url))
        {
            result = matchesAllowedUrl(url, allowedUrl);
        }
        return result;
    }

    private boolean matchesAllowedUrl(String url, String allowedUrl)
    {
        Uri uri = Uri.parse(url);
        Uri allowed = Uri.parse(allowedUrl.contains("://") ? allowedUrl : "https://" + allowedUrl);
        String host = uri.getHost();
        String allowedHost = allowed.getHost();
        String scheme = uri.getScheme();
        if (host == null || allowedHost == null || scheme == null)
        {
            return false;
        }
        if (allowedUrl.contains("://"))
        {
            if (!scheme.equalsIgnoreCase(allowed.getScheme()))
            {
                return false;
            }
        }
        else if (!scheme.equalsIgnoreCase("https") && !scheme.equalsIgnoreCase("http"))
        {
            return false;
        }
        host = host.toLowerCase();
        allowedHost = allowedHost.toLowerCase();
        if (!host.equals(allowedHost) && !host.endsWith("." + allowedHost))
        {
            return false;
        }
        if (allowed.getPort() != -1 && allowed.getPort() != uri.getPort())
        {
            return false;
        }
        String allowedPath = allowed.getPath();
        String path = uri.getPath();
        // An empty allowed path accepts every path on a matching host.
        return StringUtils.isEmpty(allowedPath) || (path != null && path.startsWith(allowedPath));
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        if (StringUtils.isEmpty(mTargetUrl))
        {
            L.i("No Url given. Finishing!");
            finish();
        }
        else
        {
            // Runs on every start and before loadUrl, so the first request already carries the
            // copied cookies.
            syncCookies();

            if (StringUtils.isEmpty(mCurrentUrl))
            {
                if (isAllowedInappBrowserUrl(mTargetUrl))
                {
                    mWebView.loadUrl(mTargetUrl, mExtraHeaders);
                }
                else
                {
                    // The external browser opens the target, and the activity closes without
                    // loading anything.
                    LaunchBrowser(mTargetUrl, null);
                    finish(); // <- check if this is correct behavior
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view on every resume, including a return from another screen.
        GATracker.getInstance(this).trackScreenView(getTrackScreenname());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_TARGET_URL, mTargetUrl);
        outState.putString(STATE_CURRENT_URL, mCurrentUrl);
        // Saves the WebView's back/forward state, which onCreate restores.
        mWebView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Back first walks the WebView history and leaves the activity only when no history is
        // left.
        if (mWebView != null && mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgressCancel()
    {
        super.onProgressCancel();
        // Cancelling the progress indicator also stops the page that is loading.
        mWebView.stopLoading();
    }

    /**
     * Redirects can fire onPageStarted several times for one load; the flag stops extra indicators
     * from being shown.
     */
    synchronized private void showProgress()
    {
        if (!mShowingProgress)
        {
            mShowingProgress = true;
            ShowProgress(getResources().getString(R.string.DataProvider_Progress_Title),getResources().getString(R.string.DataProvider_Progress_Text));
        }
    }

    synchronized private void hideProgress()
    {
        if (mShowingProgress)
        {
            mShowingProgress = false;
            HideProgress();
        }
    }

    @SuppressWarnings("deprecation")
    private void syncCookies()
    {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        List<Cookie> sessionCookies = PersistentCookieStore.getInstance(this).getCookies();
        for (Cookie cookie : sessionCookies)
        {
            // Example: a secure cookie sid=abc for example.com gives "sid=abc; domain=example.com;
            // secure"; no expiry is given, so CookieManager holds it as a session cookie.
            String cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
            if (cookie.isSecure())
            {
                cookieString += "; secure";
            }
            cookieManager.setCookie(cookie.getDomain(), cookieString);
        }
    }

    @SuppressWarnings("deprecation")
    private void downloadFile(@NonNull DownloadData downloadData)
    {
        try
        {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadData.url));
            request.setMimeType(downloadData.mimeType);

            // The system service makes the request outside the WebView, so the page's cookies and
            // user agent are copied onto it.
            String cookies = CookieManager.getInstance().getCookie(downloadData.url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", downloadData.userAgent);

            String filename = null;
            try
            {
                // Example: 'attachment; filename="report.pdf"; size=10' gives report.pdf; a null
                // header or one without "filename=" throws and is caught.
                filename = downloadData.contentDisposition.split("filename=")[1].split(";")[0].replace("\"", "").trim();
            }
            catch (Exception e)
            {
                // fall back to a guessed file name below
            }
            finally
            {
                // Placed in finally so every outcome without a name, including an empty parsed
                // name, falls back to URLUtil's guess.
                if (StringUtils.isEmpty(filename))
                {
                    filename = URLUtil.guessFileName(downloadData.url, downloadData.contentDisposition, downloadData.mimeType);
                }
            }

            request.setTitle(filename);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Writing to the public Downloads folder is why the storage permission flow above is
            // needed.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            dm.enqueue(request);
        }
        catch (Exception e)
        {
            // Errors from building the request or queueing it are only logged.
            L.e("Download failed! " + e);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission is checked, using checkSelfPermission instead of grantResults;
        // an empty permissions array or a refusal shows the toast for any request code.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED)
        {
            switch (requestCode) {
                case WRITE_STORAGE_PERM_REQUEST:
                    // Checks access again through the Permissions helper; if it is still missing,
                    // the request is repeated.
                    if (Permissions.canAccessStorage(this))
                    {
                        downloadFile(mDownloadData);
                    }
                    else
                    {
                        askForPermission(WRITE_STORAGE_PERM, WRITE_STORAGE_PERM_REQUEST);
                    }
                    break;
                default:
                    break;
            }
        }
        else
        {
            Toast.makeText(this, "Zugriff verweigert.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If the permission is already granted, the pending download starts at once; otherwise the
     * request result arrives in onRequestPermissionsResult.
     */
    private void askForPermission(String permission, Integer requestCode)
    {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
            {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
            else
            {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        }
        else
        {
            L.w("Permission: " + permission + " is already granted.");
            if (requestCode == WRITE_STORAGE_PERM_REQUEST)
            {
                downloadFile(mDownloadData);
            }
        }
    }

    /**
     * Holds the onDownloadStart arguments that downloadFile needs.
     */
    private class DownloadData
    {
        String url;
        String userAgent;
        String contentDisposition;
        String mimeType;

        DownloadData(String url, String userAgent, String contentDisposition, String mimeType)
        {
            this.url = url;
            this.userAgent = userAgent;
            this.contentDisposition = contentDisposition;
            this.mimeType = mimeType;
        }
    }

}

/*
 * Sets up process-wide services for the app and reacts to app-wide events. The constructor
 * installs a crash handler that reports every uncaught exception to the tracker. onCreate then
 * stores a static context, creates the shared singletons and configures the image loader. It also
 * registers a receiver that clears requests, session data and downloaded documents when the exit
 * action is broadcast. A feedback client is created when the key FIELD360 is absent or the key
 * FIELD370 is present. The upload-finished callback removes FIELD370, so a completed upload is not
 * restarted on the next launch.
 */
package quadalia.myo2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.cms.CMSDataPreloader;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.netspeed.HDApiAuthenticate;
import quadalia.myo2.usagemon.widget.UMWidgetProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdfeedback.HDFeedback;
import com.evtavo.hdfeedback.HDFeedbackCallBack;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import subclasses.SectionsConfig;

import tooltips.ToolTipsProvider;

public class O2Application extends Application implements HDFeedbackCallBack {

    /**
     * Every broadcast action constant below is this prefix followed by its own name, so all of
     * them share one namespace.
     */
    private static final String APP_BASE = "telefonica.de.blau_";

    public static final String APP_LOGIN_ACTION = APP_BASE + "APP_LOGIN_ACTION";
    public static final String APP_AUTO_LOGIN_ACTION = APP_BASE + "APP_AUTO_LOGIN_ACTION";
    public static final String APP_LOGOUT_ACTION = APP_BASE + "APP_LOGOUT_ACTION";
    public static final String APP_TIMED_AUTO_LOGOUT_ACTION = APP_BASE + "APP_TIMED_AUTO_LOGOUT_ACTION";
    public static final String APP_AUTO_LOGOUT_ACTION = APP_BASE + "APP_AUTO_LOGOUT_ACTION";
    public static final String APP_NAVIGATION_STARTED_ACTION = APP_BASE + "APP_NAVIGATION_STARTED_ACTION";
    public static final String APP_SUBSCRIPTION_CHANGED_ACTION = APP_BASE + "APP_SUBSCRIPTION_CHANGED_ACTION";
    public static final String APP_PACK_CONFIGURATION_CHANGED_ACTION = APP_BASE + "APP_PACK_CONFIGURATION_CHANGED_ACTION";
    public static final String APP_EXIT_ACTION = APP_BASE + "APP_EXIT_ACTION";
    public static final String APP_STORED_CREDENTIALS_WRONG = APP_BASE + "APP_STORED_CREDENTIALS_WRONG";
    public static final String APP_NO_DSLUSAGE_ACTION = APP_BASE + "APP_NO_DSLUSAGE_ACTION";

    private AppGlobalDataProvider mDataProvider;

    /**
     * Static so getResourcesContext works without an Application instance; it is null until
     * onCreate has run.
     */
    private static Context mContext;

    /**
     * The handler that was the default before the constructor replaced it; non-tagmanager crashes
     * are passed on to it.
     */
    private static Thread.UncaughtExceptionHandler mDefaultUEH;

    /**
     * Every crash is reported to the tracker first. Only a crash whose top stack frame text
     * contains "tagmanager" stops here; any other crash goes on to the previous default handler.
     */
    private static Thread.UncaughtExceptionHandler mCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {

            // With a null throwable or an empty stack trace, classpath stays null and the crash
            // takes the forwarding branch.
            String classpath = null;
            if (ex != null && ex.getStackTrace().length > 0)
                classpath = ex.getStackTrace()[0].toString();

            if (classpath != null && classpath.contains("tagmanager")) {
                GATracker.trackCrash(thread, ex, true);
            } else {
                GATracker.trackCrash(thread, ex, true);
                mDefaultUEH.uncaughtException(thread, ex);
            }
        }
    };


    /**
     * Swapping the handler in the constructor means crashes thrown during onCreate are already
     * reported.
     */
    public O2Application() {
        mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(mCaughtExceptionHandler);
    }

    public static Context getResourcesContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // From this point getResourcesContext returns a non-null context.
        mContext = getBaseContext();

        // Kept in a field because the exit receiver uses it to clear requests and downloaded
        // documents.
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        // init tracker app wide
        GATracker.getInstance(getApplicationContext()).initTracker();

        // init image loader
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Default display options keep images on disk only and decode them as RGB_565. A pool size
        // of 1 loads images one at a time.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .writeDebugLogs()
                .threadPoolSize(1)
                .build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);

        // init sections config
        SectionsConfig.getInstance(getApplicationContext());

        // init tooltips
        ToolTipsProvider.getInstance(getApplicationContext());

        // Like the two calls above, this only creates the singleton with the application context
        // so later callers find it ready.
        BaseSubSelector.getInstance(getApplicationContext());

        // register exit receiver
        AppExitReceiver mReceiver = new AppExitReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(APP_EXIT_ACTION);
        // The receiver only acts on APP_EXIT_ACTION; the filter admits nothing else.
        registerReceiver(mReceiver, filter);

        // preload the network feedback questions, and send a feedback that could not be sent before
        PreloadHDFeedback();
        // Runs after PreloadHDFeedback. If both keys call for a client, this second instance
        // replaces the first one in hdFeedback.
        EnsureFeedbackSent();
    }

    /**
     * Clears requests, session data and downloaded documents when the app exits.
     */
    class AppExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (APP_EXIT_ACTION.equals(intent.getAction())) {
                // Pending requests are dropped first, before any session state is touched.
                mDataProvider.ClearAllRequests();

                LoginData loginData = LoginData.getInstance(getApplicationContext());
                if (loginData.isLoggedIn()) {
                    // Session data is wiped only for a logged-in user who did not choose to save
                    // the password. A saved-password user keeps password, cache and session.
                    if (!loginData.hasSaveLoginPassword()) {
                        loginData.removePersistentPassword();
                        Box7CacheProvider.getInstance(getApplicationContext()).ClearCache();
                        loginData.resetSessionData();
                    }
                }

                // Checked for every exit, logged in or not; widgets are updated with false
                // whenever no persistent credentials remain.
                if (!loginData.hasPersistentCredentials()) {
                    UMWidgetProvider.updateWidgets(getApplicationContext(), false);
                }

                // Downloaded documents are cleared on every exit, whatever the login state.
                mDataProvider.ClearDownloadedDocs();

                BaseSubSelector.getInstance(getApplicationContext()).reset();
            }
        }
    }

    /**
     * Passes the callback straight to the CMS preloader singleton.
     */
    public void PreloadResources(ResourceCallback callback) {
        CMSDataPreloader.getInstance(this).PreloadResources(callback);
    }

    public void PreloadData() {
        CMSDataPreloader.getInstance(this).StartPreload();
    }

    /**
     * Creates a feedback client only while the stored key FIELD360 is absent.
     */
    private void PreloadHDFeedback() {
        DataStorage dataSrore = DataStorage.getInstance(this);

        if(!dataSrore.HasPersistentKey("FIELD360")) {
            HDAuthenticate hdAuth = HDApiAuthenticate.getInstance(this).getHDAuthenticate();
            hdFeedback = new HDFeedback(this, hdAuth);
        }
    }

	// recreates the feedback client while a feedback upload is still pending
    public void EnsureFeedbackSent() {
        DataStorage dataSrore = DataStorage.getInstance(this);

        // FIELD370 marks a pending upload; finishedUploadingFeedback removes it once the upload
        // succeeds.
        if(dataSrore.HasPersistentKey("FIELD370")) {
            HDAuthenticate hdAuth = HDApiAuthenticate.getInstance(this).getHDAuthenticate();
            hdFeedback = new HDFeedback(this, hdAuth);
        }
    }

    /**
     * Holds the most recently created feedback client, so the client stays referenced by the
     * application.
     */
    private HDFeedback hdFeedback;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        L.w("Application is running on low memory");
        // Only the loader's memory cache is freed; its disk cache is left alone.
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex installation may fail under Robolectric unit tests;
        // the failure is ignored only when Robolectric is in the classpath.
        try {
            MultiDex.install(this);
        }
        catch (RuntimeException e) {
            boolean isUnderUnitTest = false;
            try {
                // Class.forName either returns the class or throws, so reaching the null check
                // means Robolectric is present.
                Class robolectricClazz = Class.forName("org.robolectric.Robolectric");
                if (robolectricClazz != null) {
                    isUnderUnitTest = true;
                }
            } catch (ClassNotFoundException e2) {
                // not in classpath, no unit tests.
            }
            if (!isUnderUnitTest) {
                // Outside unit tests the original MultiDex failure is rethrown unchanged.
                throw e;
            }
        }
    }

    @Override
    public void startedUploadingFeedback() {
        L.d("Uploading feedback started.");
    }

    @Override
    public void finishedUploadingFeedback() {
        DataStorage dataSrore = DataStorage.getInstance(this);
        // Removing the pending-upload key stops EnsureFeedbackSent from creating a new client on
        // the next start.
        dataSrore.RemovePersistentKey("FIELD370");
        L.d("Successfully uploaded feedback.");
    }

    @Override
    public void finishedRegisteringIDisagreeOrKMP(boolean result, String s) {
    }

    @Override
    public void feedbackHistoryUpdate(JSONArray jsonArray) {

    }

    @Override
    public void feedbackDetailsUpdate(JSONObject jsonObject) {
    }
}

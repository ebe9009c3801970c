/*
 * Base class for read requests that either serve cached JSON or fetch it over the network, then
 * map the result code to parsing, a cache fallback or failure. applyRequest decides between the
 * cache and the inherited async task. onAsyncResult handles the network result, caches successful
 * bodies in Box7CacheProvider under the cache id, and hands content to parseAsync. parseAsync runs
 * onParse on a worker thread and delivers the result to onData on the main thread. Two ages drive
 * the cache: mFreshAge decides whether the network is skipped, and mMaxAge limits how old cached
 * data may be when it stands in for a failed fetch.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavDrawerActivity;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.rating.RequestRating;

import com.google.gson.Gson;

import crouton.CroutonContainer;

public abstract class Box7ReadRequest extends BaseAsyncRequest {
    private Context mContext;
    private String mCacheId;
    private long mMaxAge;
    private long mFreshAge;
    private boolean mWithProgress;

    private boolean mShouldUseCache = true;

    private Box7CacheProvider mContentCache;

    /**
     * One parser shared by all instances, created lazily by the first constructor call.
     */
    private static Gson mGson;

    public Box7ReadRequest(Context context, String url, String cacheid, long maxage, long freshage, boolean withprogress) {
        super(context, url, null, context.getString(R.string.DataProvider_Progress_Text));
        mContext = context;
        mContentCache = Box7CacheProvider.getInstance(mContext);
        mCacheId = cacheid;
        mMaxAge = maxage;
        mFreshAge = freshage;
        mWithProgress = withprogress;

        if(mGson == null)
            mGson = GsonFactory.getGson();
    }

    @Override
    protected void onAsyncResult(RequestResult reqresult) {

        switch(reqresult.getWhat()) {
            // These codes include -111 and -40, which Box7RequestProvider sets for offline and
            // 401/403 failures.
            case -111:
            case -110:
            case -109:
            case -40:
            case -10:
                onFailure(reqresult.setAsFailed());
                break;
            case -105:
                onCancel();
                break;
            // When the context is a navigation drawer activity, -101 and -100 go to it instead of
            // onFailure; any other context gets a failure with code -10.
            case -101:
                if(mContext instanceof BaseNavDrawerActivity) {
                    ((BaseNavDrawerActivity) mContext).signalAppStoredCredentialsWrong();
                }
                else {
                    onFailure(reqresult.setWhat(-10));
                }
                break;
            case -100:
                if(mContext instanceof BaseNavDrawerActivity) {
                    ((BaseNavDrawerActivity) mContext).signalAppLogout();
                }
                else {
                    onFailure(reqresult.setWhat(-10));
                }
                break;
            // -1 is the generic failure code from Box7RequestProvider. Cached data no older than
            // mMaxAge is parsed in its place and marked failed. Example: a 500 response with a
            // copy cached within mMaxAge becomes code 3, carrying the cached JSON and its save
            // time.
            case -1:
                RequestRating.getInstance(mContext).updateRating(reqresult.getStatusCode());
                String cachedcontent = getCachedData(mMaxAge);
                if(cachedcontent != null) {
                    if(reqresult.getStatusCode() == 510)
                        reqresult.setWhat(4);
                    else
                        reqresult.setWhat(3);
                    parseAsync(reqresult.setJson(cachedcontent).setCachedTime(getCachedDataTime()).setAsFailed());
                }
                else {
                    onFailure(reqresult.setAsFailed());
                }
                break;

            case 1:
                // Closes the on-screen message tagged with this URL only for a result that has not
                // been marked failed.
                if((reqresult.isFailed() == false) && (mContext instanceof CroutonContainer))
                    ((CroutonContainer)mContext).getController().closeByTag(reqresult.getUrl());

                RequestRating.getInstance(mContext).updateRating(reqresult.getStatusCode());

                // A 204 response skips caching and parsing and goes straight to onData with code
                // 5.
                if(reqresult.getStatusCode() == 204) {
                    reqresult.setWhat(5);
                    onData(reqresult);
                } else {
                    // only cache successful results
                    if (getCacheId() != null && !getCacheId().isEmpty() && shouldCache(reqresult.getContent())) {
                        mContentCache.CacheData(getCacheId(), reqresult.getContent());
                    }
                    parseAsync(reqresult.setJsonFromContent());
                }
                break;

            // Code 7 is parsed as it is, without updating the cache.
            case 7:
                parseAsync(reqresult);
                break;

            default:
                onFailure(reqresult);
        }

        // This reads the code after the first switch may have changed it. Only a plain success (1)
        // keeps the refresh limitation, while results rewritten to 3, 4 or 5 also reset it.
        switch(reqresult.getWhat()) {
            case 1:
                break;
            default:
                if(mContext instanceof BaseNavDrawerActivity)
                {
                    BaseNavDrawerActivity app = (BaseNavDrawerActivity) mContext;
                    app.resetRefreshLimitation();
                }
        }

        // Progress is hidden here for network results; the cache path in applyRequest never shows
        // it.
        if(mWithProgress)
            HideProgress();
    }

    private void internalApplyRequest() {
        if(mWithProgress)
            ShowProgress();
        startAsyncTask();
    }

    private void internalApplyRequest(String... urls) {
        if(mWithProgress)
            ShowProgress();
        startAsyncTask(urls);
    }


    protected void applyRequest(boolean reload) {
        // Without reload, a cached copy younger than mFreshAge is parsed with code 2 and no
        // network call. With caching off, IsCachedDataFresh is false, so the request always goes
        // out.
        if(reload == false && IsCachedDataFresh()) {
            RequestResult reqresult = new RequestResult(getUrl());
            reqresult.setWhat(2);
            reqresult.setJson(getCachedData());
            parseAsync(reqresult);
        }
        else
            internalApplyRequest();
    }

    /**
     * Same cache-or-network choice as above, passing the given URLs to the async task when the
     * network is used.
     */
    protected void applyRequest(boolean reload, String... urls) {
        if(reload == false && IsCachedDataFresh()) {
            RequestResult reqresult = new RequestResult(getUrl());
            reqresult.setWhat(2);
            reqresult.setJson(getCachedData());
            parseAsync(reqresult);
        }
        else
            internalApplyRequest(urls);
    }


    protected boolean shouldCache(String string) {
        return mShouldUseCache;
    }

    protected void setUseCache(boolean value) {
        mShouldUseCache = value;
    }

    private boolean IsCachedDataFresh() {
        // When mShouldUseCache is false, this and the cache getters below report no data (false,
        // null or 0).
        return mShouldUseCache && mContentCache.IsCachedDataFresh(getCacheId(), mFreshAge);
    }

    protected String getCachedData() {
        return mShouldUseCache ? mContentCache.GetCachedData(getCacheId()) : null;
    }

    private String getCachedData(long maxage) {
        return mShouldUseCache ? mContentCache.GetCachedData(getCacheId(), maxage) : null;
    }

    protected long getCachedDataTime() {
        return mShouldUseCache ? mContentCache.GetCachedDataTime(getCacheId()) : 0;
    }

    protected String getCacheId() {
        return mCacheId;
    }

    protected void parseAsync(final RequestResult reqresult) {
        Thread thread = new Thread(new Runnable()
        {
            // The handler is bound explicitly to the main looper, so onData runs on the UI thread
            // whichever thread calls parseAsync.
            private final Handler resultHandler = new Handler(Looper.getMainLooper())
            {
                @Override
                public void handleMessage(Message msg)
                {
                    RequestResult reqresult = (RequestResult) msg.obj;
                    onData(reqresult);
                }
            };

            public void run() {
                try {
                    RequestResult res = onParse(reqresult);
                    returnParseResult(res);
                }
                catch (Exception e) {
                    // If onParse throws, the exception is only logged and onData is never called
                    // for this result.
                    L.e(getClass().getSimpleName(), e);
                }
            } // run

            private void returnParseResult(RequestResult reqresult) {
                try {
                    Message result = resultHandler.obtainMessage(0, reqresult);
                    result.sendToTarget();
                }
                catch (Exception ex) {
                    L.e(ex);
                }
            }

        });

        thread.start();
    }


    // to be overridden
    protected RequestResult onParse(RequestResult reqresult) {
        return reqresult;
    }

    protected Gson getParser() {
        return mGson;
    }

    protected abstract void onData(RequestResult reqresult);
    protected abstract void onFailure(RequestResult reqresult);
    protected void onCancel() {
    }
}

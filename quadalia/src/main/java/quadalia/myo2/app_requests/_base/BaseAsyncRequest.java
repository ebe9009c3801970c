/*
 * Runs a network request on a background thread and hands its result back on the main thread.
 * Subclasses supply the work in doAsyncWith and the result handling in onAsyncResult, then call
 * startAsyncTask. A static queue shared by all instances collects calls for the same URL. Only the
 * first of these starts a thread, and the one result is then passed to each waiting instance.
 * Outside production, a simulated result can replace the real call.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_navigation.BaseNavDrawerActivity;
import quadalia.myo2.logging.L;

import java.util.ArrayList;

public abstract class BaseAsyncRequest {

    //Queue for pending async calls

    private static ArrayList<BaseAsyncRequest> mRequests = new ArrayList<BaseAsyncRequest>();

    //Private members
    private Context mContext;
    private String mUrl;
    private String mProgressTitle;
    private String mProgressText;

    private boolean mSimulateResponse = false;
    private boolean mCancelAllowed = true;

    public BaseAsyncRequest(Context context, String url, String progressTitle, String progressText) {
        mContext = context;
        mUrl = url;
        mProgressTitle = progressTitle;
        mProgressText = progressText;
    }

    public BaseAsyncRequest(Context context, String url, String progressTitle, String progressText, boolean cancelAllowed) {
        this(context, url, progressTitle, progressText);
        mCancelAllowed = cancelAllowed;
    }

    protected abstract void onAsyncResult(RequestResult reqresult);

    protected abstract RequestResult doAsyncWith(Context context, String url, String... params);


    public Context getContext() {
        return mContext;
    }

    /**
     * Populate result to all pending requests on the same url
     *
     * @param reqresult
     */
    private void PopulateResult(RequestResult reqresult) {

        if (mRequests.size() > 0) {
            mRequests.remove(this);
            ArrayList<BaseAsyncRequest> requests = new ArrayList<BaseAsyncRequest>(mRequests);
            for (int i = 0; i < requests.size(); i++) {
                BaseAsyncRequest request = requests.get(i);
                if (request != null && request.getUrl().equals(getUrl())) {
                    request.onAsyncResult(reqresult);
                    mRequests.remove(request);
                }
            }
        }
    }

    /**
     * Returns true when any queued request has an equal URL. Because getUrl maps null to an empty
     * string, requests with no URL match one another.
     */
    private boolean hasConcurrentRequest() {
        if (mRequests.size() > 0) {
            for (int i = 0; i < mRequests.size(); i++) {
                if (mRequests.get(i).getUrl().equals(getUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void startAsyncTask(final String... params) {

        // Only logs. The request still goes ahead with the missing URL.
        if (mUrl == null || mUrl.isEmpty()) {
            L.e(getClass().getSimpleName() + " - Url not set.");
        }

        // A second call for a queued URL starts no thread. It waits for the first call's result
        // through PopulateResult.
        if (!hasConcurrentRequest()) {
            new Thread(new Runnable() {
                // Bound to the main looper, so the result callbacks run on the main thread
                // whatever thread the work ran on.
                private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        RequestResult reqresult = (RequestResult) msg.obj;
                        onAsyncResult(reqresult);
                        //deliver the result to other pending requests on the same url
                        PopulateResult(reqresult);
                    }
                };

                public void run() {
                    RequestResult reqresult = null;

                    // The simulated result is used only when the build is not production and
                    // setSimulateResponse(true) was called.
                    if (!AppGlobalSettings.IS_PROD && mSimulateResponse) {
                        reqresult = SimulateResponse();
                    } else {
                        reqresult = doAsyncWith(getContext(), mUrl, params);
                    }

                    returnAsyncResult(reqresult);
                }

                private void returnAsyncResult(RequestResult reqresult) {
                    try {
                        Message message = resultHandler.obtainMessage(0, reqresult);
                        message.sendToTarget();
                    } catch (Exception ex) {
                        L.e(ex);
                    }
                }
            }).start();
        }

        //Add item to queue
        mRequests.add(this);
    }

    protected void setUrl(String url) {
        mUrl = url;
    }

    protected String getUrl() {
        // Returns an empty string for a null URL, so the equals checks in the queue methods never
        // fail on null.
        return mUrl != null ? mUrl : "";
    }

    /*
     * Show progress
     */
    protected void ShowProgress() {
        try {
            // Does nothing unless the context is a BaseNavDrawerActivity.
            if (mContext instanceof BaseNavDrawerActivity)
                ((BaseNavDrawerActivity) mContext).ShowProgress(mProgressTitle, mProgressText, mCancelAllowed);
        } catch (Exception e) {
            L.e(e);
        }

    }

    /*
     * Hide progress
     */
    protected void HideProgress() {
        try {
            if (mContext instanceof BaseNavDrawerActivity)
                ((BaseNavDrawerActivity) mContext).HideProgress();
        } catch (Exception e) {
            L.e(e);
        }
    }

    //Simulation mode
    protected void setSimulateResponse(boolean enable) {
        mSimulateResponse = enable;
    }

    /**
     * Builds an empty result for the current URL and lets the subclass fill it through
     * onSimulateResponse.
     */
    private RequestResult SimulateResponse() {
        RequestResult reqresult = new RequestResult(getUrl());
        onSimulateResponse(reqresult);

        return reqresult;
    }

    /**
     * Override in each request class for specific handling
     * @param reqresult
     */
    protected void onSimulateResponse(RequestResult reqresult) {

    }

}

/*
 * Base class for asynchronous token-service requests. It sorts a finished result's code into one
 * of three abstract callbacks and can wrap the task in a progress indicator. Subclasses call
 * applyRequest, which shows progress before starting the task; onAsyncResult hides it again after
 * dispatching.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;

public abstract class BlauTokenServiceRequest extends BaseAsyncRequest {
	private Context mContext;
	private boolean mWithProgress;
	
	public BlauTokenServiceRequest(Context context, String requesttag, boolean withprogress, String progresstext) {
		super(context, requesttag, null, progresstext );
		mContext = context;
		mWithProgress = withprogress;
	}

    @Override
    protected void onAsyncResult(RequestResult reqresult) {

        // Codes 0, 1, 21, 31 and 200 count as success and -105 as cancel; every other code,
        // including unknown ones, goes to onFailure.
        switch(reqresult.getWhat()) {
            case 0:
            case 1:
            case 21:
            case 31:
            case 200:
                onSuccess(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
                break;
            case -105:
                onCancel();
                break;
            default:
                onFailure(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
        }

        // Progress is hidden only after the callback returns, so it stays visible while onSuccess,
        // onCancel or onFailure runs.
        if(mWithProgress)
            HideProgress();
    }

    /**
     * Progress is shown before the task starts, which pairs with the hide at the end of
     * onAsyncResult.
     */
    protected void applyRequest(String... urls) {
        if(mWithProgress)
            ShowProgress();
        startAsyncTask(urls);
    }

	protected abstract void onCancel();

	protected abstract void onSuccess(int requestresult, int statuscode, String content);

	protected abstract void onFailure(int requestresult, int statuscode, String content);

}

/*
 * Asynchronous request base that shows a progress indicator while the task runs and routes the
 * finished RequestResult to a cancel, success or failure callback by its what code.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;

/**
 *  A further 'layer' between requests and the retrivement of the data
 *  for purposes, when something isn't move than to login or to logout
 *
 */
public abstract class LoginServiceRequest extends BaseAsyncRequest
{
    private boolean mWithProgress;
    private Context mContext;

    public LoginServiceRequest(Context context, String requestTag, boolean withProgress, String progressMessage)
    {
        super(context, requestTag, null, progressMessage);

        mContext = context;
        mWithProgress = withProgress;
    }
    
    protected abstract void onFailure(int requestWhat, int requestStatus, String requestContent);

    protected abstract void onSuccess(int requestWhat, int requestStatus, String requestContent);

    @Override
    protected void onAsyncResult(RequestResult reqResult)
    {
        // -105 calls onCancel. 1, 21 and 31 are the success codes set by doLogin, doReauth and
        // doLogout. Every other code goes to onFailure.
        switch (reqResult.getWhat()) {
            case -105:
                onCancel();
                break;

            case 1:
            case 21:
            case 31:
                onSuccess(reqResult.getWhat(), reqResult.getStatusCode(), reqResult.getContent());
                break;

            default:
                onFailure(reqResult.getWhat(), reqResult.getStatusCode(), reqResult.getContent());
                break;
        }

        // Hidden after the callback has run, and only when applyRequest showed it, since both
        // depend on the same flag.
        if (mWithProgress) {
            this.HideProgress();
        }
    }

    protected void onCancel()
    {
    }

    /**
     * Shows progress before starting the task so that onAsyncResult has something to hide.
     */
    protected void applyRequest(String... values)
    {
        if (mWithProgress) {
            this.ShowProgress();
        }
        startAsyncTask(values);
    }

}

package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavDrawerActivity;

/**
 * Provides a simple interface to handle write request data.
 *
 * This access should not trigger any session key relevant control, e.g. to detect token
 * lock status change or other required informations from the responses.
 *
 * Not intended to be used for overriding or special processing!
 *
 */
public abstract class Box7WriteRequest extends BaseAsyncRequest {
	private Context mContext;
	private boolean mWithProgress;

	/**
	 * @param context Context object
	 * @param url request url
	 * @param withprogress enable (true) or disable (false) progress dialog
	 */
	public Box7WriteRequest(Context context, String url, boolean withprogress)
	{
		super(context, url, null, context.getString(R.string.DataProvider_Progress_TextWrite), false);
		this.mContext = context;
		this.mWithProgress = withprogress;
	}

	@Override
	protected void onAsyncResult(RequestResult reqresult)
	{
		switch(reqresult.getWhat())
		{
			case -111:
			case -110:
			case -109:
			case -40:
			case -10:
			case -1:
				this.onFailure(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
				break;
			case -105:
				this.onCancel();
				break;
			case -101:
				if(this.mContext instanceof BaseNavDrawerActivity) ((BaseNavDrawerActivity)this.mContext).signalAppStoredCredentialsWrong();
				else this.onFailure(-10, reqresult.getStatusCode(), reqresult.getContent());
				break;
			case -100:
				if(this.mContext instanceof BaseNavDrawerActivity) ((BaseNavDrawerActivity)this.mContext).signalAppLogout();
				else this.onFailure(-10, reqresult.getStatusCode(), reqresult.getContent());
				break;
			case 1:
				this.onSuccess(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
				break;
			default:
				this.onFailure(reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent());
				break;
		}

		if(this.mWithProgress) this.HideProgress();
	}

    protected void applyRequest(String ... args)
    {
		if(this.mWithProgress) this.ShowProgress();
		this.startAsyncTask(args);
    }

	/**
	 * called when the user cancels this running request.
	 */
	protected void onCancel()
	{
	}

	/**
	 * This method is called when the request succeeded.
	 *
	 * @param what return code describing result
	 * @param statuscode http status code of service call
	 * @param content service response in case of OK
	 */
	protected abstract void onSuccess(int what, int statuscode, String content);
	/**
	 * This method is called when the request failed.
	 *
	 * @param what return code describing result
	 * @param statuscode http status code of service call
	 * @param content service response in case of errors
	 */
	protected abstract void onFailure(int what, int statuscode, String content);
}

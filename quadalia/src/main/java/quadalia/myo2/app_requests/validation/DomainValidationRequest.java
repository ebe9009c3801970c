/*
 * Checks an e-mail address by resolving its domain part through DNS, without any server request.
 * Execute stores the address as the request URL, shows progress if asked and starts the async
 * task. doAsyncWith turns the lookup into a result code: 1 resolved, -50 unknown host, -111 no
 * connection, -1 any other error. onAsyncResult maps that code to one of the three abstract
 * callbacks and then hides the progress.
 */
package quadalia.myo2.app_requests.validation;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_requests._base.BaseAsyncRequest;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_utils.SysUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class DomainValidationRequest extends BaseAsyncRequest {

    private boolean mWithProgress;
    private Context mContext;

    public DomainValidationRequest(Context context, boolean withprogress) {
        super(context, null, null, context.getString(R.string.DataProvider_Progress_TextValidate));

        mContext = context;
        mWithProgress = withprogress;
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... args) {
        RequestResult reqresult = new RequestResult(url);

        try {
            String domain = url.split("@")[1];

            // the domain is valid if it can be resolved
            InetAddress.getByName(domain);

            reqresult.setWhat(1);
        } catch (UnknownHostException uhe) {
            reqresult.setWhat(-50);
        } catch (Exception e) {
            // The connection check decides whether a failure is reported as offline (-111) or as a
            // generic error (-1).
            if (!SysUtils.isConnectionAvailable(mContext)) {
                reqresult.setWhat(-111);
            } else {
                reqresult.setWhat(-1);
            }
        }

        return reqresult;
    }

    @Override
    protected void onAsyncResult(RequestResult reqresult) {
        // Codes -110, -105, -40 and -10 are never set by doAsyncWith here, but they still lead to
        // onFailure; a code not listed calls no callback, though the progress is still hidden.
        switch(reqresult.getWhat()) {
            case -111:
            case -110:
            case -105:
            case -40:
            case -10:
            case -1:
                onFailure(reqresult.getWhat());
                break;
            case -50:
                onDomainBad(reqresult.getWhat());
                break;
            case 1:
                onDomainOK(reqresult.getWhat());
                break;
        }

        if (mWithProgress) {
            HideProgress();
        }
    }

    public void Execute(String emailaddress) {
        setUrl(emailaddress);

        if (mWithProgress) {
            ShowProgress();
        }
        
        startAsyncTask((String[]) null);
    }

    protected abstract void onDomainOK(int what);
    protected abstract void onDomainBad(int what);
    protected abstract void onFailure(int what);
}

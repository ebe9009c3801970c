/*
 * Listens for a progress dialog being cancelled and aborts the HTTP request set through
 * SetRequest. It then shows a short "job canceled" toast. isCanceled lets the request code check
 * afterwards whether the abort took effect.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import quadalia.myo2.R;

import cz.msebera.android.httpclient.client.methods.HttpRequestBase;

public class BaseCancelListener implements DialogInterface.OnCancelListener {
    private HttpRequestBase mRequest = null;
    private Context mContext = null;

    public BaseCancelListener(Context context) {
        mContext = context;
    }

    public void SetRequest(HttpRequestBase request) {
        mRequest = request;
    }

    public boolean isCanceled() {
        // Returns false while no request has been set.
        return (mRequest != null && mRequest.isAborted());
    }

    public void onCancel(DialogInterface dialog) {
        if (mRequest != null) {
            //execute cancel on a separate thread
            new Thread(new Runnable() {
                public void run() {
                    try {
                        mRequest.abort();
                    } catch (Exception e) {
                    }
                }
            }).start();
        }

        // The toast is shown even when no request was set.
        Toast.makeText(mContext, mContext.getResources().getString(R.string.DataProvider_MsgJobCanceled), Toast.LENGTH_SHORT).show();
    }
}

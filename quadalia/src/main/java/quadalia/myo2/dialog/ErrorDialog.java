/*
 * Holds an optional pending error message and shows messages in an alert dialog, which is built
 * later by a Runnable posted to a Handler. showError(Context) shows the stored message and then
 * clears it. showError(Context, String) writes the activity and message into fields that the
 * shared Runnable reads only when it runs.
 */
package quadalia.myo2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

public class ErrorDialog {

    private String errorMessage;
    private Activity mActivity;
    private String mMessage;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the dialogs are built on that thread.
     */
    private Handler mHandler = new Handler();

    public ErrorDialog() {

    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMsg) {
        this.errorMessage = errorMsg;
    }

    public void clearError() {
        this.errorMessage = null;
    }

    public boolean hasError() {
        return this.errorMessage != null;
    }

    /**
     * Returns false and shows nothing when no message is stored. Otherwise the message is cleared
     * right after posting, so an immediate second call returns false.
     */
    public boolean showError(Context context) {
        if (!hasError())
            return false;

        showError(context, this.errorMessage);
        clearError();
        return true;
    }

    final Runnable mRunnable = new Runnable() {
        public void run() {
            // The message is cut to at most 200 characters, so a 350-character message shows its
            // first 200 and a 50-character message shows in full. The OK listener is empty, so the
            // button only dismisses the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(mActivity).setMessage("Fehler: " + mMessage.substring(0, Math.min(200, mMessage.length()))).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alert.create();
            alert.show();
        }
    };

    public void showError(Context contextprovider, String message) {

        // The cast runs before the null checks, so a context that is not an Activity throws
        // ClassCastException, while a null context passes the cast and returns at the check.
        this.mActivity = (Activity) contextprovider;
        this.mMessage = message;

        if (this.mActivity == null)
            return;

        if (this.mMessage == null)
            return;

        // Nothing is posted for an activity that is already finishing.
        if (this.mActivity.isFinishing())
            return;

        // The Runnable reads mActivity and mMessage when it runs, not when it is posted. Two calls
        // made before it runs therefore both show the second call's message.
        mHandler.post(mRunnable);
    }

}

/*
 * Downloads a PDF through PDFRequestProvider in a background task while an indeterminate,
 * cancelable progress dialog is shown. It then turns the numeric result code into either an opened
 * document or an error dialog. Every public Show method first sets mNeedsLogin and
 * mTrackScreenName and then calls startDownload. startDownload sets the URL, creates the cancel
 * listener and dialog, and starts the task with the file name as its only parameter. doAsyncWith
 * and onAsyncResult read that shared state later, so it must be set before startDownload runs.
 * Subclasses decide what an authorization failure does.
 */
package quadalia.myo2.app_requests.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavDrawerActivity;
import quadalia.myo2.app_requests._base.BaseAsyncRequest;
import quadalia.myo2.app_requests._base.BaseCancelListener;
import quadalia.myo2.app_requests._base.PDFRequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.BillUtils;

public abstract class PDFLoader extends BaseAsyncRequest {

    private PDFRequestProvider mRequestProvider;
    private AppGlobalDataProvider mDataProvider;
    private ProgressDialog mProgressDialog;
    /**
     * Created anew for each download and shared by the progress dialog and GetPDFDoc, so
     * cancelling the dialog can reach the running request.
     */
    private BaseCancelListener mCancelListener;

    private Context mContext;
    /**
     * Called from onAsyncResult when the result code is -40; the subclass decides how to react.
     */
    protected abstract void onNotAuthorized();
    /**
     * Read in doAsyncWith and passed to GetPDFDoc. ShowPDFDoc defaults it to false, and the bill,
     * overview and EVN methods set it to true.
     */
    private boolean mNeedsLogin;
    /**
     * Screen name sent to GATracker, but only after a PDF has actually been handed to a viewer.
     */
    private String mTrackScreenName;

    public PDFLoader(Context context) {
        // The progress text passed here is the same string later shown in the dialog built by
        // startDownload.
        super(context,null,null,context.getString(R.string.DataProvider_Progress_Text));
        mContext = context;
        mRequestProvider = PDFRequestProvider.getInstance(context);
        mDataProvider = AppGlobalDataProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(final Context context,String dataurl,String... params) {  // asynchrones Laden der Daten
        // params[0] is the file name that startDownload passed to startAsyncTask. mNeedsLogin and
        // mCancelListener were set on the UI thread before the task started.
        RequestResult reqresult = mRequestProvider.GetPDFDoc(context, dataurl, params[0], mNeedsLogin, null, mCancelListener);

        return reqresult;
    }

    @Override
    protected void onAsyncResult(final RequestResult reqresult) {
        // Codes not listed here get no message, but the progress dialog below is still dismissed.
        switch (reqresult.getWhat()) {
            case -110:
                mDataProvider.MsgConnectionFailed(getContext());
                break;

            case -111:
                mDataProvider.MsgNoConnection(getContext());
                break;

            case -40:
                onNotAuthorized();
                break;

            case -101:
                // Only a BaseNavDrawerActivity is told about wrong stored credentials; any other
                // context gets no feedback for -101.
                if (mContext instanceof BaseNavDrawerActivity) {
                    ((BaseNavDrawerActivity)mContext).signalAppStoredCredentialsWrong();
                }
                break;

            case -1:
                MsgPDFReadFailed(reqresult.getStatusCode());
                break;

            // Codes -1 and -50 lead to the same read-failed dialog, which adds the HTTP status
            // when it is 400 or higher.
            case -50:
                MsgPDFReadFailed(reqresult.getStatusCode());
                break;

            case -60:
                MsgPDFNoStorage();
                break;

            case -61:
                MsgPDFSaveFailed();
                break;

            case 1:
                // A false return from displayPDF means nothing could show the file, so the
                // no-reader dialog with its store link appears instead.
                if (BillUtils.displayPDF(getContext(), reqresult.getFilePath())) {
                    GATracker.getInstance(getContext()).trackScreenView(mTrackScreenName);
                } else {
                    MsgPDFNoReader();
                }
                break;

        }
        // This runs for every result code. It relies on startDownload having created
        // mProgressDialog, so onAsyncResult must not run without a prior startDownload.
        mProgressDialog.dismiss();
    }

    private void startDownload(String url,String filename) {
        setUrl(url);
        // A fresh listener per call keeps a cancel from an earlier download from affecting this
        // one.
        mCancelListener = new BaseCancelListener(getContext());
        mProgressDialog = ProgressDialog.show(
                getContext(),
                getContext().getString(R.string.DataProvider_Progress_Title),
                getContext().getString(R.string.DataProvider_Progress_Text),
                true, true, mCancelListener);
        // The file name is the only parameter and arrives in doAsyncWith as params[0].
        startAsyncTask(filename);
    }

    public void ShowPDFDoc(String url,String filename,String trackscreenname) {
        ShowPDFDoc(url,filename,trackscreenname,false);
    }

    public void ShowPDFDoc(String url,String filename,String trackscreenname,boolean needslogin) {
        // Null or empty names fall back to "doc.pdf", so GetPDFDoc always receives a non-empty
        // file name.
        if (filename==null || filename.isEmpty()) filename="doc.pdf";
        mNeedsLogin=needslogin;
        mTrackScreenName=trackscreenname;
        startDownload(url,filename);
    }

    public void ShowBillPDFDoc(String docid, String doctype, String trackscreenname) {
        // If either argument is null, nothing starts: no dialog, no request and no callback.
        if (docid!=null && doctype!=null) {
            // For docid "123" and doctype "A" the file is "123A.pdf". The URL template has "<id>"
            // replaced by "123" and "<docType>" by "A".
            String filename=docid+doctype+".pdf";
            String url=RequestUrls.getBILL_DOC_URL().replace("<id>",docid).replace("<docType>",doctype);
            mNeedsLogin=true;
            mTrackScreenName=trackscreenname;
            startDownload(url,filename);
        }
    }

    public void ShowBillOverviewDoc(String year, String trackscreenname) {
        // A null year does nothing. Otherwise "<year>" in the overview URL is replaced by the
        // year, and the file is named after it with ".pdf".
        if (year!=null) {
            String filename=year+".pdf";
            String url=RequestUrls.getBILL_OVERVIEW_DOC_URL().replace("<year>",year);
            mNeedsLogin=true;
            mTrackScreenName=trackscreenname;
            startDownload(url,filename);
        }
    }

    public void ShowEVNDoc(String trackscreenname) {
        // The file name is fixed, so each EVN download is stored under the same name.
        String filename="Einzelverbindungsnachweis.pdf";
        String url=RequestUrls.getEVN_DOC_URL();
        mNeedsLogin=true;
        mTrackScreenName=trackscreenname;
        startDownload(url,filename);
    }

    private void MsgPDFReadFailed(int statuscode)
    {
        // The context must be an Activity or this cast throws. Finishing activities get no dialog,
        // because showing one on a closing window fails.
        if (((Activity) getContext()).isFinishing()) { return; }

        String msgtext=getContext().getResources().getString(R.string.Generic_MsgPDFReadFailed);
        // Status 404 appends "\n(404)" to the text; codes below 400, including 0, add nothing.
        if (statuscode>=400) msgtext+="\n("+String.valueOf(statuscode)+")";

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(msgtext)
                .setTitle(getContext().getString(R.string.Generic_MsgPDFReadFailedTitle))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void MsgPDFNoStorage() {
        // Same finishing check as the other message helpers, so a storage error arriving after the
        // screen closed is dropped silently.
        if (((Activity) getContext()).isFinishing()) { return; }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.Generic_MsgPDFNoStorage))
                .setTitle(getContext().getString(R.string.Generic_MsgPDFNoStorageTitle))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void MsgPDFSaveFailed() {
        // The context is assumed to be an Activity here as well; a save failure on a finishing
        // screen shows nothing.
        if (((Activity)getContext()).isFinishing()) { return; }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.Generic_MsgPDFSaveFailed))
                .setTitle(getContext().getString(R.string.Generic_MsgPDFSaveFailedTitle))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void MsgPDFNoReader() {
        // Offers a way out when no viewer exists: the positive button only closes the dialog,
        // while the negative one opens a store search.
        if (((Activity)getContext()).isFinishing()) { return; }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.Generic_MsgNoPDFReader))
                .setTitle(getContext().getString(R.string.Generic_MsgNoPDFReaderTitle))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.Roaming_MsgButtonCancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }
                        )
                .setNegativeButton(getContext().getString(R.string.Generic_MsgButtonMarket),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // Searches the store for "pdf" through a market: URI. Devices
                                // without an app for that scheme throw ActivityNotFoundException.
                                intent.setData(Uri.parse("market://search?q=pdf"));
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // The exception is caught so the missing store becomes a
                                    // second dialog instead of a crash.
                                    MsgNoMarket();
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void MsgNoMarket() {
        // Can be reached from a button click after the screen started finishing, so the check is
        // repeated here.
        if (((Activity)getContext()).isFinishing()) { return; }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.Generic_MsgNoMarket))
                .setTitle(getContext().getString(R.string.Generic_MsgNoMarketTitle))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}

/*
 * Uploads a verification proof file together with form fields as a multipart POST in a background
 * task, while a horizontal progress dialog with a cancel button is shown. Each public verification
 * method builds a multipart entity and hands it to startUpload. startUpload stores the entity, a
 * new cancel listener and a new dialog in fields, then starts the async task. doAsyncWith reads
 * those fields to post through the shared request provider and feeds progress back into the
 * dialog. onAsyncResult maps the result code to the subclass callbacks, or to logout and
 * credential signals on a nav drawer activity, then dismisses the dialog.
 */
package quadalia.myo2.app_requests.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavDrawerActivity;
import quadalia.myo2.app_requests._base.BaseAsyncRequest;
import quadalia.myo2.app_requests._base.BaseCancelListener;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.ProgressHttpEntityWrapper;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.mime.HttpMultipartMode;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.entity.mime.content.FileBody;
import cz.msebera.android.httpclient.entity.mime.content.StringBody;

import java.io.File;
import java.io.UnsupportedEncodingException;

public abstract class FileUploader extends BaseAsyncRequest
{
    /**
     * Kept separately from the base class context so onAsyncResult can check whether it is a
     * BaseNavDrawerActivity.
     */
    private Context mContext;                 // context
    private Box7RequestProvider mRequestProvider; // the async requester
    /**
     * Set by startUpload from one of the verification methods and read in doAsyncWith, so it must
     * be assigned before the async task starts.
     */
    private HttpEntity mEntity;               // HTTP data stream
    /**
     * Null until the first startUpload, which is why the progress callback checks for null.
     */
    private ProgressDialog mProgressDialog;   // progress dialog during async post
    /**
     * A new listener is made for each upload and used in two places: as the dialog's cancel
     * listener and as an argument to the provider's post call, which links the dialog's cancel
     * button to the running request.
     */
    private BaseCancelListener mCancelListener;


    // progess data callback
    private ProgressHttpEntityWrapper.ProgressCallback mProgressCallback = new ProgressHttpEntityWrapper.ProgressCallback()
    {
        // Called with the provider's progress value; the dialog max is 100, and the cast drops the
        // fraction, so 42.7 shows as 42.
        @Override
        public void progress(float progress) {
            // Guards against progress arriving before any dialog exists.
            if(mProgressDialog != null) {
                // Skips updates after the dialog has been dismissed.
                if(mProgressDialog.isShowing())
                    mProgressDialog.setProgress((int)progress);
            }
        }
    };



    /*
    constructor
     */
    public FileUploader(Context context) {
        // No URL is given here; startUpload sets it with setUrl for each upload.
        super(context, null, null, null);

        // store the context
        mContext = context;
        // get the request provider
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }


    /**
     * Runs off the UI thread and relies on mEntity and mCancelListener from startUpload; the url
     * and str arguments come from the base class, and str is not used.
     */
    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... str) {

        // upload the file
        RequestResult reqresult = mRequestProvider.PostMultiPartData(
                context,
                url,
                mEntity,
                true,
                null,
                mCancelListener,
                mProgressCallback);

        // return the received result
        return reqresult;
    }


    @Override
    protected void onAsyncResult(RequestResult reqresult)
    {
        // process result according to request result code
        switch (reqresult.getWhat())
        {
            // Cancellation goes only to onCancel, with no status code or content.
            case -105: // cancelled
                onCancel();
                break;

            case 1: // success
                // The code passed on here is always 1.
                onSuccess( reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent() );
                break;

            // Inside a nav drawer activity this code triggers an app logout instead of a callback;
            // any other context gets onFailure with the code replaced by -10.
            case -100:
                if( mContext instanceof BaseNavDrawerActivity )
                    ((BaseNavDrawerActivity)mContext).signalAppLogout();
                else
                    onFailure( -10, reqresult.getStatusCode(), reqresult.getContent() );
                break;

            // Same pattern as -100, but the activity is told that the stored credentials are
            // wrong.
            case -101:
                if( mContext instanceof BaseNavDrawerActivity )
                    ((BaseNavDrawerActivity)mContext).signalAppStoredCredentialsWrong();
                else
                    onFailure( -10, reqresult.getStatusCode(), reqresult.getContent() );
                break;

            // These codes and any unmatched code all reach onFailure with the original code,
            // status and content.
            case -1:
            case -10:
            case -40:
            case -109:
            case -110:
            case -111:
                onFailure( reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent() );
                break;
            default:
                onFailure( reqresult.getWhat(), reqresult.getStatusCode(), reqresult.getContent() );
                break;
        }

        // dismiss the progress dialog
        mProgressDialog.dismiss();
    }



    /*
      start the upload request
     */
    private void startUpload( String url, HttpEntity entity )
    {
        // set the request url
        setUrl( url );
        // store the HTTP stream
        mEntity = entity;
        // create a cancel listener
        mCancelListener = new BaseCancelListener(getContext());


        // create a progress dialog
        mProgressDialog = new ProgressDialog(getContext());
        // set the cancel lister
        mProgressDialog.setOnCancelListener(mCancelListener);
        // set dialog properties
        mProgressDialog.setCancelable(false);
        // dialog is horizontally progress bar
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // percentage value can be set
        mProgressDialog.setIndeterminate(false);
        // set the title text from ressource
        mProgressDialog.setTitle(getContext().getString(R.string.Proof_Upload_Progress_Dialog_Title));
        // The title and message both come from string resources, so a context that can resolve
        // resources is needed.
        mProgressDialog.setMessage(getContext().getString(R.string.Proof_Upload_Progress_Dialog_Message));
        // Starts the bar at 0 of 100; later updates come only through mProgressCallback.
        mProgressDialog.setProgress(0);
        // set the max. percentage value
        mProgressDialog.setMax( 100 );
        // create one button - cancel
        mProgressDialog.setButton( DialogInterface.BUTTON_NEGATIVE,
                                   getContext().getString(R.string.Generic_MsgButtonCancel),
                                   new DialogInterface.OnClickListener()
                                   {
                                       // setCancelable(false) blocks the back key, so this button
                                       // is the only way to cancel. ProgressDialog.cancel() runs
                                       // the OnCancelListener, which is mCancelListener, before
                                       // the dialog closes.
                                       @Override
                                       public void onClick(DialogInterface dialog,int which)
                                       {
                                           // user wants cancel the progress dialog
                                           mProgressDialog.cancel();
                                       }
                                   } ); // cancel listener
        // display the dialog
        mProgressDialog.show();

        // start async task
        startAsyncTask();
    }



    /**
     * uploads a young people verification proof
     */
    public void youngVerification( String verificationAgeClassId,
                                   String verificationTypeId,
                                   String contactMail,
                                   File file )
    {
        // The StringBody(String) constructor declares UnsupportedEncodingException. If it is
        // thrown, the trace is printed, startUpload is never reached, and no dialog or request
        // starts.
        try
        {
            // create a multipart entity builder
            MultipartEntityBuilder entity = MultipartEntityBuilder.create()
                   .setMode( HttpMultipartMode.BROWSER_COMPATIBLE )
                   .setBoundary("--__boundary__");
            // add all parameters
            entity.addPart("verificationAgeClassId", new StringBody(verificationAgeClassId));
            // Part names are the form field names the server receives; the boundary is fixed to
            // "--__boundary__" for every upload.
            entity.addPart("verificationTypeId", new StringBody(verificationTypeId));
            entity.addPart("contactMail", new StringBody(contactMail));
            // The file is sent as a FileBody part named "file" after the text fields.
            entity.addPart("file", new FileBody(file));
            // start upload
            startUpload(RequestUrls.getPOST_Verification_URL("youngPeople"), entity.build());
        }
        catch ( UnsupportedEncodingException e )
        { e.printStackTrace(); }
    }



    /**
     * uploads a soho verification proof
     */
    public void sohoVerification( String verificationTypeId,
                                   String contactMail,
                                   File file )
    {
        // Same exception handling as youngVerification: on an encoding error, nothing is uploaded.
        try
        {
            // Built like youngVerification, but without the age class field.
            MultipartEntityBuilder entity = MultipartEntityBuilder.create()
                    .setMode( HttpMultipartMode.BROWSER_COMPATIBLE )
                    .setBoundary("--__boundary__");
            entity.addPart("verificationTypeId", new StringBody(verificationTypeId));
            entity.addPart("contactMail", new StringBody(contactMail));
            entity.addPart("file", new FileBody(file));
            // "soho" selects the verification URL for this kind of proof.
            startUpload(RequestUrls.getPOST_Verification_URL("soho"), entity.build());
        }
        catch ( UnsupportedEncodingException e )
        { e.printStackTrace(); }
    }



    /**
     * uploads a name change verification proof
     */
    public void nameChangeVerification( String newFirstname,
                                        String newLastname,
                                        String changeNameForBillingAddressToo,
                                        String contactMail,
                                        File file )
    {
        // Same exception handling as the other verification methods.
        try
        {
            MultipartEntityBuilder entity = MultipartEntityBuilder.create()
                    .setMode( HttpMultipartMode.BROWSER_COMPATIBLE )
                    .setBoundary("--__boundary__");
            entity.addPart("newFirstname", new StringBody(newFirstname));
            entity.addPart("newLastname", new StringBody(newLastname));
            // The flag is sent as a string field, so the caller chooses its text form.
            entity.addPart("changeNameForBillingAddressToo", new StringBody(changeNameForBillingAddressToo));
            entity.addPart("contactMail", new StringBody(contactMail));
            entity.addPart("file", new FileBody(file));
            // "nameChange" selects the verification URL; the five parts go in the order added.
            startUpload(RequestUrls.getPOST_Verification_URL("nameChange"), entity.build());
        }
        catch ( UnsupportedEncodingException e )
        { e.printStackTrace(); }
    }


    // methods to be overidden in descendants
    protected abstract void onCancel();
    /**
     * The requestCode can be -10 when a -100 or -101 result arrives in a context that is not a nav
     * drawer activity.
     */
    protected abstract void onFailure(int requestCode, int statusCode, String JSON);
    /**
     * Called only for result code 1; JSON is the raw response content.
     */
    protected abstract void onSuccess(int requestCode, int statusCode, String JSON);

}

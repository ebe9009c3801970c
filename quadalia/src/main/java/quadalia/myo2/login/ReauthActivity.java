/*
 * Shows a password screen that re-authenticates the logged-in user and returns RESULT_REAUTH_DONE
 * when the server accepts it. The Next button stays disabled until the text watcher finds the
 * password non-empty and valid per LoginLengthHelper. Next or Enter hides the keyboard and sends a
 * ReauthRequest, whose callbacks either finish with success or map failure codes to dialogs, a
 * logout or a stored-credentials signal. A ReauthData singleton is shared with the rest of the
 * app: the screen marks the reauth as canceled on creation and clears that mark and the try
 * counter only on success. All setup runs only when CheckLogin passes, leaving the views null
 * otherwise.
 */
package quadalia.myo2.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.login.ReauthRequest;
import quadalia.myo2.utils.LoginLengthHelper;

public class ReauthActivity extends BaseBackNavActivity {

    private View mMainLayout = null;
    private EditText mPasswordEdit = null;
    private Button mNextButton = null;

    private String mTitle = null;
    /**
     * Comes from the caller's "datachanged" extra; when true, Back asks for confirmation instead
     * of leaving.
     */
    private boolean mDataChanged = false;

    /**
     * Shared singleton holding the try counter and the canceled mark across the app.
     */
    private ReauthData mReautData = null;

    private AppGlobalDataProvider mDataProvider = null;

    /**
     * Taken only from the launch extras and never saved to the instance state.
     */
    private boolean isSimOrder = false;

    public static final int RESULT_REAUTH_DONE = 1001;

    /*
     * Methoden-Liste onCreate
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Init Controls
        mDataProvider = AppGlobalDataProvider.getInstance( this );
        mReautData = ReauthData.getInstance( this );

        // When this check fails, no layout, views or listeners are set up and the canceled mark is
        // not written.
        if (mDataProvider.CheckLogin( this )) {

            // Load Extras
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mTitle = extras.getString("title");
                mDataChanged = extras.getBoolean("datachanged");
                isSimOrder = extras.getBoolean("simOrder");
            }

            // Restore data
            if (savedInstanceState != null) {
                // Saved values replace the extras for title and datachanged after recreation;
                // isSimOrder keeps its extras value.
                mTitle = savedInstanceState.getString("title");
                mDataChanged = savedInstanceState.getBoolean("datachanged");
            }

            // Layout aufbauen
            LayoutInflater mInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            mMainLayout = mInflater.inflate(R.layout.o2theme_login_reauth, null);
            setContentView(mMainLayout);

            if(isSimOrder) {
            	// Must run after setContentView, since it looks up a view inside mMainLayout and
            	// changes the action bar title.
            	changeText();
            }

            // Set Title
            if (mTitle != null) setTitle(mTitle);

            // Init Controls
            mPasswordEdit = (EditText) mMainLayout.findViewById(R.id.reauth_edittext);
            mNextButton = (Button) mMainLayout.findViewById(R.id.reauth_button_next);

            // Attach Listeners
            mNextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Verstecke Tastatur
                    hideKeyboard();

                    // Prüfe und führe den Reauth ggfls. aus
                    DoReauth();
                }
            });


            // Starts disabled because the field is empty; the watcher re-enables it once input
            // passes DoButtonLogic.
            mNextButton.setEnabled(false);
            mPasswordEdit.addTextChangedListener(new PWEditTextWatcher());

            mPasswordEdit.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Enter is consumed on both key down and key up, but the click fires only on
                    // ACTION_DOWN, so one press submits at most once and only when the button is
                    // enabled.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Hide Keyboard
                        InputMethodManager imm = (InputMethodManager)getSystemService(ReauthActivity.this.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        if (event.getAction() == KeyEvent.ACTION_DOWN && mNextButton.isEnabled()) {
                            mNextButton.performClick();
                        }

                        return true;
                    }
                    return false;
                }
            });


            // Marked as canceled up front; only ReauthDone clears it, so leaving the screen any
            // other way leaves the mark for isReauthCanceled to report.
            mReautData.setReauthCanceled(true);

            mPasswordEdit.requestFocus();
        }

    }
    /* --------------------------------------------------------------------------------- */


    /*
     * Methoden-Liste onResume
     */
    protected void onResume() {

        // CheckLogin runs on every resume too, but its result is ignored here.
        GATracker.getInstance(getApplicationContext()).trackScreenView("pwd_screenview");

        mDataProvider.CheckLogin( this );

        super.onResume();
    }
    /* --------------------------------------------------------------------------------- */


    /*
     * Methoden-Liste onSaveInstanceState
     */
    protected void onSaveInstanceState(Bundle outState) {

        // Save activity data
        outState.putString("title", mTitle);
        outState.putBoolean("datachanged", mDataChanged);

        super.onSaveInstanceState(outState);
    }
    /* --------------------------------------------------------------------------------- */


    public void onBackPressed() {
        if (mDataChanged){
            MsgAskForLeave();
        }else{
            finish();
        }
    }


    /*
     * Buttonlogik durchführen
     */
    private void DoButtonLogic() {
        // Both checks must pass; an empty field keeps the button off whatever LoginLengthHelper
        // returns.
        boolean lengthcheckOK = LoginLengthHelper.isValid( mPasswordEdit );
        boolean passwordCheckOk = mPasswordEdit.getText().toString().length() > 0;

        mNextButton.setEnabled(lengthcheckOK && passwordCheckOk);
    }
    /* --------------------------------------------------------------------------------- */


    /*
     * Reauth durchführen
     */
    private void DoReauth () {

        String password = mPasswordEdit.getText().toString();

        // The callbacks run as members of this activity, so they can show its dialogs and finish
        // it.
        ReauthRequest request = new ReauthRequest(ReauthActivity.this, true) {

            @Override
            protected void onSuccess(int what, int statuscode, String content) {
                ReauthDone();
            }

            @Override
            protected void onFailure(int what, int statuscode, String content) {
                // Picks the reaction by the failure code in what. A code not listed here gets no
                // dialog and no state change.
                switch (what) {
                    case -22:
                        // Once ReauthData's remaining-try counter is 0, the user is logged out
                        // instead of being told how many tries remain.
                        if( mReautData.isReauthMaxTriesReached() ){
                            signalAppLogout();
                        }else{
                            MsgPasswordWrong( mReautData.getReauthTries() );
                        }
                        break;

                    case -14:
                        // fall trough
                    case -17:
                        // Both codes show the Reauth_MsgReauthLoginDisabled text and log out when
                        // the dialog is confirmed.
                        MsgReauthFailed( getResources().getString(R.string.Reauth_MsgReauthLoginDisabled), 0, true );
                        break;

                    case -101:{
                        signalAppStoredCredentialsWrong();
                    }
                    break;

                    case -111:
                        // The two connection messages pass logout false and status 0, so the
                        // dialog only closes and the user may try again.
                        MsgReauthFailed(getResources().getString(R.string.DataProvider_MsgNoConnection), 0, false );
                        break;

                    case -110:
                        MsgReauthFailed(getResources().getString(R.string.DataProvider_MsgConnectionFailed), 0, false );
                        break;

                    case -21:
                        // Passes the real status code, so a code of 400 or more is appended to the
                        // message.
                        MsgReauthFailed(getResources().getString(R.string.Reauth_MsgReauthFailedNoService), statuscode, false );
                        break;
                }
            }

            @Override
            protected void onCancel() {
                // Leer
            }
        };

        request.Execute( password );

    }
    /* --------------------------------------------------------------------------------- */


    /*
     * Reauth durchgeführt
     */
    private void ReauthDone() {

        // The counter goes back to its full value and the canceled mark is removed before the
        // caller gets the result.
        mReautData.resetReauthTries();

        mReautData.setReauthCanceled(false);

        // Ergebnis setzen und zurückspringen
        setResult(RESULT_REAUTH_DONE);
        finish();
    }
    /* --------------------------------------------------------------------------------- */


    /*
     * Meldung ausgeben dass Reauth fehlgeschlagen ist
     */
    private void MsgReauthFailed(String alerttext, int statuscode, final boolean logout) {
        if (!isFinishing()) {
            String msgtext = alerttext;
            // Only HTTP-style error codes are shown: 503 turns "text" into "text\n(503)", while
            // the 0 passed by most callers adds nothing.
            if (statuscode >= 400) {
                msgtext = msgtext + "\n(" + String.valueOf(statuscode) + ")";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so OK is the only way out, and with logout true it always ends in
            // signalAppLogout.
            builder.setMessage(msgtext)
                    .setTitle(getString(R.string.Reauth_MsgTitle))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Reauth_MsgButtonOK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (logout) {
                                signalAppLogout();
                            } else {
                                // Nichts
                            }
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    /* --------------------------------------------------------------------------------- */


    /*
     * Meldung Passwort falsch
     */
    private void MsgPasswordWrong( int tries) {

        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String msgtext = getString(R.string.Reauth_MsgPWWrong);
            // Fills the $COUNT$ placeholder with the remaining tries; with 2 tries left, "$COUNT$"
            // becomes "2".
            msgtext = msgtext.replace("$COUNT$", String.valueOf(tries));
            builder.setMessage(msgtext)
                    .setTitle(getString(R.string.Reauth_MsgTitle))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Reauth_MsgButtonOK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Alles löschen
                            mPasswordEdit.setText("");
                            DoButtonLogic();
                            mPasswordEdit.requestFocus();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    /* --------------------------------------------------------------------------------- */


    /*
     * Meldung Daten wurde geändert
     */
    private void MsgAskForLeave() {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.Reauth_MsgAskLeave))
                    .setTitle(getString(R.string.Reauth_MsgAskLeaveTitle))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Reauth_MsgAskLeaveButtonLeave), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Leaves without setting a result, so the canceled mark written in
                            // onCreate stays in place.
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.Reauth_MsgAskLeaveButtonCancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    /* --------------------------------------------------------------------------------- */


    // Texte für die SIM-Bestellung anpassen
    private void changeText() {
        // Swaps the body text and action bar title for the SIM order flow.
        TextView tv = (TextView) mMainLayout.findViewById(R.id.reauth_text);
        tv.setText(getResources().getString(R.string.Cont_Order_SIM_Reauth_Text));
        getSupportActionBar().setTitle(getResources().getString(R.string.Cont_Order_SIM_Address_Change_Title));
    }

    /*
     * Inner Class
     */
    private class PWEditTextWatcher implements TextWatcher {

        public void afterTextChanged(Editable eingabe) {
            DoButtonLogic();
            // Re-checks the button state and passes the new text to
            // LoginLengthHelper.checkPasswordLength after every edit.
            LoginLengthHelper.checkPasswordLength( ReauthActivity.this, eingabe.toString() );
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Leer
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Leer
        }
    }
    /* --------------------------------------------------------------------------------- */

}

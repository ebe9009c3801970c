/*
 * Lets a logged-in user change their account password and sends the change to the server. onCreate
 * checks the login, restores saved state, inflates the layout and calls initLayout. initLayout
 * wires one shared text watcher, the delete icons and the submit button. On submit,
 * sendNewPasswordToServer posts a JSON body, and PostAccountInfoDoneHandler routes the reply by
 * message code. A success goes to changeFinal, which stores the credentials; a status 400 goes to
 * changeErrorHandling, which maps the server's per-field error keys to dialogs.
 */
package quadalia.myo2.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.utils.LoginLengthHelper;
import quadalia.myo2.utils.StringUtils;

import org.json.JSONObject;

import subclasses.ExtSwitch;

public class ChangePasswordActivity extends BaseBackNavActivity {
    private View mMainLayout = null;
    private AppGlobalDataProvider mDataProvider;

    private static final String TRACK_SCREEN_NAME = "change_password";

    private String currentPassword;
    private String newPassword;
    private String newPasswordRepeation;
    /**
     * Defaults to true, so the save switch starts on unless a restored state says otherwise.
     */
    private boolean savePassword = true;

    private static final String CURRENTPASSWORD_STATE = "currentPasswordState";
    private static final String NEWPASSWORD_STATE = "newPasswordState";
    private static final String NEWPASSWORDREPEATION_STATE = "newPasswordRepeationState";
    private static final String SAVEPASSWORD_STATE = "savePasswordState";

    /**
     * Used both for the button-enabling rule and for the click-time check, and also substituted
     * into the instruction text.
     */
    private static final int PASSWORD_MIN_LENGTH = 8;

    private EditText currentPasswordET;
    private EditText changePasswordET;
    private EditText repeatChangePasswordET;
    private ExtSwitch saveNewPasswordSwitch;
    private Button changePasswordButton;

    private ImageView currentPasswordDeleteIV;
    private ImageView changePasswordDeleteIV;
    private ImageView repeatChangePasswordDeleteIV;

    /**
     * Holds the new password between the request and the asynchronous reply, because changeFinal
     * persists it only after the server confirms.
     */
    private String newLoginPassword;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mDataProvider = AppGlobalDataProvider.getInstance(this);

        // When CheckLogin returns false, nothing is inflated, no content view is set and
        // initLayout is skipped, so the view fields stay null.
        if (mDataProvider.CheckLogin(this)) {

            if (savedInstanceState != null) {
                currentPassword = savedInstanceState.getString(CURRENTPASSWORD_STATE);
                newPassword = savedInstanceState.getString(NEWPASSWORD_STATE);
                newPasswordRepeation = savedInstanceState.getString(NEWPASSWORDREPEATION_STATE);
                // getBoolean returns false when the key is missing from the bundle.
                savePassword = savedInstanceState.getBoolean(SAVEPASSWORD_STATE);
            }

            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMainLayout = vi.inflate(R.layout.o2theme_login_change, null);

            currentPasswordET = (EditText) mMainLayout.findViewById(R.id.currentPasswordET);
            changePasswordET = (EditText) mMainLayout.findViewById(R.id.changePasswordET);
            repeatChangePasswordET = (EditText) mMainLayout.findViewById(R.id.repeatChangePasswordET);
            saveNewPasswordSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.saveNewPasswordSwitch);
            changePasswordButton = (Button) mMainLayout.findViewById(R.id.changePasswordButton);

            currentPasswordDeleteIV = (ImageView) mMainLayout.findViewById(R.id.currentPasswordDeleteIV);
            changePasswordDeleteIV = (ImageView) mMainLayout.findViewById(R.id.changePasswordDeleteIV);
            repeatChangePasswordDeleteIV = (ImageView) mMainLayout.findViewById(R.id.repeatChangePasswordDeleteIV);

            TextView passwordInstructionTV = (TextView) mMainLayout.findViewById(R.id.passwordInstructionTV);
            String passwordInstructionTextString = getString(R.string.ChangePasswordInstructionForNewPassword);
            // The placeholders are replaced literally; for example "%MIN_CHARACTERS%" becomes "8".
            passwordInstructionTextString = passwordInstructionTextString.replace("%MIN_CHARACTERS%", String.valueOf(PASSWORD_MIN_LENGTH));
            passwordInstructionTextString = passwordInstructionTextString.replace("%MAX_CHARACTERS%", "30");

            passwordInstructionTV.setText(passwordInstructionTextString);

            setContentView(mMainLayout);

            // init values
            initLayout();
        }
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        startViewStateMonitoring();
    }

    @Override
    protected void onResume() {
        /* Google Analytics */
        GATracker tracker = GATracker.getInstance(getApplicationContext());
        // The screen view is tracked on every resume, including a return from another screen, not
        // only on first creation.
        tracker.trackScreenView(TRACK_SCREEN_NAME);

        super.onResume();
    }

    /*
     * save instance state
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save states
        outState.putString(CURRENTPASSWORD_STATE, currentPassword);
        outState.putString(NEWPASSWORD_STATE, newPassword);
        outState.putString(NEWPASSWORDREPEATION_STATE, newPasswordRepeation);
        outState.putBoolean(SAVEPASSWORD_STATE, savePassword);

        super.onSaveInstanceState(outState);
    }


    /**
     * Restores saved field values before any listener is attached, then computes the initial icon
     * and button state.
     */
    private void initLayout() {
        //display saved values
        if (StringUtils.isNotEmpty(currentPassword)) {
            currentPasswordET.setText(currentPassword);
        }

        if (StringUtils.isNotEmpty(newPasswordRepeation)) {
            repeatChangePasswordET.setText(newPasswordRepeation);
        }

        if (StringUtils.isNotEmpty(newPassword)) {
            // setText runs before the watcher is added below, so restoring does not trigger the
            // watcher; the final checkForButtonsEnabling call covers the initial state instead.
            changePasswordET.setText(newPassword);
        }

        saveNewPasswordSwitch.setChecked(savePassword);

        TextView msisdnTV=(TextView)mMainLayout.findViewById(R.id.msisdnTV);
        // The label shows the logged-in login name in the form that formatMsisdnToGroup4 produces.
        msisdnTV.setText(StringUtils.formatMsisdnToGroup4(LoginData.getInstance(this).getLoginName()));

        // One watcher instance is shared by all three fields, so any edit re-evaluates every
        // delete icon and the button together.
        TextWatcher textWatcher = new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}
            @Override
            public void afterTextChanged(Editable s){
                checkForButtonsEnabling();

                // Only the text of the field that just changed is passed to the length helper.
                LoginLengthHelper.checkPasswordLength(ChangePasswordActivity.this, s.toString());
            }
        };

        currentPasswordET.addTextChangedListener(textWatcher);

        changePasswordET.addTextChangedListener(textWatcher);

        repeatChangePasswordET.addTextChangedListener(textWatcher);

        // Set listener for changes..
        saveNewPasswordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the field is updated here; the choice takes effect in changeFinal after a
                // successful change.
                savePassword = isChecked;
            }
        });

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "change_password_change_password");

                String password = changePasswordET.getText().toString();
                String confirmpassword = repeatChangePasswordET.getText().toString();

                // The button is already disabled below 8 characters, but these checks run again on
                // click. For example, "abcdefgh" with "abcdefgx" passes the length test and fails
                // the match.
                if (password.length() < PASSWORD_MIN_LENGTH)
                    msgError(getString(R.string.NewLoginGeneric_Msg_Password_TooShort), false);
                else if (!confirmpassword.equals(password))
                    msgError(getString(R.string.NewLoginGeneric_Msg_Password_Confirmation), false);
                else
                    sendNewPasswordToServer();
            }
        });

        // Dispatches on the clicked view's id. Clearing the Editable fires the shared watcher,
        // which hides the icon again and disables the button.
        View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.currentPasswordDeleteIV:
                    currentPasswordET.getText().clear();
                    break;
                case R.id.changePasswordDeleteIV:
                    changePasswordET.getText().clear();
                    break;
                case R.id.repeatChangePasswordDeleteIV:
                    repeatChangePasswordET.getText().clear();
                    break;
                }
            }
        };

        // Each view is looked up again here; it is the same view already held in the matching
        // ImageView field.
        mMainLayout.findViewById(R.id.currentPasswordDeleteIV).setClickable(true);
        mMainLayout.findViewById(R.id.currentPasswordDeleteIV).setOnClickListener(deleteClickListener);

        mMainLayout.findViewById(R.id.changePasswordDeleteIV).setClickable(true);
        mMainLayout.findViewById(R.id.changePasswordDeleteIV).setOnClickListener(deleteClickListener);

        mMainLayout.findViewById(R.id.repeatChangePasswordDeleteIV).setClickable(true);
        mMainLayout.findViewById(R.id.repeatChangePasswordDeleteIV).setOnClickListener(deleteClickListener);


        checkForButtonsEnabling();
    }


    /**
     * Delete icons use INVISIBLE rather than GONE, so they keep their space and the fields don't
     * shift as the user types.
     */
    private void checkForButtonsEnabling() {

        if(StringUtils.isEmpty(currentPasswordET.getText().toString()))
            currentPasswordDeleteIV.setVisibility(View.INVISIBLE);
        else
            currentPasswordDeleteIV.setVisibility(View.VISIBLE);

        if(StringUtils.isEmpty(changePasswordET.getText().toString()))
            changePasswordDeleteIV.setVisibility(View.INVISIBLE);
        else
            changePasswordDeleteIV.setVisibility(View.VISIBLE);

        if(StringUtils.isEmpty(repeatChangePasswordET.getText().toString()))
            repeatChangePasswordDeleteIV.setVisibility(View.INVISIBLE);
        else
            repeatChangePasswordDeleteIV.setVisibility(View.VISIBLE);

        // Enabling needs both new-password fields at 8 or more characters, a non-empty current
        // password, and LoginLengthHelper.isValid over all three fields. For example, a
        // 7-character new password keeps the button off.
        if (changePasswordET.length() >= PASSWORD_MIN_LENGTH
            && repeatChangePasswordET.length() >= PASSWORD_MIN_LENGTH
            && currentPasswordET.length() > 0
            && LoginLengthHelper.isValid(currentPasswordET,  changePasswordET, repeatChangePasswordET)
           ) {
            changePasswordButton.setEnabled(true);
        } else {
            changePasswordButton.setEnabled(false);
        }
    }

    private void sendNewPasswordToServer() {
        String currentpassword = currentPasswordET.getText().toString();
        String loginName = LoginData.getInstance(this).getLoginName();
        newLoginPassword = changePasswordET.getText().toString();
        String confirmpassword = repeatChangePasswordET.getText().toString();


        // The body is built by string concatenation. JSONObject.quote wraps each value in double
        // quotes and escapes quotes and backslashes, so a password like a"b is sent as "a\"b".
        String postdata="{ \"loginName\": " + JSONObject.quote(loginName);
        postdata += ", \"currentPassword\": " + JSONObject.quote(currentpassword);
        postdata += ", \"password\": " + JSONObject.quote(newLoginPassword);
        postdata += ", \"passwordConfirmation\": " + JSONObject.quote(confirmpassword) + " }";

        // The handler is created here on the UI thread, so its handleMessage runs on that thread's
        // looper and may touch views and show dialogs.
        mDataProvider.PostAccountInfoToBox7(this, loginName, postdata, new PostAccountInfoDoneHandler());
    }

    /**
     * Receives the outcome of the account post as a Message. The what code selects the branch; the
     * bundle carries the HTTP status under "statusCode" and the response body under "data".
     */
    private class PostAccountInfoDoneHandler extends Handler {

        public void handleMessage(Message message) {

            String jsontext = null;
            // Stays 0 when the message has no bundle, which also keeps jsontext null.
            int statuscode = 0;
            Bundle bundle = message.getData();
            if (bundle != null) {
                statuscode = bundle.getInt("statusCode");
                jsontext = bundle.getString("data");
            }

            switch (message.what) {
            case 1: // Ok

                // A success code with no body is shown as a no-service error with status 0, so no
                // status suffix is added.
                if (jsontext != null) {
                    /* Google Analytics */
                    GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "password_forgotten_change_password_success");

                    changeFinal(jsontext);
                } else
                    msgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), 0, false);
                break;

            case -1: // Webservice Error

                // Only status 400 carries field errors worth parsing; any other status shows the
                // no-service text with the code appended by msgReadFailed.
                if (statuscode == 400) {
                    /* Google Analytics */
                    GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "password_forgotten_change_password_failed");

                    changeErrorHandling(jsontext);
                } else
                    msgReadFailed(getResources().getString(R.string.DataProvider_MsgNoService), statuscode, false);
                break;

            case -10:
                // Re-runs the login check with this activity.
                mDataProvider.CheckLogin(ChangePasswordActivity.this);
                break;

            case -105: // connection failed
                /* Google Analytics */
                GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "password_forgotten_change_password_failed");
                break;

            case -110: // connection failed
                /* Google Analytics */
                GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "password_forgotten_change_password_failed");

                msgReadFailed(getResources().getString(R.string.DataProvider_MsgConnectionFailed), 0, false);
                break;

            case -111: // no connection
                /* Google Analytics */
                GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "password_forgotten_change_password_failed");

                msgReadFailed(getResources().getString(R.string.DataProvider_MsgNoConnection), 0, false);
                break;
            }
            super.handleMessage(message);
        }

    }

    /**
     * Reports only one error per reply, checking the fields in a fixed priority: loginName first,
     * then currentPassword, then password. For example,
     * {"ErrorCode":5,"errors":{"password":"invalid_tooWeak"}} shows the too-weak message. A body
     * that doesn't parse, has no "errors" object or has an ErrorCode of 0 gets the generic failure
     * dialog.
     */
    private void changeErrorHandling(String json) {
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null) {
            int errorcode = JSONUtils.getJSONIntDef(jObject, "ErrorCode");

            JSONObject JSONErrors = JSONUtils.getJSONObjectDef(jObject, "errors");
            if (JSONErrors != null && errorcode != 0) {
                String loginName = JSONUtils.getJSONStringDef(JSONErrors, "loginName");
                String currentPassword = JSONUtils.getJSONStringDef(JSONErrors, "currentPassword");
                String password = JSONUtils.getJSONStringDef(JSONErrors, "password");

                if (loginName != null) {
                    if (loginName.equalsIgnoreCase("tooShort"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Loginname_TooShort), false);
                    else if (loginName.equalsIgnoreCase("tooLong"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Loginname_TooLong), false);
                    else if (loginName.equalsIgnoreCase("invalid"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Invalid), false);
                    else if (loginName.equalsIgnoreCase("exclusion"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Exclusion), false);
                    else if (loginName.equalsIgnoreCase("blank"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Blank), false);
                    else if (loginName.equalsIgnoreCase("taken"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Taken), false);
                    else if (loginName.equalsIgnoreCase("invalid_notRegistered"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Loginname_Invalid_NotRegistered), false);
                    else
                        msgError(getString(R.string.NewLoginGeneric_Msg_ForgetFailedGeneric), false);
                } else if (currentPassword != null) {
                    // Key comparisons ignore case, so "Blank" and "blank" both match.
                    if (currentPassword.equalsIgnoreCase("blank"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_CurrentPassword_Blank), false);
                    else if(currentPassword.equalsIgnoreCase("tooShort"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_CurrentPassword_TooShort), false);
                    else if (currentPassword.equalsIgnoreCase("tooLong"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_CurrentPassword_TooLong), false);
                    else if (currentPassword.equalsIgnoreCase("invalid"))
                    {
                        // An invalid current password ends the session through logout once
                        // ReauthData reports that the maximum number of tries is reached; before
                        // that, it only shows the invalid-password dialog.
                        if(ReauthData.getInstance(this).isReauthMaxTriesReached())
                          logout();
                        else
                            msgError(getString(R.string.NewLoginGeneric_Msg_CurrentPassword_Invalid), false);
                    }else
                        msgError(getString(R.string.NewLoginGeneric_Msg_CurrentPassword_Invalid), false);
                } else if (password != null) {
                    if (password.equalsIgnoreCase("blank"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_Blank), false);
                    else if (password.equalsIgnoreCase("tooShort"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_TooShort), false);
                    else if (password.equalsIgnoreCase("tooLong"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_TooLong), false);
                    else if (password.equalsIgnoreCase("invalid"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid), false);
                    else if (password.equalsIgnoreCase("invalid_tooWeak"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid_TooWeak), false);
                    else if (password.equalsIgnoreCase("invalid_likeLoginName"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid_LikeLoginName), false);
                    else if (password.equalsIgnoreCase("invalid_format"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid_Format), false);
                    else if (password.equalsIgnoreCase("exclusion"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_Exclusion), false);
                    else if (password.equalsIgnoreCase("confirmation"))
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_Confirmation), false);
                    else
                        msgError(getString(R.string.NewLoginGeneric_Msg_Password_Invalid), false);
                } else
                    msgFailedGeneric();
            } else
                msgFailedGeneric();
        } else
            msgFailedGeneric();
    }

    /**
     * Persists the credentials only when the reply body parses as JSON. The password is either
     * stored or removed according to the switch, and in both cases setNewPassword receives the new
     * password.
     */
    private void changeFinal(String json) {
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null) {
            LoginData loginData = LoginData.getInstance(this);
            // Stores the current login name as the persistent username, since the login name does
            // not change here.
            loginData.putPersistentUsername(loginData.getLoginName());
            loginData.setSaveLoginPassword(savePassword);
            if(savePassword)
                loginData.putPersistentPassword(newLoginPassword);
            else
                loginData.removePersistentPassword();
            loginData.setNewPassword(newLoginPassword);
            msgSuccess();
        } else
            msgFailedGeneric();
    }

    /**
     * start auto logout broadcast, will terminate the app
     */
    private void logout()
    {
        // Sends a broadcast with the auto-logout action for any registered receiver, then closes
        // this screen.
        Intent intent = new Intent();
        intent.setAction("telefonica.de.blau_APP_AUTO_LOGOUT_ACTION");
        sendBroadcast(intent);
        finish();
    }


    /**
     * Appends the status in parentheses only when it is 400 or above. For example, 503 gives
     * "...\n(503)", while 0 adds nothing.
     */
    private void msgReadFailed(String alerttext, int statuscode, final boolean finish) {
        // Every dialog helper skips showing when the activity is finishing, because a dialog
        // cannot attach to a window that is going away.
        if (!isFinishing()) {
            String msgtext = alerttext;
            if (statuscode >= 400)
                msgtext += "\n(" + String.valueOf(statuscode) + ")";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msgtext).setTitle(getString(R.string.DataProvider_MsgLoadDataFailedTitle)).setCancelable(false)
                    .setPositiveButton(getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (finish)
                                finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Shows a non-cancelable dialog whose OK button only dismisses it; the screen stays open for
     * another try.
     */
    private void msgFailedGeneric() {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginGeneric_Msg_ChangeFailedGeneric)).setTitle(getString(R.string.NewLoginGeneric_Msg_Title))
                    .setCancelable(false).setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void msgError(String errortext, final boolean finish) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(errortext).setTitle(getString(R.string.NewLoginGeneric_Msg_Title)).setCancelable(false)
                    .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The flag is final so the click callback can read it; every call in
                            // this class passes false, so the screen stays open.
                            if (finish)
                                finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * The only dialog whose OK always closes the screen, after changeFinal has stored the new
     * credentials.
     */
    private void msgSuccess() {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.NewLoginChange_Msg_Success)).setTitle(getString(R.string.NewLoginChange_Msg_Title)).setCancelable(false)
                    .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

}

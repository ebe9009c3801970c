/*
 * Runs the second step of a retail email-link login. The user enters the code received by SMS; the
 * app logs in with the verified mobile number and that code, stores the credentials and loads the
 * authorized subscriptions before handing over to the next step. The VerificationModel comes in
 * through the arguments set by newInstance and supplies the email shown, the number in the help
 * text and the login number. validateSMSCode starts the chain, startupFlow1 fetches subscriptions
 * for non-business logins, and startupFlowEnd asks the hosting VerificationCommunicator to show
 * step 2. Login failures and non-cancel subscription failures show the same modal alert.
 */
package quadalia.myo2.deeplink.email_login.retail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.SubscriptionsAuthorized;
import quadalia.myo2.app_datamodels.verification.VerificationModel;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.login.LoginRequest;
import quadalia.myo2.app_requests.subscription.SubsAuthorizedRequest;
import quadalia.myo2.app_utils.TestAccManager;
import quadalia.myo2.deeplink.email_login.commen.VerificationCommunicator;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.login.ReauthData;
import quadalia.myo2.utils.TextWatcherAdapter;

import subclasses.ExtButton;
import subclasses.FloatLabelInput;

public class EmailLoginRetailSMSFragment extends BaseNavFragment {

    public static final String TAG = EmailLoginRetailSMSFragment.class.getSimpleName();
    private FloatLabelInput email;
    private FloatLabelInput input;
    private ExtButton button;
    private VerificationModel verificationModel;
    private VerificationCommunicator listener;
    private LoginData mLoginData;

    public EmailLoginRetailSMSFragment() {
    }

    /**
     * The model is stored as a Serializable under "verification_object", the same key
     * onActivityCreated checks and reads back, so both places must keep that key in step.
     */
    public static EmailLoginRetailSMSFragment newInstance(VerificationModel object) {
        EmailLoginRetailSMSFragment fragment = new EmailLoginRetailSMSFragment();
        Bundle args = new Bundle();
        args.putSerializable("verification_object", object);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater lf, @Nullable ViewGroup parent, @Nullable Bundle instanceState) {
        View v = lf.inflate(R.layout.o2theme_login_retail_sms, null);

        email = (FloatLabelInput) v.findViewById(R.id.email_field);
        email.setValidator(FloatLabelInput.EXTERNAL_VALIDATOR);

        input = (FloatLabelInput) v.findViewById(R.id.sms_code_field);
        input.setValidator(FloatLabelInput.EXTERNAL_VALIDATOR);
        // The continue button is enabled only while the code field has text; for example, deleting
        // the last digit disables it and typing one digit enables it again.
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    button.setEnabled(false);
                } else if (!button.isEnabled()) {
                    button.setEnabled(true);
                }
            }
        });

        button = (ExtButton) v.findViewById(R.id.button_continue);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateSMSCode();
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast fails with a ClassCastException if the hosting activity does not implement
        // VerificationCommunicator.
        this.listener = (VerificationCommunicator) getActivity();
        this.mLoginData = LoginData.getInstance(getContext());

        Bundle arguments = getArguments();
        // The email and help text are filled only when a model was passed in the arguments.
        if (arguments != null && arguments.containsKey("verification_object")) {
            this.verificationModel = (VerificationModel) arguments.getSerializable("verification_object");
            this.email.setText(verificationModel.email);

            String helpText = getString(R.string.Deep_Link_Email_Retail_SMS_Help_Text);
            // Every "#mobile_number#" placeholder in the localized text is replaced with the
            // verified number, and the result is rendered as HTML.
            helpText = helpText.replace("#mobile_number#", verificationModel.number);

            TextView label = (TextView) getView().findViewById(R.id.help_text);
            // API 24 and later need the overload with a mode flag; older releases only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                label.setText(Html.fromHtml(helpText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                label.setText(Html.fromHtml(helpText));
            }
        }
    }

    private void validateSMSCode() {
        // The button stays disabled while the login runs so that the code cannot be submitted
        // twice; only a non-cancel subscription failure enables it again.
        button.setEnabled(false);
        hideKeyboard();
        // The code is captured as final so the success callback can store the same value as the
        // password.
        final String code = input.getText().toString();

        LoginRequest request = new LoginRequest(getContext(), true) {
            @Override
            protected void onSuccess(int requestCode, int statusCode, String data) {
                // After a successful login, the number becomes the persistent username and the
                // code the current password; the reauth counter is reset and the request cache is
                // cleared before the subscription request is made.
                mLoginData.putPersistentUsername(verificationModel.number);
                mLoginData.setCurrentPassword(code);
                ReauthData.getInstance(getContext()).resetReauthTries();
                Box7CacheProvider.getInstance(getContext()).ClearCache();

                startupFlow1();
            }

            @Override
            protected void onFailure(int requestCode, int statusCode, String data) {
                showAlert();
            }
        };
        request.doLogin(verificationModel.number, code);
    }

    public void startupFlow1() {
        // Business logins skip the subscription request and finish at once.
        if (mLoginData.isLoginBusiness()) {
            startupFlowEnd();
            //Business User
        } else {    //Retail LogIn
            new SubsAuthorizedRequest(getContext(), true) {

                @Override
                public void onData(RequestResult result) {
                    // The flow continues only when the selector accepts the returned
                    // subscriptions; if update returns false, nothing further happens and the
                    // button stays disabled.
                    if (BaseSubSelector.getInstance(getContext()).update((SubscriptionsAuthorized) result.getDataModel())) {
                        startupFlowEnd();
                    }
                }

                @Override
                public void onFailure(RequestResult result) {
                    // A result whose what-code is -111, -110 or -109, or whose status is 510,
                    // counts as cancelled: no alert is shown and the button stays disabled. Any
                    // other failure shows the alert and enables the button again.
                    boolean isCanceled = result.getWhat() == -111 ||
                            result.getWhat() == -110 ||
                            result.getWhat() == -109 ||
                            result.getStatusCode() == 510;

                    if (!isCanceled) {
                        showAlert();
                        button.setEnabled(true);
                    }
                }

                @Override
                public void onCancel() {
                    // A cancelled subscription request drops the session data that the successful
                    // login had just set up.
                    mLoginData.resetSessionData();
                }
            }.Execute(false);
        }
    }

    private void startupFlowEnd() {
        GATracker.getInstance(getContext()).UpdateTariffType();

        // GCM is updated silently only for postpaid mobile or postpaid DSL logins.
        if (mLoginData.isLoginPostPaidMobile() || mLoginData.isLoginPostPaidDSL()) {
            AppGlobalDataProvider.getInstance(getContext()).UpdateGCMSilent(getContext());
        }

        // Only non-production builds refresh the test account data.
        if (!AppGlobalSettings.IS_PROD) {
            TestAccManager testAccMan = TestAccManager.getInstance(getContext());
            testAccMan.updateData();
        }

        // Only continue if the user is not blocked
        if (!BaseSubSelector.getInstance(getContext()).isUserBlocked()) {
            // The activity is told to show step 2, with false as the flag, where the start step
            // passes 1 and true.
            this.listener.onStartFragment(2, false);
        }
    }

    private void showAlert() {
        // The dialog cannot be cancelled by tapping outside it; only the OK button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getString(R.string.NewLogin_Registration_Failure_Message))
                .setTitle(getString(R.string.Generic_MsgTitleHint))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }
                );
        AlertDialog alert = builder.create();
        alert.show();
    }
}

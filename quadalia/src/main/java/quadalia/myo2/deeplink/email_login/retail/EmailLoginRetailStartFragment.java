/*
 * Runs the first step of a retail email-link login, where the user types a mobile number that a
 * request checks and stores. On success, the number is written into the VerificationModel received
 * through the arguments, and the hosting VerificationCommunicator is asked to show step 1. On
 * failure, the field is marked invalid and a hint crouton tagged with its message string is shown.
 * isInErrorState records that state so the next edit or tap on the delete control clears both.
 * When the activity is created, a success crouton about the email appears after a one-second
 * delay.
 */
package quadalia.myo2.deeplink.email_login.retail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.verification.VerificationModel;
import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests.deeplink.VerifyAndWriteNumberRequest;
import quadalia.myo2.deeplink.email_login.commen.VerificationCommunicator;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.TextWatcherAdapter;

import crouton.Crouton;
import crouton.CroutonButton;
import crouton.CroutonButtonListener;
import crouton.CroutonState;

import subclasses.ExtButton;
import subclasses.FloatLabelInput;
import subclasses.ValidationResult;

public class EmailLoginRetailStartFragment extends BaseNavFragment {

    public static final String TAG = EmailLoginRetailStartFragment.class.getSimpleName();
    private FloatLabelInput input;
    private ExtButton button;
    private VerificationModel verificationModel;
    private VerificationCommunicator listener;
    /**
     * Set to true only by a failed verification and reset by clearErrorState, so the crouton is
     * closed and the field reset only once per error.
     */
    private boolean isInErrorState;

    public EmailLoginRetailStartFragment() {
    }

    public static EmailLoginRetailStartFragment newInstance(VerificationModel object) {
        EmailLoginRetailStartFragment fragment = new EmailLoginRetailStartFragment();
        Bundle args = new Bundle();
        args.putSerializable("verification_object", object);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater lf, @Nullable ViewGroup parent, @Nullable Bundle instanceState) {
        View v = lf.inflate(R.layout.o2theme_login_retail_start, null);

        input = (FloatLabelInput) v.findViewById(R.id.number_field);
        input.setValidator(FloatLabelInput.EXTERNAL_VALIDATOR);
        // The error state is cleared before the button check. For example, after an error the user
        // types one more digit: clearErrorState disables the button, then the field is non-empty
        // and the button is disabled, so it is enabled again.
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearErrorState();

                if (s.toString().isEmpty()) {
                    button.setEnabled(false);
                } else if (!button.isEnabled()) {
                    button.setEnabled(true);
                }
            }
        });

        // Tapping the delete control also clears the error state; the text watcher then updates
        // the button for the emptied field.
        input.setDeleteOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearErrorState();
            }
        });

        button = (ExtButton) v.findViewById(R.id.button_continue);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateNumberInput();
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.listener = (VerificationCommunicator) getActivity();

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("verification_object")) {
            this.verificationModel = (VerificationModel) arguments.getSerializable("verification_object");
        }

        // The crouton is delayed by 1000 ms and shown every time onActivityCreated runs, including
        // after recreation.
        Crouton.with(this).
                forAlert().
                setTitle(getString(R.string.Deep_Link_Email_Retail_Start_Crouton_Email_Title)).
                setText(getString(R.string.Deep_Link_Email_Retail_Start_Crouton_Email_Message)).
                asLayoutChild().
                withState(CroutonState.SUCCESS).
                showDelayed(this, 1000);
    }

    private void clearErrorState() {
        if (isInErrorState) {
            // The crouton is closed by the message string, the same value the failure path sets as
            // its tag, so both places must use the same resource.
            this.controller.closeByTag(getString(R.string.Deep_Link_Email_Retail_Start_Crouton_Message));

            isInErrorState = false;
            // The button is disabled here; when called from the text watcher, the watcher enables
            // it again if the field still has text.
            button.setEnabled(false);
            input.setValidationResult(ValidationResult.EMPTY);
            input.setValidationMessage(null);
        }
    }

    private void validateNumberInput() {
        button.setEnabled(false);
        hideKeyboard();
        // The number is captured as final so the success callback records exactly the value that
        // was sent.
        final String number = input.getText().toString();

        VerifyAndWriteNumberRequest request = new VerifyAndWriteNumberRequest(getContext(), true) {
            @Override
            protected void onSuccess(int requestCode, int statusCode, String data) {
                // The number that was sent for verification is passed on through
                // verificationModel.
                verificationModel.number = number;
                // The activity is asked to show step 1, with true as the flag.
                listener.onStartFragment(1, true);
            }

            @Override
            protected void onFailure(int requestCode, int statusCode, String data) {
                // Outside production builds, a fixed number is let through even when verification fails
                if (!AppGlobalSettings.IS_PROD && input.getText().toString().equals("01700000000")) {
                    verificationModel.number = input.getText().toString();
                    listener.onStartFragment(1, true);
                    button.setEnabled(true);
                    return;
                }

                // In the error state, the field shows the error message and the button stays
                // disabled until an edit or delete clears the state.
                isInErrorState = true;
                button.setEnabled(false);
                input.setValidationResult(ValidationResult.ERROR);
                input.setValidationMessage(R.string.Deep_Link_Email_Retail_Start_Number_Existing_Error);

                // The crouton's link button only writes a debug log line when clicked.
                CroutonButton croutonButton = Crouton.with(EmailLoginRetailStartFragment.this).
                        forButton().
                        asButtonLink().
                        listenWith(new CroutonButtonListener() {
                            @Override
                            public void onClick() {
                                L.d("Crouton button clicked.");
                            }
                        }).
                        setText(getString(R.string.Deep_Link_Email_Retail_Start_Crouton_Button)).
                        build();

                // The hint crouton is tagged with its message string so that clearErrorState can
                // close it by tag.
                Crouton.with(EmailLoginRetailStartFragment.this).
                        forAlert().
                        setTitle(getString(R.string.Deep_Link_Email_Retail_Start_Crouton_Title)).
                        setText(getString(R.string.Deep_Link_Email_Retail_Start_Crouton_Message)).
                        addButton(croutonButton).
                        asLayoutChild().
                        allowOthers().
                        withState(CroutonState.HINT).
                        setTag(getString(R.string.Deep_Link_Email_Retail_Start_Crouton_Message)).
                        build().
                        show(EmailLoginRetailStartFragment.this);
            }
        };
        // The request is sent the current field text, which equals the captured number because the
        // field is not changed in between.
        request.Execute(input.getText().toString());
    }
}

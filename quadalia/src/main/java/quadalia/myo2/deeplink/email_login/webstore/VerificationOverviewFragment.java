/*
 * First screen of the flow: shows the e-mail read-only with an embedded success message and asks
 * for one secret value. The value of verification_case picks the hint, headline, button text and
 * input rules in initLayout. The same case drives both doButtonLogic, which sets the enabled
 * state, and the click handler, which chooses the action. An accepted password calls
 * onStartMainActivity on the attached VerificationCommunicator, and an accepted IBAN entry
 * requests step PASSWORD with a back-stack entry.
 */
package quadalia.myo2.deeplink.email_login.webstore;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.deeplink.email_login.commen.VerificationCommunicator;
import quadalia.myo2.utils.LoginLengthHelper;
import quadalia.myo2.utils.TextWatcherAdapter;

import subclasses.ExtButton;
import subclasses.ExtEditText;
import subclasses.ExtSwitch;
import subclasses.ExtTextInputLayout;

public class VerificationOverviewFragment extends BaseNavFragment {

    public static final String TAG = VerificationOverviewFragment.class.getSimpleName();
    /**
     * Step number this screen passes to onStartFragment after an accepted IBAN entry.
     */
    private static final int PASSWORD = 2;

    /**
     * Filled from the "email" argument in onCreate; stays null when the fragment has no arguments.
     */
    private String mEmail;

    // The link's token has verified the e-mail when this overview shows.
    private VERIFICATION_CASE verification_case = VERIFICATION_CASE.VERIFICATION_SUCCESSFUL;

    private ExtButton mLoginButton;
    private ExtEditText mPasswordEdit;

    private View mMainLayout;

    /**
     * Host activity cast in onAttach; the click handler relies on it being set.
     */
    private VerificationCommunicator mListener;

    // min length of password
    private final int mMinPasswordLength = 8;
    /**
     * Exact number of characters required in the IBAN case. The input length filter and the ==
     * checks both use it.
     */
    private final int mIBANLength = 4;

    public VerificationOverviewFragment () {
        // Required empty public constructor
    }

    /**
     * Puts the address in the arguments bundle under "email", which the framework keeps across
     * recreation, so onCreate can read it back.
     */
    public static VerificationOverviewFragment newInstance(String email) {
        VerificationOverviewFragment fragment = new VerificationOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException when the host does not implement
        // VerificationCommunicator.
        if (context instanceof VerificationCommunicator) {
            mListener = (VerificationCommunicator) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement VerificationCommunicator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEmail = getArguments().getString("email");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainLayout =  inflater.inflate(R.layout.o2theme_login_verification_overview, null);

        initLayout();
        return mMainLayout;
    }

    private void initLayout() {

        TextView verification_headline = (TextView) mMainLayout.findViewById(R.id.verification_headline);
        LinearLayout message_holder = (LinearLayout) mMainLayout.findViewById(R.id.message_holder);
        ExtEditText email = (ExtEditText) mMainLayout.findViewById(R.id.edittext_email);
        ExtTextInputLayout text_input_layout_password = (ExtTextInputLayout) mMainLayout.findViewById(R.id.text_input_layout_password);
        mPasswordEdit = (ExtEditText) mMainLayout.findViewById(R.id.edittext_password);
        ExtSwitch mSaveLoginDataSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.switch_save_password);
        mLoginButton = (ExtButton) mMainLayout.findViewById(R.id.button_login);
        ExtButton forgotten_link = (ExtButton) mMainLayout.findViewById(R.id.forgotten_link);

        // Disabled until the watcher sees enough input for the current case.
        mLoginButton.setEnabled(false);

        // TextWatcherAdapter lets only afterTextChanged be overridden. Each edit re-checks the
        // button and hands the current text to LoginLengthHelper.checkPasswordLength.
        mPasswordEdit.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                doButtonLogic();
                LoginLengthHelper.checkPasswordLength(getActivityContext(), s.toString());
            }
        });

        // IBAN case: hides the save switch and the forgotten link, and turns off the visibility
        // toggle so the entry shows as plain text.
        if (verification_case.equals(VERIFICATION_CASE.IBAN)) {
            text_input_layout_password.setHint(getString(R.string.NewLogin_Verification_IBAN_Hint));
            verification_headline.setText(getString(R.string.NewLoginGeneric_Not_Verified_Verification_Headline_IBAN));
            mLoginButton.setText(getString(R.string.NewLoginGeneric_Not_Verified_Verification_Button_IBAN));
            mSaveLoginDataSwitch.setVisibility(View.GONE);
            forgotten_link.setVisibility(View.GONE);

            // The length filter truncates any input beyond 4 characters, so the exact-length check
            // passes once four are typed.
            mPasswordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mIBANLength)});
            mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            text_input_layout_password.setPasswordVisibilityToggleEnabled(false);

        } else if (verification_case.equals(VERIFICATION_CASE.PASSWORD)) {
            text_input_layout_password.setHint("Kennwort");
            verification_headline.setText(getString(R.string.NewLoginGeneric_Not_Verified_Verification_Headline_Password));
            mLoginButton.setText(getString(R.string.NewLoginGeneric_Not_Verified_Verification_Button_Password));

        } else if (verification_case.equals(VERIFICATION_CASE.VERIFICATION_SUCCESSFUL)) {
            text_input_layout_password.setHint("Kennwort");
            verification_headline.setText(getString(R.string.NewLoginGeneric_Not_Verified_Verification_Headline_Password));
            mLoginButton.setText(getString(R.string.NewLoginGeneric_Not_Verified_Verification_Button_Password));
            // Only this branch copies the address into the e-mail field.
            email.setText(mEmail);
        }

        // The field is disabled and made unfocusable, so it displays the address but cannot be
        // edited.
        email.setEnabled(false);
        email.setFocusable(false);

        // The success message is embedded in message_holder whatever the case.
        LayoutMessage.AddEmbeddedMessage(getActivityContext(), message_holder, getResources().getString(R.string.NewLoginGeneric_Verification_Success_Alert_Message), null);

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeats the enable rules so a click never acts on short input. For example, in
                // the IBAN case "AB12" (4 characters) requests step PASSWORD; in other cases 7
                // characters do nothing and 8 start the main activity.
                if (verification_case.equals(VERIFICATION_CASE.IBAN) && mPasswordEdit.getText().length() == mIBANLength) {

                    mListener.onStartFragment(PASSWORD, true);

                } else if (!verification_case.equals(VERIFICATION_CASE.IBAN) && mPasswordEdit.getText().length() >= mMinPasswordLength) {

                    mListener.onStartMainActivity();
                }
            }
        });
    }

    /**
     * Do the button logic
     */
    private void doButtonLogic() {
        // IBAN needs exactly 4 characters; every other case needs at least 8. For example, a
        // 7-character password disables the button and an 8-character one enables it.
        if (verification_case.equals(VERIFICATION_CASE.IBAN)) {

            if (mPasswordEdit.length() == mIBANLength) {
                mLoginButton.setEnabled(true);
            } else {
                mLoginButton.setEnabled(false);
            }
        } else {

            if (mPasswordEdit.length() >= mMinPasswordLength) {
                mLoginButton.setEnabled(true);
            } else {
                mLoginButton.setEnabled(false);
            }
        }
    }
}

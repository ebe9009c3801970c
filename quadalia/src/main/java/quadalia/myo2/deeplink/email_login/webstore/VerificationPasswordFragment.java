/*
 * Screen for setting a new password by typing it twice. Both fields feed doButtonLogic, which
 * enables the button once each holds at least 8 characters, and each field passes its own text to
 * LoginLengthHelper.checkPasswordLength on every edit. A click checks length and equality again,
 * shows an error dialog through msgError on failure, and otherwise finishes the hosting activity.
 */
package quadalia.myo2.deeplink.email_login.webstore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.deeplink.email_login.commen.VerificationCommunicator;
import quadalia.myo2.utils.LoginLengthHelper;

import subclasses.ExtButton;
import subclasses.ExtEditText;

public class VerificationPasswordFragment extends BaseNavFragment {

    public static final String TAG = VerificationPasswordFragment.class.getSimpleName();

    private ExtButton mLoginButton;
    private ExtEditText mPasswordSet;
    private ExtEditText mPasswordRepeat;
    private View mMainLayout;

    private VerificationCommunicator mListener;

    // min length of password
    private final int mMinPasswordLength = 8;

    /**
     * Attaches an empty arguments bundle; no values are passed in.
     */
    public static VerificationPasswordFragment newInstance() {
        VerificationPasswordFragment fragment = new VerificationPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * constructor
     */
    public VerificationPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException at attach time if the host does not implement
        // VerificationCommunicator.
        if (context instanceof VerificationCommunicator) {
            mListener = (VerificationCommunicator) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement VerificationCommunicator");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is refreshed on each resume, so it comes back when this screen returns to the
        // front.
        getActivity().setTitle(getString(R.string.NewLogin_Verification_New_Password_Title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is attached by the fragment manager.
        mMainLayout =  inflater.inflate(R.layout.o2theme_login_verification_password, null);

        initLayout();

        return mMainLayout;
    }

    private void initLayout() {

        mLoginButton = (ExtButton) mMainLayout.findViewById(R.id.button_login);
        mPasswordSet = (ExtEditText) mMainLayout.findViewById(R.id.password);
        mPasswordRepeat = (ExtEditText) mMainLayout.findViewById(R.id.password_repeat);
        TextView password_headline = (TextView) mMainLayout.findViewById(R.id.password_headline);
        LinearLayout include = (LinearLayout) mMainLayout.findViewById(R.id.password_info_link);
        // linkText is looked up inside the included password_info_link layout, so the id resolves
        // within that include.
        TextView info_text = (TextView) include.findViewById(R.id.linkText);
        info_text.setText(getString(R.string.NewLogin_Verification_Password_Info_Text));

        mLoginButton.setText(getString(R.string.NewLogin_Verification_New_Password_Button_Text));
        password_headline.setText(getString(R.string.NewLogin_Verification_New_Password_Headline));

        // Disabled until both fields reach the minimum length.
        mLoginButton.setEnabled(false);

        // Each watcher re-evaluates both fields, but passes only its own field's text to the
        // length helper.
        mPasswordSet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                doButtonLogic();
                LoginLengthHelper.checkPasswordLength(getActivityContext(), s.toString());
            }
        });

        mPasswordRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                doButtonLogic();
                LoginLengthHelper.checkPasswordLength(getActivityContext(), s.toString());
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = mPasswordSet.getText().toString();
                String password_repeat = mPasswordRepeat.getText().toString();

                // Length is checked before equality. For example, "abcdefg" (7) gives the
                // too-short message. "abcdefgh" against "abcdefgH" gives the confirmation message,
                // because equals is case-sensitive.
                if (password.length() < mMinPasswordLength) {
                    msgError(getString(R.string.NewLoginGeneric_Msg_Password_TooShort), false);
                } else if (!password_repeat.equals(password)) {
                    msgError(getString(R.string.NewLoginGeneric_Msg_Password_Confirmation), false);
                } else {
                    // Finishes the activity; the password is not sent or stored in this class.
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Do the button logic
     */
    private void doButtonLogic() {

        // Both fields must have at least 8 characters. Equality is not checked here, so the button
        // can be enabled while the two values differ.
        if (mPasswordSet.length() >= mMinPasswordLength && mPasswordRepeat.length() >= mMinPasswordLength) {
            mLoginButton.setEnabled(true);
        } else {
            mLoginButton.setEnabled(false);
        }
    }

    /**
     * Shows a non-cancelable dialog, so only OK closes it. Every caller passes finish as false, so
     * OK just dismisses the dialog and the user stays on the screen.
     */
    private void msgError(final String errorText, final boolean finish) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(errorText)
                .setTitle(getString(R.string.NewLoginGeneric_Msg_Title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.NewLoginGeneric_ButtonText_OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (finish) {
                            getActivity().finish();
                        }
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }
}

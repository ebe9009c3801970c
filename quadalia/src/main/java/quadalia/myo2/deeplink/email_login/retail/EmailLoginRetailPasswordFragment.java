/*
 * Last retail step, where the user sets a new password twice and chooses whether to keep it. A
 * text watcher on both fields enables the button only while the entries match. The switch writes
 * the save choice into LoginData. On a click the button is disabled and a SetPasswordRequest is
 * sent. Success stores the password, keeps or removes the persistent copy according to that
 * choice, and asks the host activity, used as VerificationCommunicator, to open the main screen.
 * Failure re-enables the button. listener and mLoginData are only set in onActivityCreated, after
 * the views exist, so the callbacks depend on that order.
 */
package quadalia.myo2.deeplink.email_login.retail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests.deeplink.SetPasswordRequest;
import quadalia.myo2.deeplink.email_login.commen.VerificationCommunicator;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.TextWatcherAdapter;

import subclasses.ExtButton;
import subclasses.ExtSwitch;
import subclasses.FloatLabelInput;

/**
 * EmailLoginRetailPasswordFragment
 * <p>
 * -> lets the user set a new password at the end of the retail flow
 */
public class EmailLoginRetailPasswordFragment extends BaseNavFragment {

    public static final String TAG = EmailLoginRetailPasswordFragment.class.getSimpleName();

    private ExtButton button;
    private FloatLabelInput passwordBase;
    private FloatLabelInput passwordRepeat;

    private VerificationCommunicator listener;
    private LoginData mLoginData;

    public static EmailLoginRetailPasswordFragment newInstance() {
        return new EmailLoginRetailPasswordFragment();
    }

    /**
     * Runs on every edit of either field. "abc" and "abc" enable the button, while "abc" and "abd"
     * or an empty field disable it.
     */
    private TextWatcherAdapter mTextWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!passwordBase.getText().toString().isEmpty()
                    && !passwordRepeat.getText().toString().isEmpty()
                    && passwordBase.getText().toString().equals(passwordRepeat.getText().toString())) {
                button.setEnabled(true);
            } else if (button.isEnabled()) {
                button.setEnabled(false);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.o2theme_login_retail_password, null);

        passwordBase = (FloatLabelInput) v.findViewById(R.id.password_base_field);
        passwordBase.setValidator(FloatLabelInput.EXTERNAL_VALIDATOR);

        passwordRepeat = (FloatLabelInput) v.findViewById(R.id.password_repeat_field);
        passwordRepeat.setValidator(FloatLabelInput.EXTERNAL_VALIDATOR);

        passwordBase.addTextChangedListener(mTextWatcherAdapter);
        passwordRepeat.addTextChangedListener(mTextWatcherAdapter);

        // The listener dereferences mLoginData, which is still null here. So the switch is only
        // set checked later, in onActivityCreated.
        ExtSwitch switchSavePassword = (ExtSwitch) v.findViewById(R.id.switch_save_password);
        switchSavePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLoginData.setSaveLoginPassword(isChecked);
            }
        });

        button = (ExtButton) v.findViewById(R.id.button_login);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword();
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listener = (VerificationCommunicator) getActivity();
        mLoginData = LoginData.getInstance(getContext());

        // setChecked(true) fires the change listener only if the switch was unchecked, and that
        // writes true into LoginData. If the layout already shows it checked, LoginData keeps its
        // earlier flag.
        ExtSwitch switchSavePassword = (ExtSwitch) getView().findViewById(R.id.switch_save_password);
        switchSavePassword.setChecked(true);
    }

    private void setPassword() {

        // Disabled while the request runs to block repeat submissions. It stays disabled on
        // success because the screen is then left.
        button.setEnabled(false);

        hideKeyboard();
        // Read once and captured, so edits during the request do not change what is stored on
        // success.
        final String password = passwordBase.getText().toString();

        SetPasswordRequest setPasswordRequest = new SetPasswordRequest(getContext(), true) {
            @Override
            protected void onSuccess(int actionId, int status, String content) {

                // The persistent copy follows the switch state through hasSaveLoginPassword, and
                // is removed when saving is off.
                mLoginData.setCurrentPassword(password);

                // save password persistent if switched has been set
                if (mLoginData.hasSaveLoginPassword()) {
                    mLoginData.putPersistentPassword(password);
                } else {
                    mLoginData.removePersistentPassword();
                }

                listener.onStartMainActivity();
            }

            @Override
            protected void onFailure(int actionId, int status, String content) {

                // password was not accepted, let the user try again
                button.setEnabled(true);
            }
        };
        // The request only receives the password through setPassword; no other call on it is made
        // here.
        setPasswordRequest.setPassword(password);
    }
}

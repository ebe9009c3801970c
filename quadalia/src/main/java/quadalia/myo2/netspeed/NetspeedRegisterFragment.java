/*
 * Collects a phone number and passes it to the host activity to register for SMS status updates.
 * onCreate picks a default number. onCreateView writes that number into the phone field before
 * attaching a watcher, so the explicit updateButtonState call sets the first continue-button state
 * and each later edit re-evaluates it. The host must implement RegisterCallback, which onAttach
 * enforces. Touching any non-EditText view in the layout clears focus from the phone field.
 */
package quadalia.myo2.netspeed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import subclasses.ExtButton;
import subclasses.ExtEditText;

public class NetspeedRegisterFragment extends BaseNavFragment {

    private View mMainLayout;
    private ExtEditText phoneEdit;
    private ExtButton continueButton;
    private NetspeedRegisterFragment.RegisterCallback mCallback;
    /**
     * Default written into the field; stays empty when neither branch in onCreate applies, which
     * leaves the continue button disabled.
     */
    private String phoneNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A logged-in user's domestic mobile number takes precedence over any stored username.
        if (LoginData.getInstance(getActivityContext()).isLoggedIn()) {
            phoneNumber = BaseSubSelector.getInstance(getActivityContext()).getDomesticMobileMsisdn();
        } else if (LoginData.getInstance(getActivityContext()).hasPersistentUsername() && StringUtils.isNumeric(LoginData.getInstance(getActivityContext()).getPersistentUsername())) {
            // Reached only when not logged in and the persistent username passes
            // StringUtils.isNumeric, so a non-numeric username leaves the field empty.
            phoneNumber = LoginData.getInstance(getActivityContext()).getPersistentUsername();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainLayout = inflater.inflate(R.layout.o2theme_netspeed_register, null);

        phoneEdit = (ExtEditText) mMainLayout.findViewById(R.id.phone_edit);
        ImageButton clearButton = (ImageButton) mMainLayout.findViewById(R.id.autocomplete_clear);
        continueButton = (ExtButton) mMainLayout.findViewById(R.id.continue_register_button);

        setLegalText();
        setUpParent(mMainLayout);

        TextWatcher phoneWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        };

        // Filled before the watcher is added, so this initial text does not trigger
        // afterTextChanged; the updateButtonState call below covers that case.
        phoneEdit.setText(phoneNumber);
        phoneEdit.addTextChangedListener(phoneWatcher);

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // mCallback was set in onAttach, which the fragment lifecycle runs before
                // onCreateView; the text is passed as typed, without trimming.
                mCallback.onRegisterSmsStatusUpdates(phoneEdit.getText().toString());
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher, which then disables the continue button.
                phoneEdit.setText("");
            }
        });

        updateButtonState();
        return mMainLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that is not a RegisterCallback fails at attach time, with the activity named
            // in the message, instead of at the first click.
            mCallback = (NetspeedRegisterFragment.RegisterCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement RegisterCallback");
        }
    }

    private void updateButtonState() {
        // Enabled exactly when StringUtils.isNotEmpty accepts the current field text.
        if (StringUtils.isNotEmpty(phoneEdit.getText())) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }

    private void setLegalText() {
        // A null or empty CMS value hides the legal text view; a layout without that view is left
        // untouched.
        String legal = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("legalLivecheck");
        final TextView legal_text = (TextView) mMainLayout.findViewById(R.id.legal_notification);

        if (legal_text != null) {
            if (legal != null && legal.length() > 0) {
                legal_text.setText(legal);
            } else {
                legal_text.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks the view tree recursively so every descendant gets the listener; EditText views are
     * skipped so touching them still gives them focus.
     */
    protected void setUpParent(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    phoneEdit.clearFocus();
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still handle their own clicks.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setUpParent(innerView);
            }
        }
    }

    public interface RegisterCallback {
        void onRegisterSmsStatusUpdates(String phoneNumber);
    }

}

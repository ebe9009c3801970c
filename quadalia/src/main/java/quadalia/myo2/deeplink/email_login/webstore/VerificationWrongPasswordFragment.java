/*
 * Shows a screen with a single text field capped at four characters and a continue button that is
 * enabled only while the field holds exactly four characters. Pressing the button hands control
 * back to the host activity through the VerificationCommunicator. The host is captured in
 * onAttach, and the click handler depends on it. The field limit and the text watcher together
 * keep the button state in line with the field's contents.
 */
package quadalia.myo2.deeplink.email_login.webstore;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.deeplink.email_login.commen.VerificationCommunicator;

import subclasses.ExtButton;
import subclasses.ExtEditText;

public class VerificationWrongPasswordFragment extends BaseNavFragment {

    public static final String TAG = VerificationWrongPasswordFragment.class.getSimpleName();

    /**
     * Set once in onAttach from the host activity and never cleared, so the click handler can call
     * it without a null check.
     */
    private VerificationCommunicator mListener;
    private View mMainLayout;
    /**
     * Passed unchanged as the first argument of onStartFragment when continue is pressed.
     */
    private static final int PASSWORD = 2;
    private ExtButton continueButton;

    /**
     * * create and return new instance of WrongPasswordFragment. *
     **/
    public static VerificationWrongPasswordFragment newInstance() {

        // No arguments bundle is attached, so there is nothing for the fragment to restore from
        // arguments.
        VerificationWrongPasswordFragment fragment = new VerificationWrongPasswordFragment();
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // check if communicator implemented.
        if (context instanceof VerificationCommunicator) {
            mListener = (VerificationCommunicator) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement VerificationCommunicator");
        }
    }

    /**
     * The layout is inflated without a parent, so the container's layout parameters are not
     * applied. initLayout must run after inflation because it looks up its views in mMainLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //@formatter:off
        mMainLayout = inflater.inflate(R.layout.o2theme_login_wrong_password, null);
        //@formatter:on
        initLayout();
        return mMainLayout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Setting the title on every resume means the activity shows this screen's title again
        // whenever the fragment comes back into view.
        getActivity().setTitle(R.string.NewLogin_Wrong_Password_Title);
    }

    private void initLayout() {
        ExtEditText ibanEdit = (ExtEditText) mMainLayout.findViewById(R.id.edittext_iban);
        // The length filter keeps the text at four characters or fewer, so the equality check in
        // afterTextChanged effectively means the field is full.
        ibanEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        continueButton = (ExtButton) mMainLayout.findViewById(R.id.button_continue);
        // The button starts disabled because the field starts empty, and the watcher below only
        // reacts to later edits.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onStartFragment(PASSWORD, false);
            }
        });
        ibanEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, after three characters the button stays disabled, the fourth
                // enables it, and deleting one disables it again.
                if (s.length() == 4) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }
            }
        });
    }
}

/*
 * Screen where the user types an e-mail address twice. One shared TextWatcher keeps the change
 * button enabled only while both fields hold text. A click then checks length and equality,
 * reports failures in a modal dialog from msgError, and finishes the hosting activity when both
 * checks pass.
 */
package quadalia.myo2.deeplink.email_login.webstore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;

import subclasses.ExtButton;
import subclasses.ExtEditText;

public class VerificationChangeEmailFragment extends BaseNavFragment {

    public static final String TAG = VerificationChangeEmailFragment.class.getSimpleName();

    private ExtButton mChangeButton;
    private ExtEditText mEmailEdit;
    private ExtEditText mEmailRepeatEdit;
    private View mMainLayout;

    /**
     * Creates the fragment without an arguments bundle; it needs no input values.
     */
    public static VerificationChangeEmailFragment newInstance() {
        VerificationChangeEmailFragment fragment = new VerificationChangeEmailFragment();
        return fragment;
    }

    /**
     * constructor
     */
    public VerificationChangeEmailFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied; the fragment manager attaches the returned view itself.
        mMainLayout =  inflater.inflate(R.layout.o2theme_login_verification_change_email, null);

        initLayout();

        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it comes back when this screen returns to the
        // front.
        getActivity().setTitle(R.string.NewLogin_Verification_Change_Email_Title);
    }

    private void initLayout() {

        mChangeButton = (ExtButton) mMainLayout.findViewById(R.id.button_change);
        // Starts disabled because both fields are empty until the watcher first runs.
        mChangeButton.setEnabled(false);

        mEmailEdit = (ExtEditText) mMainLayout.findViewById(R.id.edittext_email);
        mEmailRepeatEdit = (ExtEditText) mMainLayout.findViewById(R.id.edittext_email_repeat);

        mChangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = mEmailEdit.getText().toString();
                String email_repeat = mEmailRepeatEdit.getText().toString();

                if (email.length() < 6) {
                    msgError(getString(R.string.NewLoginGeneric_Msg_Password_TooShort), false);
                } else if (!email_repeat.equals(email)) {
                    msgError(getString(R.string.NewLoginGeneric_Msg_Password_Confirmation), false);
                } else {
                    // This is the one path that leaves the screen; the typed address is not stored
                    // or passed on in this class.
                    getActivity().finish();
                }
            }
        });

        // The same watcher is attached to both fields, so an edit in either one re-evaluates the
        // button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) { doButtonLogic(); }
        };

        mEmailEdit.addTextChangedListener(watcher);
        mEmailRepeatEdit.addTextChangedListener(watcher);
    }

    /**
     * Enabling needs only one character in each field; length and match are checked later, on
     * click.
     */
    private void doButtonLogic() {
        if ((mEmailEdit.getText().length() > 0) && (mEmailRepeatEdit.getText().length() > 0)) {
            mChangeButton.setEnabled(true);
        } else {
            mChangeButton.setEnabled(false);
        }
    }

    /**
     * Shows a non-cancelable dialog, so only OK closes it. If finish is true, OK also closes the
     * activity; every call here passes false, which keeps the user on the screen to correct the
     * input.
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

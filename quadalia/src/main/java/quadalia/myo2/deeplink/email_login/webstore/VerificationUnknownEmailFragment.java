/*
 * Screen asking for first name, surname, a date and an order number. One TextWatcher on all four
 * fields runs doButtonLogic, which sets the continue button's enabled state. Continue passes step
 * CHANGE_EMAIL to the attached VerificationCommunicator without a back-stack entry. The entered
 * values are not read or passed on in this class.
 */
package quadalia.myo2.deeplink.email_login.webstore;

import android.content.Context;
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

import subclasses.ExtButton;
import subclasses.ExtEditText;

public class VerificationUnknownEmailFragment extends BaseNavFragment {

    public static final String TAG = VerificationUnknownEmailFragment.class.getSimpleName();

    /**
     * Argument key under which onCreate reads the verification case.
     */
    private static final String CASE = "verification_case";
    /**
     * Step number passed to onStartFragment when continue is pressed.
     */
    private static final int CHANGE_EMAIL = 4;

    private ExtEditText firstNameEdit, surNameEdit, dateEdit, orderNumberEdit;
    private View mMainLayout;
    /**
     * Read from the serialized argument under CASE in onCreate; null when the fragment has no
     * arguments.
     */
    private VERIFICATION_CASE verification_case;
    private ExtButton continueButton;

    private VerificationCommunicator mListener;

    public static VerificationUnknownEmailFragment newInstance() {
        VerificationUnknownEmailFragment fragment = new VerificationUnknownEmailFragment();
        return fragment;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            verification_case = (VERIFICATION_CASE) getArguments().getSerializable(CASE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, so the fragment manager attaches the returned view.
        mMainLayout =  inflater.inflate(R.layout.o2theme_login_verification_unknown_email, null);
        initLayout();
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on every resume so it comes back whenever this screen is shown again.
        getActivity().setTitle(R.string.NewLogin_Verification_Unknown_Email_Title);
    }

    private void initLayout() {

        LinearLayout include = (LinearLayout) mMainLayout.findViewById(R.id.info);
        TextView info_text = (TextView) include.findViewById(R.id.linkText);

        // The info text is set only when the included layout contains a linkText view.
        if (info_text != null) {
            info_text.setText(getString(R.string.NewLogin_Verification_Unknown_Email_Order_Number_Info_Text));
        }

        continueButton = (ExtButton) mMainLayout.findViewById(R.id.button_continue);
        // Disabled until all four fields meet the rules in doButtonLogic.
        continueButton.setEnabled(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false means no back-stack entry is recorded for this step.
                mListener.onStartFragment(CHANGE_EMAIL, false);
            }
        });

        firstNameEdit = (ExtEditText) mMainLayout.findViewById(R.id.edittext_firstname);
        surNameEdit = (ExtEditText) mMainLayout.findViewById(R.id.edittext_surname);
        dateEdit = (ExtEditText) mMainLayout.findViewById(R.id.edittext_date);
        orderNumberEdit = (ExtEditText) mMainLayout.findViewById(R.id.edittext_ordernumber);

        // One watcher instance serves all four fields, so any edit re-evaluates the button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) { doButtonLogic(); }
        };

        firstNameEdit.addTextChangedListener(watcher);
        surNameEdit.addTextChangedListener(watcher);
        dateEdit.addTextChangedListener(watcher);
        orderNumberEdit.addTextChangedListener(watcher);
    }

    /**
     * Only lengths are checked: the names and the order number each need one character, and the
     * date needs 8. For example, "01.01.20" enables the button, while "1.1.20" (6 characters) does
     * not; the date's format is never parsed.
     */
    private void doButtonLogic() {
        if (firstNameEdit.getText().length() > 0
                && surNameEdit.getText().length() > 0
                && dateEdit.getText().length() >= 8
                && orderNumberEdit.getText().length() > 0) {

            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }
}

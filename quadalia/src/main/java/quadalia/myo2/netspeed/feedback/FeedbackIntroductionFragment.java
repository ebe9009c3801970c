/*
 * First step of the feedback flow; it collects a location and a phone number, and both are
 * required before continue is enabled. The host NetspeedFeedbackActivity is bound in onAttach. It
 * is notified at onCreate, on each edit of either field, on the locate icon and on continue. The
 * host can push values in through setAddress and setPhoneNumber. Before the view exists they are
 * stored for onCreateView; afterwards they go straight into the fields. Touching any non-EditText
 * area hides the keyboard and clears focus from both fields.
 */
package quadalia.myo2.netspeed.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.cms.CMSResourceHelper;

import subclasses.ExtButton;
import subclasses.ExtEditText;
import subclasses.ExtImageView;

public class FeedbackIntroductionFragment extends BaseNavFragment {

    public static final String TAG = FeedbackIntroductionFragment.class.getSimpleName();

    private View mMainLayout;
    private FeedbackFragmentCommunicator listener;
    private ExtButton continueButton;
    private ExtEditText locationEdit;
    private ExtEditText phoneEdit;
    /**
     * Held until onCreateView fills the fields; empty unless setAddress or setPhoneNumber ran
     * first.
     */
    private String address = "";
    private String phoneNumber = "";

    public static FeedbackIntroductionFragment newInstance() {
        return new FeedbackIntroductionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // listener is already set because onAttach runs before onCreate; a host rejected in
        // onAttach never reaches this line.
        listener.onInstantiateFeedback();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mMainLayout = inflater.inflate(R.layout.o2theme_netspeed_feedback_introduction, null);

        locationEdit = (ExtEditText) mMainLayout.findViewById(R.id.location_edit);
        phoneEdit = (ExtEditText) mMainLayout.findViewById(R.id.phone_edit);
        ImageButton clearButton = (ImageButton) mMainLayout.findViewById(R.id.autocomplete_clear);
        ExtImageView locationIcon = (ExtImageView) mMainLayout.findViewById(R.id.location_icon);
        continueButton = (ExtButton) mMainLayout.findViewById(R.id.continue_feedback_button);

        setLegalText();
        setUpParent(mMainLayout);

        TextWatcher locWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including one made through setAddress, is reported to the host
                // before the button state is refreshed.
                listener.onAddressChanged(editable.toString());
                updateButtonState();
            }
        };

        // The stored value is written before the watcher is attached, so restoring it is not
        // reported back to the host; updateButtonState at the end sets the first enabled state.
        locationEdit.setText(address);
        locationEdit.addTextChangedListener(locWatcher);

        TextWatcher phoneWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onPhoneNumberChanged(editable.toString());
                updateButtonState();
            }
        };

        phoneEdit.setText(phoneNumber);
        phoneEdit.addTextChangedListener(phoneWatcher);

        locationIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onLocateMe();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onContinueClicked();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone field is cleared; the phone watcher then reports an empty number
                // to the host and disables continue.
                phoneEdit.setText("");
            }
        });

        updateButtonState();
        return mMainLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checks the concrete activity class, so any other host fails with a ClassCastException at
        // attach time.
        if (activity instanceof NetspeedFeedbackActivity) {
            listener = (NetspeedFeedbackActivity) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement FeedbackFragmentCommunicator");
        }
    }

    private void updateButtonState() {
        String locVal = locationEdit.getText().toString();
        String phoneVal = phoneEdit.getText().toString();
        // Both fields need at least one character; e.g. a location with an empty phone keeps
        // continue disabled, while a single space counts as content.
        if (locVal.length() > 0 && phoneVal.length() > 0) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }

    private void setLegalText() {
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
     * Once the view exists, setText runs the location watcher, so the host receives the same
     * address back through onAddressChanged.
     */
    public void setAddress(String address) {
        this.address = address;
        if (locationEdit != null) {
            locationEdit.setText(address);
        }
    }

    /**
     * Same storing rule as setAddress; with the view present, the phone watcher reports the number
     * back to the host.
     */
    public void setPhoneNumber(String phoneNumber) {

        this.phoneNumber = phoneNumber;
        if (phoneEdit != null) {
            phoneEdit.setText(phoneNumber);
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    protected void setUpParent(View view) {
        // EditText views are skipped so tapping them still gives focus; the listener returns false
        // so the touched view still handles the event.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    locationEdit.clearFocus();
                    phoneEdit.clearFocus();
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
}

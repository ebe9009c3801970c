/*
 * Business-customer step of number porting. It collects a company name and a customer number,
 * writes them into the NumberPortingObject passed in from the previous step, and asks the host to
 * show the third form with it. The continue button stays disabled until both fields hold text, and
 * each text change rechecks this.
 */
package quadalia.myo2.contract.numberPortability;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingObject;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;

import subclasses.ExtButton;
import subclasses.ExtTextInputLayout;

public class NumberPortabilityBusinessFormFragment extends BaseNavFragment {

    public final static String TAG = NumberPortabilityBusinessFormFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the porting object.
     */
    public final static String OPTION_PICKED = "option_picked";

    private NumberPortabilityNavigationController mListener;

    private View mMainLayout;

    private CDInputBoxHelper mCompanyNameInput;
    private CDInputBoxHelper mCustomerNumberInput;
    private ExtButton continueBtn;

    private NumberPortingObject mOption;

    public static NumberPortabilityBusinessFormFragment newInstance(NumberPortingObject option) {
        NumberPortabilityBusinessFormFragment frag = new NumberPortabilityBusinessFormFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPTION_PICKED, option);
        frag.setArguments(args);
        return frag;
    }

    public NumberPortabilityBusinessFormFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen name set here is used both for the screen view in onResume and for the
        // continue click event.
        setTrackScreenname("changeover_time_number_to_o2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        mMainLayout = inflater.inflate(R.layout.o2theme_number_portability_business_form, null);

        if (getArguments() != null) {
            // Read before initLayout so the click listener sees the option; with no arguments
            // mOption stays null.
            mOption = (NumberPortingObject) getArguments().getSerializable(OPTION_PICKED);
        }

        initLayout();

        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.number_portability_form_title));
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NumberPortabilityNavigationController) {
            mListener = (NumberPortabilityNavigationController) context;
        } else {
            // Failing at attach time exposes a wrong host at once, not on the first navigation
            // call.
            throw new RuntimeException(context.toString()
                    + " must implement NavigationController");
        }
    }

    public void initLayout() {

        continueBtn = (ExtButton) mMainLayout.findViewById(R.id.continue_button);
        // Starts disabled because both fields are empty at first.
        continueBtn.setEnabled(false);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "continue_clicked");
                // Number and old number must already have been set by earlier steps; if either is
                // null, the click does nothing beyond tracking.
                if (mOption.getNumber() != null && mOption.getOldNumber() != null) {
                    // Writes into the same object that was passed in, so the third form receives
                    // everything gathered so far.
                    mOption.setCompany(mCompanyNameInput.getText());
                    mOption.setCustomerNumber(mCustomerNumberInput.getText());

                    mListener.onShowThirdForm(mOption);
                }
            }
        });

        // Field checks do nothing here: every value counts as valid and unchanged, with an empty
        // error text. The only gate is the non-empty test in checkButtonState.
        mCompanyNameInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_company_name), true) {

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {

                textInputLayout.setHint(getString(R.string.number_portability_business_form_company_hint));
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setSingleLine(true);
            }

            @Override
            public void onFocusChanged(EditText edittext, boolean hasFocus) {
            }

            @Override
            public boolean isChanged(String value) {
                return false;
            }

            @Override
            public boolean isValid(String value) {
                return true;
            }

            @Override
            public String getErrorMsg() {
                return "";
            }

            @Override
            public void onEditTextChanged(Editable s) {
                checkButtonState();
            }
        };

        // Configured like the company field, and its changes feed the same button check.
        mCustomerNumberInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_customer_number), true) {

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {

                textInputLayout.setHint(getString(R.string.number_portability_business_form_customer_number_hint));
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setSingleLine(true);
            }

            @Override
            public void onFocusChanged(EditText edittext, boolean hasFocus) {
            }

            @Override
            public boolean isChanged(String value) {
                return false;
            }

            @Override
            public boolean isValid(String value) {
                return true;
            }

            @Override
            public String getErrorMsg() {
                return "";
            }

            @Override
            public void onEditTextChanged(Editable s) {
                checkButtonState();
            }
        };
    }

    /**
     * Requires both fields to be non-empty, and whitespace counts as text. For example, company
     * "A" with an empty customer number leaves the button disabled; typing one character into the
     * customer number enables it.
     */
    private void checkButtonState() {
        if (!mCompanyNameInput.getText().isEmpty() && !mCustomerNumberInput.getText().isEmpty()) {
            continueBtn.setEnabled(true);
        } else {
            continueBtn.setEnabled(false);
        }
    }
}

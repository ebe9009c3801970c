/*
 * Collects a contact e-mail address for a number-porting order, then sends the order to the
 * server. The NumberPortingObject passed to newInstance is read back in onCreate. onCreateView
 * builds the input box with its layout hidden, then fetches the customer's stored e-mail; when
 * that arrives, the address is put into the field and the screen is shown. Typing updates mEmail
 * and enables or disables the send button. Sending validates the address, stores it in the porting
 * object, converts that object to a NumberPortingModel JSON body and posts it. A success dialog
 * restarts ContractActivity; a failure dialog only closes, so the user stays on the form.
 */
package quadalia.myo2.contract.numberPortability;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.ChangeTime;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.CustomerType;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingModel;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingObject;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests.customer.CustomerEmailGetter;
import quadalia.myo2.app_requests.porting.PostPhoneNumberPortingRequest;
import quadalia.myo2.app_utils.EMailUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.contract.ContractActivity;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;
import quadalia.myo2.logging.L;

import com.google.gson.Gson;

import subclasses.ExtButton;
import subclasses.ExtTextInputLayout;

public class NumberPortabilityEmailFragment extends BaseNavFragment {

    public static final String TAG = NumberPortabilityEmailFragment.class.getSimpleName();
    /**
     * Intent extra key, set to true on the ContractActivity intent started after a successful
     * request.
     */
    public static final String RESTART = "restart";
    private static final String OPTION = "option";

    private NumberPortabilityNavigationController mListener;
    private View mMainLayout;

    private CDInputBoxHelper mEmailInput;
    /**
     * Current address: first set from the fetched customer e-mail, then replaced on every text
     * change; sendRequest reads it.
     */
    private String mEmail;
    /**
     * Read from the fragment arguments in onCreate, so it is restored when the fragment is
     * recreated.
     */
    private NumberPortingObject mOption;

    private Gson mGson;


    public NumberPortabilityEmailFragment() {
        super();

    }

    /**
     * The option is stored as a Serializable argument and onCreate reads it back, so the fragment
     * must be created through this method; the default constructor leaves no arguments.
     */
    public static NumberPortabilityEmailFragment newInstance(NumberPortingObject option) {
        NumberPortabilityEmailFragment fragment = new NumberPortabilityEmailFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPTION, option);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOption = (NumberPortingObject) getArguments().getSerializable(OPTION);
        getActivity().setTitle(getString(R.string.number_portability_email_title));

        // Screen name reused by onResume and by the button and event tracking calls below.
        setTrackScreenname("check_email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainLayout = inflater.inflate(R.layout.o2theme_proof_check_email, null);

        initLayout();
        // Runs after initLayout because the fetch callback calls fillLayout, which needs
        // mEmailInput and mMainLayout to exist.
        fetchCustomerEmail();

        return mMainLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        startViewStateMonitoring();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.number_portability_email_title));

        // track GA only if fragment is currently in foreground
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    private void initLayout() {

        // The view with id use_photo serves as this screen's send button.
        ExtButton confirm_button = (ExtButton) mMainLayout.findViewById(R.id.use_photo);
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(
                        getTrackScreenname(),
                        "send_now_clicked");
                sendRequest();
            }
        });
        confirm_button.setText(getString(R.string.number_portability_email_btn));


        mEmailInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_email), true) {

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {

                textInputLayout.setHint(getString(R.string.Proof_Check_Email_Hint));
                edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                edittext.setSingleLine(true);
                // Limits the address to 100 characters.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }

            @Override
            public void onFocusChanged(EditText edittext, boolean hasFocus) {

            }

            @Override
            public boolean isChanged(String str) {
                // Reports no change for any input.
                return false;
            }

            @Override
            public boolean isValid(String str) {

                boolean email_valid = EMailUtils.PreCheckEmail(str);
                return (email_valid);
            }

            @Override
            public void onEditTextChanged(Editable s) {

                // enable/disable Button according to inputFields' content
                if (s.length() > 0) {
                    confirm_button.setEnabled(true);
                } else {
                    confirm_button.setEnabled(false);
                }
                mEmail = s.toString();
            }

            @Override
            public String getErrorMsg() {
                return getString(R.string.CDEdit_EmailMsgEmailWrong);
            }
        };

        TextView desc_TV = (TextView)mMainLayout.findViewById(R.id.check_email_description);
        desc_TV.setText(getString(R.string.number_portability_email_desc));

        // Stays hidden until fetchCustomerEmail delivers an address and fillLayout shows it.
        mMainLayout.setVisibility(View.GONE);
    }

    private void fillLayout() {
        // The field is filled before the layout is made visible, so the user never sees it empty
        // while the fetch is pending.
        mEmailInput.setText(mEmail);

        mMainLayout.setVisibility(View.VISIBLE);
    }

    private void fetchCustomerEmail() {

        new CustomerEmailGetter(getActivityContext()) {

            @Override
            protected void onDone(String customerEmail) {

                mEmail = customerEmail;
                fillLayout();
            }

        }.get();
    }

    public void sendRequest() {
        // An address that fails the same check as isValid ends the call here, with no request and
        // no dialog.
        if (!EMailUtils.PreCheckEmail(mEmail)) {
            return;
        }
        // Must come before getWriteData, which copies the contact mail out of mOption into the
        // request body.
        mOption.setContactMail(mEmail);
        String write_data = getWriteData();

        putChange(write_data);
    }

    protected void putChange(String write_data) {

        PostPhoneNumberPortingRequest request = new PostPhoneNumberPortingRequest(getContext(), true) {
            @Override
            protected void onSuccess(int what, int statusCode, String content) {
                // Logs the status code and response body at warning level before the confirmation
                // dialog is shown.
                L.w("Statuscode: " + statusCode + " Content: " + content);
                showConfirmation();
            }

            @Override
            protected void onFailure(int what, int statusCode, String content) {
                showError();
            }

            @Override
            protected void onCancel() {

            }
        };
        // Posts the JSON produced by getWriteData as the request body.
        request.Execute(write_data);
    }

    private void showConfirmation() {
        GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(), "call_pickup_send_success");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder
                .setMessage(getString(R.string.number_portability_success_text))
                .setTitle(getString(R.string.number_portability_success_header))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Finishes the current activity, then starts ContractActivity with
                                // FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an
                                // existing ContractActivity in the task; RESTART is set to true.
                                getActivity().finish();
                                Intent contractActivity = new Intent(getActivityContext(), ContractActivity.class);
                                contractActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                contractActivity.putExtra(RESTART, true);
                                startActivity(contractActivity);

                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Only shows a message: the form and mOption stay as they are, so pressing send again repeats
     * the request.
     */
    private void showError() {

        GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(), "call_pickup_send_failed");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder
                .setMessage(getString(R.string.number_portability_error_text))
                .setTitle(getString(R.string.number_portability_error_header))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Fills in the derived fields of mOption and returns it as JSON. The provider id, the porting
     * phone number (old NDC prefix plus old number), the porting moment and the customer type are
     * set first. These values are then copied with the other fields into a NumberPortingModel.
     * mOption is changed on every call.
     */
    private String getWriteData() {
        mGson = GsonFactory.getGson();

        mOption.setSelectedProviderID();
        mOption.setPhoneNumberForPorting(new PhoneNumber(
                mOption.getOldNDC().getPrefix(),
                mOption.getOldNumber()));

        mOption.setPortingMoment(ChangeTime.getType(mOption.getChange()));
        mOption.setCustomerType(CustomerType.getType(mOption.getType()));

        NumberPortingModel finalObject = new NumberPortingModel();
        finalObject.setFirstName(mOption.getFirstName());
        finalObject.setLastName(mOption.getLastName());
        finalObject.setCompany(mOption.getCompany());
        finalObject.setCustomerNumber(mOption.getCustomerNumber());
        // Long.parseLong throws NumberFormatException if the provider id is null or not a decimal
        // number, so the request would not be sent.
        finalObject.setOldProviderId(Long.parseLong(mOption.getProvider().getId()));
        finalObject.setContactMail(mOption.getContactMail());
        finalObject.setCurrentO2PhoneNumber(mOption.getCurrentO2PhoneNumber());
        finalObject.setPhoneNumberForPorting(mOption.getPhoneNumberForPorting());
        finalObject.setCustomerType(mOption.getCustomerType());
        finalObject.setPortingMoment(mOption.getPortingMoment());
        finalObject.setBirthdayDate(mOption.getBirthdayDate());
        // The comment field is always sent as an empty string.
        finalObject.setComment("");

        String jsonsModel = mGson.toJson(finalObject);
        return jsonsModel;
    }
}

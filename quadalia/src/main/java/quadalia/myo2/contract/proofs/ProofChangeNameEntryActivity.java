/*
 * Lets the user enter a new first name and last name for a name change, prefilled from the
 * customer record, and hands both on to the photo step. onCreate inflates the layout and wires two
 * input helpers. Their text changes update mFirstame and mName and re-evaluate the entry button
 * through checkButtonState. onUpdateData runs a customer request; when that request delivers data,
 * handleReceivedCustomerData calls fillLayout, which stores the customer's names as the baseline
 * and fills empty fields from it. Clicking the button starts ProofPhotoEntryActivity with a
 * NAMECHANGE OptionModel, both names and the switch state.
 */
package quadalia.myo2.contract.proofs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;
import quadalia.myo2.app_datamodels.contract.proofs.OptionType;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.customer.CustomerRequest;
import quadalia.myo2.app_requests.login.LoginAccountRequest;
import quadalia.myo2.app_requests.login.data.LoginAccountData;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import subclasses.ExtSwitch;
import subclasses.ExtTextInputLayout;

public class ProofChangeNameEntryActivity extends BaseBackNavActivity {

    private LayoutInflater mInflater;
    private View mMainLayout;
    /**
     * Null until the customer request delivers data; getInitialState dereferences it, so
     * fillLayout may only run after a non-null result.
     */
    private CustomerData mCustomerData;
    /**
     * Result code kept from the customer request so the later account request callbacks can pass
     * it on to handleReceivedCustomerData.
     */
    private int mCustomerDataWhat;
    private AppGlobalDataProvider mDataProvider;
    private Gson mGson;

    /**
     * Current last-name text, with mFirstame below holding the current first-name text; both start
     * as "" so checkButtonState can call length() before any typing.
     */
    private String mName;
    private String mFirstame;
    /**
     * Baseline names from the customer record: null until getInitialState runs, and "" when the
     * record has no value.
     */
    private String mInitialName;
    private String mInitialFirsName;
    private CDInputBoxHelper mNameInput, mFirstnameInput;
    /**
     * Mirrors the switch; it is read from the switch only on button click and passed on as the
     * billing-address name-change flag.
     */
    private Boolean mSave;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTrackScreenname("change name");
        mDataProvider = AppGlobalDataProvider.getInstance(this);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = mInflater.inflate(R.layout.o2theme_proof_change_name_entry, null);
        mGson = GsonFactory.getGson();
        mName = "";
        mFirstame = "";
        // Must be set before initLayout, which sets the switch from it and evaluates the button
        // while both names are still empty.
        mSave = false;
        initLayout();
        setContentView(mMainLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(this);
        GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean isAfterLogin)
    {
        // Reloads customer data; isAfterLogin doubles as the force-reload flag for the request.
        readData(isAfterLogin);
    }

    /**
     * Request account and customer request
     */
    private void readData(boolean forceReload)
    {
        // The same flag is passed to Execute and captured for the follow-up account request, if
        // one is made.
        getCustomerRequest(forceReload).Execute(forceReload);
    }

    /**
     * Subscription change
     */
    @Override
    public void onSubscriptionChanged()
    {
        super.onSubscriptionChanged();
    }

    public void initLayout() {

        mNameInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_name), true) {
            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
                textInputLayout.setHint(getString(R.string.proof_change_name_entry_name));
                edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                edittext.setSingleLine(true);
            }

            @Override
            public void onEditTextChanged(Editable s) {
                // Keeps the typed last name so checkButtonState and getName compare the live text
                // with the baseline.
                mName = s.toString();
                mMainLayout.findViewById(R.id.entryBtn).setEnabled(checkButtonState());
            }

            @Override
            public void onFocusChanged(EditText editText, boolean hasFocus) {}

            @Override
            public String getErrorMsg() {
                return null;
            }

            @Override
            public boolean isChanged(String original) { return true; }

            @Override
            public boolean isValid(String s) {return true; }

        };

        mFirstnameInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_forename), true) {
            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
                textInputLayout.setHint(getString(R.string.proof_change_name_entry_forename));
                edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                edittext.setSingleLine(true);
            }

            @Override
            public void onEditTextChanged(Editable s) {
                mFirstame = s.toString();
                mMainLayout.findViewById(R.id.entryBtn).setEnabled(checkButtonState());
            }

            @Override
            public void onFocusChanged(EditText editText, boolean hasFocus) {}

            @Override
            public String getErrorMsg() {
                return null;
            }

            @Override
            public boolean isChanged(String original) { return true; }

            @Override
            public boolean isValid(String s) {return true; }

        };

        TextView switcherTV = (TextView)mMainLayout.findViewById(R.id.switcher_title);
        switcherTV.setText(getString(R.string.proof_change_name_entry_switcher));

        final ExtSwitch switcher = (ExtSwitch) mMainLayout.findViewById(R.id.switcher);
        switcher.setChecked(mSave);

        // Evaluated once here, before any data arrives; with both names empty the button starts
        // disabled.
        mMainLayout.findViewById(R.id.entryBtn).setEnabled(checkButtonState());
        mMainLayout.findViewById(R.id.entryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "continue_clicked");
                Intent intent = new Intent(getApplicationContext(), ProofPhotoEntryActivity.class);
                OptionModel option = new OptionModel();
                option.setOptionType(OptionType.NAMECHANGE);
                // The switch is read at click time, so the last position the user chose is the one
                // sent.
                mSave = switcher.isChecked();
                option.setChangeBankSettings(mSave);
                intent.putExtra("Option", option);
                // The names come from the helpers' text; the switch value travels both inside the
                // OptionModel and as its own extra.
                intent.putExtra("Firstname", mFirstnameInput.getText());
                intent.putExtra("Lastname", mNameInput.getText());
                intent.putExtra("ChangeNameForBillingAddressToo", mSave);
                startActivity(intent);
            }
        });
    }

    public void fillLayout() {
        // The baseline must be set before getFirstname and getName compare against it.
        getInitialState();
        mFirstnameInput.setText(getFirstname());
        mNameInput.setText(getName());
    }

    private void getInitialState() {
        // Missing names become "" so the equals checks in checkButtonState, getFirstname and
        // getName run against a non-null baseline.
        if (mCustomerData.getCustomerFirstName() != null)
            mInitialFirsName = mCustomerData.getCustomerFirstName();
        else
            mInitialFirsName = "";

        if (mCustomerData.getCustomerLastName() != null)
            mInitialName = mCustomerData.getCustomerLastName();
        else
            mInitialName = "";
    }


    /**
     * Enabled only when the first name is non-empty and something differs from the baseline:
     * either the first name itself, or a non-empty last name. Example with baseline Anna/Meier:
     * Anna/Meier gives false, Anna/Schulz gives true, Anna with an empty last name gives false,
     * Anne with an empty last name gives true, and an empty first name always gives false.
     */
    public boolean checkButtonState() {
        boolean state = true;
        if (mFirstame.length() > 0) {
            if (mFirstame.equals(mInitialFirsName)) {
                if (mName.length() > 0) {
                    if (mName.equals(mInitialName))
                        state = false;
                } else
                    state = false;
            }
        } else
            state = false;
        return state;
    }

    private String getFirstname() {
        // Falls back to the baseline only when the field is empty and the baseline is not, so text
        // the user already typed is kept. With baseline Anna, an empty field gives Anna and a
        // field holding Anne gives Anne.
        if (!mInitialFirsName.equals(mFirstame) && mFirstame.isEmpty())
            return mInitialFirsName;
        else
            return mFirstame;
    }

    private String getName() {
        if (!mInitialName.equals(mName) && mName.isEmpty())
            return mInitialName;
        else
            return mName;
    }


    private CustomerRequest getCustomerRequest(final boolean fromNetwork) {
        // Evaluated when the request is built, not when its data arrives, so the callback sees the
        // start state of that moment.
        final boolean isFirstStart = isFirstStart();
        return new CustomerRequest(getActivityContext(), true) {
            @Override
            public void onData(RequestResult result) {
                mCustomerDataWhat = result.getWhat();
                mCustomerData = (CustomerData) result.getDataModel();
                // Postpaid customers who have no email, have not yet been asked and are on the
                // first start get an account request first. Its callbacks all end in
                // handleReceivedCustomerData, so the layout is filled either way.
                if (mCustomerData != null && mCustomerData.isPostpaid() && !mCustomerData.hasEmail()
                        && !mDataProvider.HasMigratedUserBeenAskedForEmailCompletion() && isFirstStart) {
                    LoginAccountRequest loginAccountRequest = getLoginAccountRequest();
                    loginAccountRequest.Execute(fromNetwork);
                } else {
                    handleReceivedCustomerData(mCustomerDataWhat);
                }
                // A failed result that still carries data fills the layout above and also runs the
                // generic failure handling.
                if (result.isFailed() && mCustomerData != null)
                    GenericRequestFailedHandling(result);
            }

            @Override
            public void onFailure(RequestResult result) {
                // There is no customer data here, so only the generic handling runs and the main
                // layout is shown with the result code.
                GenericRequestFailedHandling(result);
                ShowLayout(mMainLayout, result.getWhat());
            }

            @Override
            public void onCancel() {
            }
        };
    }

    private LoginAccountRequest getLoginAccountRequest() {
        // Uses the generic account service URL, or the MSISDN URL with "<param>" replaced by the
        // login name when that name is non-empty.
        String msisdn = LoginData.getInstance(getActivityContext()).getLoginName();
        String url = RequestUrls.getACCOUNT_SERVICE_URL();
        if (StringUtils.isNotEmpty(msisdn)) {
            url = RequestUrls.getACCOUNT_SERVICE_MSISDN_BOX7_URL().replace("<param>",
                    msisdn);
        }
        return new LoginAccountRequest(this.getApplicationContext(), url, true) {

            @Override
            protected void onData(RequestResult rslt) {
                LoginAccountData accountData = (LoginAccountData) rslt.getDataModel();
                if (accountData != null && accountData.isMigratedCustomer()) {
                }
                // Success, failure and cancel all continue with the stored customer data, so the
                // account lookup never blocks filling the form.
                handleReceivedCustomerData(mCustomerDataWhat);
            }

            @Override
            protected void onFailure(RequestResult rslt) {
                handleReceivedCustomerData(mCustomerDataWhat);
            }

            @Override
            protected void onCancel() {
                handleReceivedCustomerData(mCustomerDataWhat);
            }
        };
    }

    private void handleReceivedCustomerData(int what) {
        // Without customer data the form cannot be filled, so the stored result code goes to the
        // generic failure handling instead.
        if (mCustomerData != null) {
            fillLayout();
        } else {
            GenericRequestFailedHandling(what);
        }
    }
}

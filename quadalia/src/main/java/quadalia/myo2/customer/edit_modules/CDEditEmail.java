/*
 * Edits either the contact email or the billing email on one fragment screen built on
 * CDAbstractEdit, with getEditType choosing which. The stored value for that type fills the box
 * and is the baseline for isChanged, which decides whether the confirm button is enabled.
 * Confirming strips spaces, runs a local email check and then a DomainValidationRequest. A good
 * domain builds a one-field JSON, sent through putCustomer for the contact type or putAccount for
 * the billing type. The write callbacks track the result per type, show a message and merge the
 * JSON back into the edit data.
 */
package quadalia.myo2.customer.edit_modules;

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
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests.validation.DomainValidationRequest;
import quadalia.myo2.app_utils.EMailUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import subclasses.ExtButton;
import subclasses.ExtTextInputLayout;

public class CDEditEmail extends CDAbstractEdit
{
    private View mMainLayout;

    private CDInputBoxHelper mEmailInput;
    private ExtButton        mButtonConfirm;
    
    /**
     * Holds the contact screen name until trackScreenView, called from onResume, sets it from the
     * edit type; the click handler and the contact events read it.
     */
    private String mTrackScreenName   = "customerdata_change_contactmail";
    

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mMainLayout = inflater.inflate(R.layout.o2theme_cdedit_email, container, false);
        initLayout();
        return mMainLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        
        trackScreenView();
    }
    
    private void trackScreenView()
    {
        // Any other edit type leaves the previous screen name in place.
        switch(getEditType())
        {
        case CONTACT_EMAIL: mTrackScreenName = "customerdata_change_contactmail"; break;
        case BILLING_EMAIL: mTrackScreenName = "customerdata_change_billmail";    break;
        }

        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(mTrackScreenName);
    }

    private void trackWriteSuccess()
    {
        // The contact outcome is sent with trackEvent under mTrackScreenName, while the billing
        // outcome is sent with trackScreenView under a fixed name; other types track nothing.
        switch(getEditType())
        {
        case CONTACT_EMAIL: 
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_change_contactmail_success");
            break;
        
        case BILLING_EMAIL: 
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView("customerdata_change_billmail_success");
            break;
        }
    }

    private void trackWriteFailure()
    {
        switch(getEditType())
        {
        case CONTACT_EMAIL: 
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, "customerdata_change_contactmail_edit_error");
            break;
        
        case BILLING_EMAIL: 
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView("customerdata_change_billmail_failed");
            break;
        }
    }

    private String getSafeEmail()
    {
        // Every type other than BILLING_EMAIL reads the contact email.
        return getEditType() == CDEditType.BILLING_EMAIL ? getSafeBillingEmail() : getSafeContactEmail();
    }

    private void initLayout()
    {
        mEmailInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_email), true)
        {
            @Override
            public void onInit(View             inputBox,
                               ExtTextInputLayout textInputLayout,
                               TextInputEditText edittext)
            {
                textInputLayout.setHint(getString(R.string.CDEdit_EmailHint));
                // Text class with the email-address variation of InputType. Input is capped at 100
                // characters.
                edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                edittext.setSingleLine(true);
                edittext.setFilters(new InputFilter[]
                        { new InputFilter.LengthFilter(100) });
                edittext.setText(getSafeEmail());
            }
    
            @Override
            public void onEditTextChanged(Editable s)
            {
                doButtonLogic();
            }
    
            @Override public void onFocusChanged(EditText edittext,
                                                 boolean  hasFocus) {}
    
            @Override
            public boolean isChanged(String value)
            {
                return !value.isEmpty() &&  !value.equals(getSafeEmail());
            }
    
            @Override
            public boolean isValid(String value)
            {
                // There is no empty check here. The button is enabled only while isChanged is
                // true, and isChanged needs a non-empty value.
                return EMailUtils.PreCheckEmail(value);
            }
            
            @Override public String getErrorMsg()
            {
                return getString(R.string.CDEdit_EmailMsgEmailWrong);
            }
        };
        
        TextView title = (TextView) mMainLayout.findViewById(R.id.edit_boxtitle);
        // The box title follows the edit type; any other type keeps the layout's own title.
        if(getEditType() == CDEditType.CONTACT_EMAIL)
            title.setText(getString(R.string.CDEdit_EmailContactBoxTitle));
        else if(getEditType() == CDEditType.BILLING_EMAIL)
            title.setText(getString(R.string.CDEdit_EmailBillingBoxTitle));
        
        mButtonConfirm = (ExtButton) mMainLayout.findViewById(R.id.edit_button_confirm);
        mButtonConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GATracker.getInstance(getContext()).trackButtonClick(mTrackScreenName, "customerdata_change_now_clicked");

                // Strips spaces only when the value differs from the stored one, so the address
                // that is validated and written is the stripped text.
                if(mEmailInput.isChanged())
                    mEmailInput.setText(StringUtils.removeSpaces(mEmailInput.getText()));

                if(preCheckInput())
                    doValidation();
            }
        });
        // Starts disabled; only doButtonLogic, run on each text change, enables it.
        mButtonConfirm.setEnabled(false);
    }
    
    private void doButtonLogic()
    {
        boolean changed = mEmailInput.isChanged();
        // The activity is told about unsaved changes on the same condition that enables the
        // button.
        getEditActivity().setDataChanged(changed);

        mButtonConfirm.setEnabled(changed);
    }
    
    private void resetMarker()
    {
        mEmailInput.setMarked(false);
    }

    //--- VALIDATION ----------------------------------------------------------------------------
    
    private boolean preCheckInput()
    {
        boolean ok = true;

        resetMarker();

        if(!mEmailInput.isValid())
        {
            msgValidationResponseInfo(mEmailInput.getErrorMsg());
            mEmailInput.setMarked(true);
            ok = false;
        }
        
        return ok;
    }
    
    private void doValidation()
    {
        validateEMail();
    }

    private void validateEMail()
    {
        // The payload is built and written only after the domain check passes. A bad domain marks
        // the box with the local error message, and a request failure goes to the generic handler
        // with no status code or content.
        DomainValidationRequest request = new DomainValidationRequest(getActivityContext(), true)
        {
            @Override protected void onDomainOK(int what)
            {
                writeData(createWriteData());
            }
            
            @Override protected void onDomainBad(int what)
            {
                msgValidationResponseInfo(mEmailInput.getErrorMsg());
                mEmailInput.setMarked(true);
            }

            @Override protected void onFailure(int what)
            {
                GenericRequestFailedHandling(what, 0, null, 0);
            }
        };

        request.Execute(mEmailInput.getText());
    }

    //--- DATA READ/WRITE -----------------------------------------------------------------------
            
    private JSONObject createWriteData()
    {
        JSONObject jData = new JSONObject();
        try
        {
            // The JSON key follows the edit type; any other type yields an empty object.
            if(getEditType() == CDEditType.CONTACT_EMAIL)
                jData.put("email", mEmailInput.getText());
            else if(getEditType() == CDEditType.BILLING_EMAIL)
                jData.put("billingEmail", mEmailInput.getText());
        }
        catch(Exception e)
        {
            throw new RuntimeException("Cannot create Write Data", e);
        }
        
        return jData;
    }

    private void writeData(JSONObject jWriteData)
    {
        // Contact email is written to the customer record by customer id, and billing email to the
        // account by account id; other types send nothing.
        if(getEditType() == CDEditType.CONTACT_EMAIL)
            putCustomer   (getSafeCustomerId(), jWriteData.toString());
        else if(getEditType() == CDEditType.BILLING_EMAIL)
            putAccount    (getSafeAccountId (), jWriteData.toString());
    }
    
    @Override
    protected void onWriteSuccess(String content, String... writeData)
    {
        super.onWriteSuccess(content, writeData);

        trackWriteSuccess();
        
        String msgText = getString(R.string.CDEdit_EmailMsgWriteSuccess);
        msgWriteSuccess(msgText);
    }
    
    @Override protected String onGetUpdatedData(String content, String... writeData)
    {
        String updatedData = null;
        
        try
        {
            // Only one payload is written, so writeData[0] is parsed as customer data or account
            // data according to the edit type and merged. The whole CustomerData is then
            // serialized, and any exception makes the method return null.
            Gson        gson = GsonFactory.getGson();
            CustomerData cd = getEditData();
    
            switch(getEditType())
            {
            case CONTACT_EMAIL : {
                CustomerData changedCustomerData = gson.fromJson(writeData[0], CustomerData.class);
                cd.updateWith(changedCustomerData);
            } break;
            
            case BILLING_EMAIL : {
                AccountsEntry changedAccData = gson.fromJson(writeData[0], AccountsEntry.class);
                cd.getAccount().updateWith(changedAccData);
            } break;
            }
            
            updatedData = gson.toJson(cd);
        }
        catch(Exception e)
        {
        }
        
        return updatedData;
    }

    @Override
    protected void onWriteFailed(int what, int statusCode, String content)
    {
        trackWriteFailure();
        
        // Status 510 goes to the shared failure handling with its content; every other status
        // shows the generic write-failed message.
        if(statusCode == 510)
        {
            GenericRequestFailedHandling(what, statusCode, content, 0);
        }
        else
        {
            String msgText = getString(R.string.CDEdit_MsgWriteWriteFailed);
            msgWriteFailure(msgText);
        }
    }

    /**
     * A canceled write changes nothing on this screen.
     */
    @Override protected void onWriteCanceled()
    {
    }
}

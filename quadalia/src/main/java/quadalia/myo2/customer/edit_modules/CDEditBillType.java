/*
 * Lets the user switch billing to the INTERNET bill media type with a billing email address, on
 * one fragment screen built on CDAbstractEdit. initLayout wires an email box, a switch that
 * enables that box, and a confirm button; doButtonLogic recomputes the button on every text or
 * switch change. Confirming strips spaces, runs a local email check and then a
 * DomainValidationRequest. Only a good domain leads to writeData, which sends a customer JSON and
 * an account JSON together. The write callbacks track the result with GATracker, show a message
 * and merge the written JSON into the edit data, and a success also calls enableGCM(true).
 */
package quadalia.myo2.customer.edit_modules;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.customer.BillMediaType;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests.validation.DomainValidationRequest;
import quadalia.myo2.app_utils.EMailUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import subclasses.ExtButton;
import subclasses.ExtSwitch;
import subclasses.ExtTextInputLayout;

public class CDEditBillType extends CDAbstractEdit
{
    private View mMainLayout;

    private CDInputBoxHelper mEmailInput;
    private ExtSwitch        mSwitch;
    private ExtButton        mButtonConfirm;
    
    /**
     * Screen name used for the screen view, and as the category and prefix of the write events,
     * e.g. customerdata_change_billtype_success.
     */
    private String mTrackScreenName = "customerdata_change_billtype";
    

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mMainLayout = inflater.inflate(R.layout.o2theme_cdedit_billtype, container, false);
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
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(mTrackScreenName);
    }
    
    private void trackWriteSuccess()
    {
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, mTrackScreenName + "_success");
    }
    
    private void trackWriteFailure()
    {
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(mTrackScreenName, mTrackScreenName + "_failed");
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
                textInputLayout.setHint(getString(R.string.CDEdit_BillTypeEmailHint));
                // 33 is the text class (1) with the email-address variation flag (32) of
                // InputType. Input is capped at 100 characters.
                edittext.setInputType(33);
                edittext.setSingleLine(true);
                edittext.setFilters(new InputFilter[]
                            { new InputFilter.LengthFilter(100) });
                edittext.setText(getSafeBillingEmail());
            }
    
            @Override
            public void onEditTextChanged(Editable s)
            {
                doButtonLogic();
            }

            @Override public void onFocusChanged(EditText edittext,
                                                 boolean  hasFocus) {}
            // Always true, so the confirm handler strips spaces from the address on every click,
            // not only after an edit.
            @Override public boolean isChanged(String value)
            {
                return true;
            }

            // An empty box is rejected here before PreCheckEmail runs, so the button stays
            // disabled until an address is typed.
            @Override
            public boolean isValid(String value)
            {
                return !value.isEmpty() && EMailUtils.PreCheckEmail(value);
            }
            
            @Override public String getErrorMsg()
            {
                return getString(R.string.CDEdit_BillTypeMsgEmailWrong);
            }
        };
        
        mSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.edit_switch);
        // Each toggle dims or undims the email section and recomputes the button; CompoundButton
        // calls this listener only when the checked state really changes.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                enableEmailEdit(isChecked);
            }
        });
        
        mButtonConfirm = (ExtButton) mMainLayout.findViewById(R.id.edit_button_confirm);
        mButtonConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GATracker.getInstance(getContext()).trackButtonClick(mTrackScreenName, "customerdata_change_now_clicked");

                // Spaces are removed and written back into the box first, so both the local check
                // and the domain request see the stripped address.
                if(mEmailInput.isChanged())
                    mEmailInput.setText(StringUtils.removeSpaces(mEmailInput.getText()));

                // A failed local check marks the box and shows the error, and no request is sent.
                if(preCheckInput())
                    doValidation();
            }
        });
        mButtonConfirm.setEnabled(false);
        
        // The email section is dimmed explicitly because setChecked below fires the listener only
        // when it changes the state; if the switch stays off, enableEmailEdit would otherwise
        // never run. mEmailInput and mButtonConfirm must already be assigned here because
        // enableEmailEdit and doButtonLogic use both.
        enableEmailEdit(false);

        // The switch starts on when the edit activity asks for it; otherwise it mirrors whether
        // the stored bill media type is already INTERNET.
        if(getEditActivity().shouldCheckDefaultActive())
            mSwitch.setChecked(true);
        else
            mSwitch.setChecked(getSafeBillMediaType() == BillMediaType.INTERNET);
    }
    
    /**
     * Fades the box title and info text to half opacity when disabled and toggles the input. It
     * then recomputes the button so the button follows the new switch state.
     */
    private void enableEmailEdit(boolean enabled)
    {
        float alpha = enabled? 1f : 0.5f;

        TextView boxTitle = (TextView) mMainLayout.findViewById(R.id.edit_boxtitle);
        boxTitle.setAlpha(alpha);

        TextView editInfo = (TextView) mMainLayout.findViewById(R.id.edit_info);
        editInfo.setAlpha(alpha);
        
        mEmailInput.setEnabled(enabled);
        
        doButtonLogic();
    }
    
    private void doButtonLogic()
    {
        // changed needs the switch to differ from the stored state and a valid email. Example:
        // stored type not INTERNET, switch on, valid address gives true and an enabled button.
        // Stored INTERNET, switch turned off, valid address also reports changed data to the
        // activity, but the button stays disabled because the switch is off.
        boolean changed = (mSwitch.isChecked() != (getSafeBillMediaType() == BillMediaType.INTERNET)) &&
                          mEmailInput.isValid();
        getEditActivity().setDataChanged(changed);

        mButtonConfirm.setEnabled(changed && mSwitch.isChecked());
    }
    
    private void resetMarker()
    {
        mEmailInput.setMarked(false);
    }

    //--- VALIDATION ----------------------------------------------------------------------------
    
    private boolean preCheckInput()
    {
        boolean ok = true;

        // Clears any earlier error mark, so only the result of this check stays visible.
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
        // The domain check answers through callbacks. onDomainOK starts the write, onDomainBad
        // shows the same error as a failed local check, and a request failure goes to the generic
        // handler with no status code or content.
        DomainValidationRequest request = new DomainValidationRequest(getActivityContext(), true)
        {
            @Override protected void onDomainOK(int what)
            {
                writeData(createWriteDataCustomer(), createWriteDataAccount());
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
            
    private JSONObject createWriteDataCustomer()
    {
        // The customer payload carries the entered address as the customer's email field; a JSON
        // error is rethrown unchecked.
        JSONObject jData = new JSONObject();
        try
        {
            jData.put("email", mEmailInput.getText());
        }
        catch(Exception e)
        {
            throw new RuntimeException("Cannot create Write Data", e);
        }
        
        return jData;
    }

    private JSONObject createWriteDataAccount()
    {
        JSONObject jData = new JSONObject();
        try
        {
            // The account payload always asks for INTERNET billing, together with the same address
            // as billing email.
            jData.put("billMediaType",  BillMediaType.INTERNET);
            jData.put("billingEmail",     mEmailInput.getText());
        }
        catch(Exception e)
        {
            throw new RuntimeException("Cannot create Write Data", e);
        }
        
        return jData;
    }

    private void writeData(JSONObject jWriteDataCustomer, JSONObject jWriteDataAccount)
    {
        // Customer data is passed first and account data second. onGetUpdatedData parses
        // writeData[0] as customer data and writeData[1] as account data, which matches this
        // order.
        putCustomerAndAccount(getSafeCustomerId(), jWriteDataCustomer .toString(),
                              getSafeAccountId (), jWriteDataAccount  .toString());
    }
    
    @Override 
    protected void onWriteSuccess(String content, String... writeData)
    {
        super.onWriteSuccess(content, writeData);

        trackWriteSuccess();
        
        String msgText = getString(R.string.CDEdit_BillTypeMsgWriteSuccess);
        msgWriteSuccess(msgText);
        
        // GCM is switched on only after a successful write.
        enableGCM(true);
    }
    
    @Override protected String onGetUpdatedData(String content, String... writeData)
    {
        String updatedData = null;
        
        try
        {
            // Both payloads are merged into the current edit data, and the whole CustomerData is
            // serialized back. Any parse or merge error is swallowed and null is returned.
            Gson        gson = GsonFactory.getGson();
            CustomerData cd = getEditData();
            CustomerData changedCustomerData = gson.fromJson(writeData[0], CustomerData.class);
            cd.updateWith(changedCustomerData);
            
            AccountsEntry changedAccData = gson.fromJson(writeData[1], AccountsEntry.class);
            cd.getAccount().updateWith(changedAccData);
            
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

    @Override protected void onWriteCanceled()
    {
    }

    //--- GCM -----------------------------------------------------------------------------------
    
    private void enableGCM(boolean enable)
    {
        AppGlobalDataProvider appDP = AppGlobalDataProvider.getInstance(getActivityContext());
        // Returns early when the flag for id 1 already matches enable, so no second EnableGCM call
        // is made.
        if(appDP.IsGCMEnabled(1) == enable)
            return;

        appDP.EnableGCM(getActivityContext(), 1, enable, true, new gcmDoneHandler());
    }
    
    /**
     * Handler passed to EnableGCM. It only defers to Handler's default handleMessage, which does
     * nothing with the completion message.
     */
    private class gcmDoneHandler extends Handler
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
        }
    }
}

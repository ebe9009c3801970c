/*
 * Edits a customer's bill notification settings: the billing email, an optional SMS number split
 * into an area code (NDC) and a subscriber number, and a push notification switch. Three
 * CDInputBoxHelper instances wrap boxes from the layout, and each one reports whether its text
 * differs from the stored data and whether it is valid. Every text change and every SMS switch
 * toggle calls enableOrDisableConfirmButton, so the confirm button is enabled only while something
 * differs. On confirm, isDataValid runs first. A changed email then passes a domain check before
 * putAccount, and any other change goes straight to putAccount with the JSON from createWriteData.
 * The push switch is applied at once through the data provider and is never part of the confirm
 * write.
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
import android.widget.CompoundButton;
import android.widget.EditText;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests.validation.DomainValidationRequest;
import quadalia.myo2.app_utils.EMailUtils;
import quadalia.myo2.common.GcmDoneHandler;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import subclasses.ExtButton;
import subclasses.ExtSwitch;
import subclasses.ExtTextInputLayout;

public class CDEditBillNotification extends CDAbstractEdit {

    /**
     * Used as the category for every screen, button and event tracking call on this screen.
     */
    private String TRACK_SCREEN_NAME = "customerdata_change_billtype";

    private View mMainLayout;
    private CDInputBoxHelper mEmailInput;

    private CDInputBoxHelper mSMSNDCNumberInput;
    private CDInputBoxHelper mSMSSubscriberNumberInput;
    /**
     * Decides whether the two SMS boxes are shown, whether they are validated and what
     * createWriteData sends for billingSmsNumber.
     */
    private ExtSwitch mEditSMS;
    private ExtSwitch pushNotificationSwitch;

    private ExtButton mButtonConfirm;
    /**
     * Assigned in onCreateView before initLayout runs, because initLayout reads the push state
     * from it straight away.
     */
    private AppGlobalDataProvider mDataProvider;

    /*
        METHODS FOR LIFECYCLE
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
   }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainLayout = inflater.inflate(R.layout.o2theme_cdedit_billnotification, container, false);
        mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());

        // Must run after mMainLayout and mDataProvider are assigned, since the helpers and
        // switches are looked up in that layout.
        initLayout();

        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen is counted again.
        TrackScreenView();
    }

    private void TrackScreenView() {
        GATracker tracker = GATracker.getInstance(getActivityContext().getApplicationContext());
        tracker.trackScreenView(TRACK_SCREEN_NAME);
    }
    /*
        MAIN METHODS
     */

    private void initLayout() {
        // create helper-class for inputbox e-mail
        mEmailInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_email), true){
                        // Fills the box with the stored billing email and limits input to 100
                        // characters.
                        @Override
                        public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
                            textInputLayout.setHint(getString(R.string.CDEdit_BillNotificationEmailHint));
                            edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            edittext.setSingleLine(true);
                            edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                            edittext.setText(getSafeBillingEmail());
                        }
                        @Override
                        public void onEditTextChanged(Editable s) {
                            // Each keystroke re-evaluates whether the confirm button may be
                            // enabled.
                            enableOrDisableConfirmButton();
                        }
                        @Override
                        public void onFocusChanged(EditText edittext, boolean hasFocus) {
                        }
                        @Override
                        public boolean isChanged(String text) {
                            // Unlike the SMS fields, empty text counts as changed here when a
                            // stored email exists; isDataValid then rejects that case.
                            return !text.equals(getSafeBillingEmail());
                        }
                        @Override
                        public boolean isValid(String text) {
                            // Checks the format only on the device; the domain is checked
                            // separately in validateEmailAndPutAccount.
                            return EMailUtils.PreCheckEmail(text);
                        }
                        @Override
                        public String getErrorMsg() {
                            return getString(R.string.CDEdit_EmailMsgEmailWrong);
                        }
                    };

        mSMSNDCNumberInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_sms_ndc), true){
            // Applies to both the input length filter and the upper bound in isValid.
            private final static int MAX_SIGNS = 7;

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
                textInputLayout.setHint(getString(R.string.CDEdit_PhoneNdcHint));
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                edittext.setSingleLine(true);
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_SIGNS)});
                edittext.setText(getSafeBillingSMSNdcNumber());
            }

            @Override
            public void onEditTextChanged(Editable s) {
                enableOrDisableConfirmButton();
            }

            @Override
            public void onFocusChanged(EditText edittext, boolean hasFocus) {
            }

            // Empty text never counts as changed, so clearing the box alone does not enable
            // confirm. With a stored "030", the text "" gives false and "040" gives true.
            @Override
            public boolean isChanged(String text) {
                // Unterscheidet sich von alter Nummer und von leerer Eingabe
                return !text.isEmpty() && !text.equals(getSafeBillingSMSNdcNumber());
            }

            // Examples: "030" and "+4930" pass; "30" is too short; "3012" has no accepted prefix.
            @Override
            public boolean isValid(String text) {
                // darf nicht weniger wie 3 Sign haben und muss mit 0 oder 00 oder + beginnen
                return text.length() >= 3 && text.length() <= MAX_SIGNS && (text.startsWith("0") || text.startsWith("00") || text.startsWith("+"));
            }

            @Override
            public String getErrorMsg() {
                return getString(R.string.CDEdit_BillNotificationSMSMsgNDCWrong);
            }
        };

        mSMSSubscriberNumberInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_sms_subscriber_number), true){
            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
                textInputLayout.setHint(getString(R.string.CDEdit_PhoneSubscriberNumberHint));
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext.setSingleLine(true);
                // The limit of 11 matches the upper bound checked in isValid below.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                edittext.setText(getSafeBillingSMSSubscriberNumber());

            }

            @Override
            public void onEditTextChanged(Editable s) {
                enableOrDisableConfirmButton();
            }

            @Override
            public void onFocusChanged(EditText edittext, boolean hasFocus) {
            }

            @Override
            public boolean isChanged(String text) {
                // Unterscheidet sich von alter Nummer und von leerer Eingabe
                return !text.isEmpty() && !text.equals(getSafeBillingSMSSubscriberNumber());
            }

            // Examples: "1234567" passes; "0123" starts with 0; "12" is shorter than 3.
            @Override
            public boolean isValid(String text) {
                // darf nicht weniger wie 3 Sign haben und darf nicht mit 0 beginnen
                return text.length() >= 3 && text.length() <= 11 && !text.startsWith("0");
            }

            @Override
            public String getErrorMsg() {
                return getString(R.string.CDEdit_BillNotificationSMSMsgSubscriberNumberWrong);
            }
        };
        /*
            Zugriff auf Edit Felder und Setzen des Interaktionsprozesses ueber einen listener, der
            wiederum eine generische methode aufruft
         */
        pushNotificationSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.edit_push);
        boolean gcmmasked = mDataProvider.IsGCMEnabled(1);
        // The switch is set before its listener is attached, so this initial state triggers no
        // tracking and no request.
        pushNotificationSwitch.setChecked(gcmmasked);
        pushNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean gcmmasked = mDataProvider.IsGCMEnabled(1);
                // Does nothing when the new switch state already matches the provider, so no
                // tracking and no enable call are made without a real difference.
                if (isChecked != gcmmasked) {
                    if (isChecked == true) {
                        GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "pushnotification_on");
                    } else {
                        GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "pushnotification_off");
                    }

                    // Takes effect immediately and is independent of the confirm button and of
                    // enableOrDisableConfirmButton.
                    enableGCM(isChecked);
                }
            }
        });

        mEditSMS = (ExtSwitch)mMainLayout.findViewById(R.id.edit_sms);
        // The SMS switch and the visibility of both boxes start from whether a billing SMS number
        // is stored; the listener is attached afterwards, so this setup fires no tracking event.
        if(getEditData().hasBillingSmsNumber()) {
            mEditSMS.setChecked(true);
            mSMSSubscriberNumberInput.setVisible(true);
            mSMSNDCNumberInput.setVisible(true);
        } else {
            mEditSMS.setChecked(false);
            mSMSSubscriberNumberInput.setVisible(false);
            mSMSNDCNumberInput.setVisible(false);
        }
        mEditSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    GATracker.getInstance(getContext()).trackEvent(TRACK_SCREEN_NAME, "invoices_notification_sms_on");
                    mSMSSubscriberNumberInput.setVisible(true);
                    mSMSNDCNumberInput.setVisible(true);
                } else {
                    GATracker.getInstance(getContext()).trackEvent(TRACK_SCREEN_NAME, "invoices_notification_sms_off");
                    mSMSSubscriberNumberInput.setVisible(false);
                    mSMSNDCNumberInput.setVisible(false);
                }
                // Toggling SMS alone can count as a change. For example, switching it off while a
                // number is stored enables confirm even if no text was edited.
                enableOrDisableConfirmButton();
            }
        });

        mButtonConfirm = (ExtButton)mMainLayout.findViewById(R.id.edit_button_confirm);
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getContext()).trackButtonClick(TRACK_SCREEN_NAME, "customerdata_change_now_clicked");
                if(mEmailInput.isChanged()) {
                    mEmailInput.setText(StringUtils.removeSpaces(mEmailInput.getText()));
                }

                if(isDataValid()) {
                    // A changed email waits for the asynchronous domain check before writing;
                    // otherwise the write data is sent at once.
                    if(mEmailInput.isChanged()) {
                        validateEmailAndPutAccount();
                    }  else {
                        putAccount(getSafeAccountId(), createWriteData().toString());
                    }
                }
            }
        });
        // Stays disabled until enableOrDisableConfirmButton detects a change.
        mButtonConfirm.setEnabled(false);
    }

    /*
     * metodes for account request
     */
    protected void onWriteSuccess(String requestReceiver, String... writeData) {

        // The parent's success handling runs first; then the outcome is tracked and the success
        // message is shown.
        super.onWriteSuccess(requestReceiver, writeData);
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "customerdata_change_billingnotification_success");
        String msgText = getString(R.string.CDEdit_BillNotificationSuccess);
        msgWriteSuccess(msgText);
    }

    @Override
    protected String onGetUpdatedData(String requestReceiver, String... writeData) {
        // Merges the first write payload, as produced by createWriteData, into the current
        // CustomerData account and returns it serialised. Any exception is logged and null is
        // returned.
        String modifedData = null;
        try {
            Gson gson = GsonFactory.getGson();

            CustomerData customerData = getEditData();
            AccountsEntry accountEntryData = gson.fromJson(writeData[0], AccountsEntry.class);

            // updateWith receives an AccountsEntry parsed from the JSON fields of that payload
            // only.
            customerData.getAccount().updateWith(accountEntryData);

            modifedData = gson.toJson(customerData);

        } catch (Exception ex) {
            L.e("Cannot create accounts entry based on writeData " + StringUtils.join(writeData, ","), ex);
        }

        return modifedData;
    }

    protected void onWriteFailed(int requestCode, int messageCode, String message) {
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView("customerdata_change_billingnotification_failed");
        // Code 510 goes to the generic failure handling; every other code shows the general write
        // failure message.
        if (messageCode == 510) {
            GenericRequestFailedHandling(requestCode, messageCode, message, 0);
        } else {
            msgWriteFailure(getString(R.string.CDEdit_MsgWriteWriteFailed));
        }
    }


    /**
     * A cancelled write needs no handling on this screen.
     */
    protected void onWriteCanceled() {

    }


    /*
     * some helper methods
     */
    private void enableOrDisableConfirmButton() {

        // Clears any error marks that isDataValid set, on every edit or toggle.
        mSMSNDCNumberInput.setMarked(false);
        mSMSSubscriberNumberInput.setMarked(false);
        mEmailInput.setMarked(false);
        // A changed email is enough. Otherwise, with SMS on, a changed number box counts, or the
        // switch being on with no stored number. With SMS off, it counts only when a number is
        // stored, because the comparison below has false on its left side. Example: SMS on,
        // nothing edited and no stored number gives true.
        boolean changed = mEmailInput.isChanged();

        if(!changed) {
            if(mEditSMS.isChecked()) {
                changed =  mSMSNDCNumberInput.isChanged() || mSMSSubscriberNumberInput.isChanged();
                if(!changed) {
                    changed = !getEditData().hasBillingSmsNumber();
                }

            } else {
                changed = mEditSMS.isChecked() != getEditData().hasBillingSmsNumber();
            }
        }

        // The edit activity is told the same changed state that drives the button.
        getEditActivity().setDataChanged(changed);
        mButtonConfirm.setEnabled(changed);
    }

    private String getSafeBillingSMSSubscriberNumber() {
        // Returns "" when no number is stored, so any non-empty text compares as changed.
        return getEditData().hasBillingSmsNumber() ? getEditData().getBillingSmsNumber().getSubscriberNumber() : "";
    }

    private String getSafeBillingSMSNdcNumber() {
        return getEditData().hasBillingSmsNumber() ? getEditData().getBillingSmsNumber().getNdc() : "";
    }

    /**
     * Checks the email, then the NDC, then the subscriber number, and stops at the first failure.
     * Only that failure's message is shown and only that box is marked. When SMS is on, both boxes
     * are validated even if they are unchanged.
     */
    private boolean isDataValid() {

        boolean isDataValid = false;

        // The email fails when a stored email exists but the box is empty, or when the text
        // changed and fails the format pre-check.
        if((getEditData().hasBillingEmail() && StringUtils.isEmpty(mEmailInput.getText())) || (mEmailInput.isChanged() && !mEmailInput.isValid())) {
            // e-mail nicht weiterlaufen lassen.
            msgValidationResponseInfo(mEmailInput.getErrorMsg());
            mEmailInput.setMarked(true);
        } else {
            // test if we have SMS field to write
            if (mEditSMS.isChecked()) {
                if (!mSMSNDCNumberInput.isValid()) {
                    msgValidationResponseInfo(mSMSNDCNumberInput.getErrorMsg());
                    mSMSNDCNumberInput.setMarked(true);
                    return isDataValid;
                }
                if (!mSMSSubscriberNumberInput.isValid()) {
                    msgValidationResponseInfo(mSMSSubscriberNumberInput.getErrorMsg());
                    mSMSSubscriberNumberInput.setMarked(true);
                    return isDataValid;
                }
            }

            isDataValid = true;
        }

        return isDataValid;
    }

    /**
     * Only changed values are included. Switching SMS off with no stored number adds no
     * billingSmsNumber key at all. Changing only the subscriber number sends that object without
     * an "ndc" key.
     */
    private JSONObject createWriteData() {
        // If NO SMS: {"billingEmail": "...", "billingSmsNumber": {"nullValue": true }}
        // If SMS: {"billingEmail": "...", "billingSmsNumber": { "ndc": "...", "subscriberNumber": "...", "countryCode": "49", "nullValue": false }}
        JSONObject jData = new JSONObject();

        try {
            if(mEmailInput.isChanged()) {
                jData.put("billingEmail", mEmailInput.getText());
            }

            if(!mEditSMS.isChecked()) {
                // This step is active --> User deactivated SMS BillNotification
                if(getEditData().hasBillingSmsNumber()) {
                    JSONObject o = new JSONObject();
                    o.put("nullValue", true);
                    jData.put("billingSmsNumber", o);
                }

            } else if(mSMSNDCNumberInput.isChanged() || mSMSSubscriberNumberInput.isChanged()) {
                // SMS number was changed
                JSONObject o = new JSONObject();
                if(mSMSNDCNumberInput.isChanged()) o.put("ndc", mSMSNDCNumberInput.getText());
                if(mSMSSubscriberNumberInput.isChanged()) o.put("subscriberNumber", mSMSSubscriberNumberInput.getText());
                // The country code is the same fixed value for every SMS number written.
                o.put("countryCode", "49");
                o.put("nullValue", false);
                jData.put("billingSmsNumber", o);
            }

            L.v("JData is: " + jData.toString());

        } catch (Exception ex) {
            // JSON errors are rethrown unchecked, so the click or domain callback that called this
            // fails instead of sending partial data.
            throw new RuntimeException("Cannot create write Data", ex);
        }

        return jData;
    }

    /**
     * Needed for validation
     */
    private void validateEmailAndPutAccount() {

        DomainValidationRequest request = new DomainValidationRequest(getActivityContext(), true) {
            protected void onDomainOK(int requestCode) {
                // The write data is built when the domain check succeeds, so it reflects the box
                // contents at that moment.
                putAccount(getSafeAccountId(), createWriteData().toString());
            }

            protected void onDomainBad(int requestCode) {
                // A rejected domain is reported with the same message and mark as a format error.
                msgValidationResponseInfo(mEmailInput.getErrorMsg());
                mEmailInput.setMarked(true);
            }

            protected void onFailure(int requestCode) {
                // Failure of the domain request itself is passed to the generic handling with no
                // message code.
                GenericRequestFailedHandling(requestCode, 0, null, 0);
            }
        };
        request.Execute(mEmailInput.getText());
    }

    private void enableGCM(boolean enable) {

        // Rechecks the provider so that no request is made when push is already in the requested
        // state.
        boolean gcmmasked = mDataProvider.IsGCMEnabled(1);

        if (gcmmasked != enable) {
            // The switch, provider and context are handed to GcmDoneHandler, which deals with the
            // completion of the change.
            mDataProvider.EnableGCM(getActivityContext(), 1, enable, false,
                    new GcmDoneHandler(pushNotificationSwitch, mDataProvider, getActivityContext()));

        }
    }
}

/*
 * Shows a form to change or create the bank details of an account: IBAN, BIC and bank name, plus a
 * billing e-mail that is shown only when isPrepaidBankCreate() is true. Each field is an anonymous
 * CDInputBoxHelper with its own init, change and validity rules, and every edit calls
 * doButtonLogic to enable or disable the confirm button. On confirm, preCheckInput runs local
 * checks. Prepaid creation then checks the e-mail domain on the server before
 * super.validateBankData sends the bank data. The success callback builds the write payload and
 * puts the account, and write callbacks track the result, show messages and merge the written bank
 * data into the edit data.
 */
package quadalia.myo2.customer.edit_modules;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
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
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests.validation.DomainValidationRequest;
import quadalia.myo2.app_utils.EMailUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import crouton.Crouton;

import org.json.JSONObject;

import subclasses.ExtButton;
import subclasses.ExtTextInputLayout;

public class CDEditBankData extends CDAbstractEditBank {

	// BIC length
	private static final int BIC_MAX_LENGTH = 11;
	/**
	 * Because the minimum equals the maximum, a non-empty BIC passes isValid only with exactly 11
	 * characters.
	 */
	private static final int BIC_MIN_LENGTH = BIC_MAX_LENGTH;
	// IBAN length
	private static final int IBAN_DE_LENGTH = 22;
	/**
	 * This limit applies to raw typed input, spaces included; validity separately needs exactly 22
	 * characters once spaces are removed.
	 */
	private static final int IBAN_MAX_LENGTH = 40;
	// IBAN prefix
	private static final String IBAN_DE_PREFIX = "DE";

	// Layout controls
	private View mMainLayout;
	private CDInputBoxHelper mIBANInput;
	private CDInputBoxHelper mBICInput;
	private CDInputBoxHelper mBankNameInput;
	private CDInputBoxHelper mEmailInput;
	private ExtButton mButtonConfirm;

    /**
     * Used as the screen name and as the category of every tracking event sent from this fragment.
     */
    private String mTrackScreenName;

    {
        mTrackScreenName = "customerdata_change_billbank";
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainLayout = inflater.inflate(R.layout.o2theme_cdedit_bank,
				container, false);
		initLayout();
		return mMainLayout;
	}

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen logs another screen view.
        trackScreenView();
    }

    private void trackScreenView() {
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(mTrackScreenName);
    }
    private void trackWriteSuccess() {
        // Existing bank data means a change and no bank data means a creation, so the event names
        // differ; trackWriteFailure splits the same way.
        if (getEditData().hasBankData()) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(
                    mTrackScreenName
                    , "customerdata_change_billbank_success");
        } else {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(
                    mTrackScreenName
                    , "customerdata_create_billbank_success");
        }
    }
    private void trackWriteFailure() {
        if (getEditData().hasBankData()) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(
                    mTrackScreenName
                    , "customerdata_change_billbank_failed");
        } else {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(
                    mTrackScreenName
                    , "customerdata_create_billbank_failed");
        }
    }

	// UI initialization
	private void initLayout() {
		
		// Account Holder 

		CDInputBoxHelper mAccountHolderInput = new CDInputBoxHelper(
                mMainLayout.findViewById(R.id.edit_inputbox_holder)
				, false) {
			// The account holder field is display-only: it is disabled below, and isChanged always
			// returns false, so it can never enable the confirm button.
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
				// do own settings
                textInputLayout.setHint(getString(R.string.CDEdit_BankAccountHolderHint));
				// allow spaces
				edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				edittext.setSingleLine(true);

                edittext.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_copy_secondary));


				edittext.setText(getSafeAccountHolderName());
			}
			@Override
			public boolean isChanged(String newval) {
				// never changed (disabled)
				return false;
			}
			@Override
			public boolean isValid(String newval) {
				// no check - always Valid
				return true;
			}
			@Override
			public String getErrorMsg() {
				// no error
				return null;
			}
		};

		mAccountHolderInput.setEnabled(false);
		
		// IBAN
		
		mIBANInput = new CDInputBoxHelper(
                mMainLayout.findViewById(R.id.edit_inputbox_iban)
				, true) {
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {

				textInputLayout.setHint(getString(R.string.CDEdit_BankIBANHint));
				// allow spaces
				edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				edittext.setSingleLine(true);
				edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(IBAN_MAX_LENGTH)});
				//
				edittext.setText(getSafeIban());
			}

			@Override
			public void onEditTextChanged(Editable s) {
				String newValue = normalizeIBAN(s.toString());
				// Spaces are removed and case is ignored before the prefix test, so "de 12" counts
				// as German. A first character alone is too short to test, while "AT61" shows the
				// foreign-IBAN alert.
				if ((newValue.length() >= IBAN_DE_PREFIX.length()) && !newValue.toUpperCase().startsWith(IBAN_DE_PREFIX)) {
					// not German IBAN
					Crouton.with(CDEditBankData.this)
							.forAlert()
							.asSimpleView(getString(R.string.CDEdit_BankMsgIBANForeign))
							.build()
							.show(CDEditBankData.this);
				} else {
					// The else branch also clears the field's error marking, so a corrected German
					// prefix removes the earlier highlight.
					controller.closeAll();
					// clear marking
                    setMarked(false);
				}
				// The button state is recomputed on every edit, whichever branch ran.
				doButtonLogic();
			}

			@Override
			public void onFocusChanged(EditText edittext, boolean isFocus) {
				// clear on focus
				if (isFocus) {
					// On focus, the stored IBAN is cleared so the user types a fresh one; on blur,
					// an empty field gets it back. Since isChanged treats both empty and stored
					// text as unchanged, this round trip never enables the button.
					if (edittext.getText()
							.toString()
							.equals(getSafeIban())) {
						edittext.setText("");
					}
				}
				if (!isFocus) {
					// restore on losing focus
					if (edittext.getText()
							.toString()
							.isEmpty()) {
						// the same as at initialization
						edittext.setText(getSafeIban());
					}
				}
			}

			@Override
			public boolean isChanged(String newval) {
				// Empty counts as unchanged, which keeps the cleared-on-focus state from marking
				// the data as changed.
				return !newval.isEmpty() && !newval.equals(getSafeIban());
			}

			@Override
			public boolean isValid(String newval) {
				// check German IBAN
				newval = normalizeIBAN(newval);
				// For example, "DE89 3704 0044 0532 0130 00" becomes 22 characters starting with
				// DE and is valid. Any value containing '*' is rejected whatever its length.
				return (newval.length() == IBAN_DE_LENGTH)
						&& (newval.toUpperCase().startsWith(IBAN_DE_PREFIX))
						&& (!newval.contains("*"));
			}

			@Override
			public String getErrorMsg() {
				return getString(R.string.CDEdit_BankMsgIBANWrong);
			}
		};

		// BIC
		
		mBICInput = new CDInputBoxHelper(
                mMainLayout.findViewById(R.id.edit_inputbox_bic)
				, true) {
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
				// do own settings
				textInputLayout.setHint(getString(R.string.CDEdit_BankBICHint));
				edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				edittext.setSingleLine(true);
				// With this filter the user cannot type past 11 characters, so only an empty or
				// full-length BIC can be valid.
				edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BIC_MAX_LENGTH)});
				//
				edittext.setText(getSafeBic());
			}

			@Override
			public void onEditTextChanged(Editable s) {
				// enable/disable button
				doButtonLogic();
			}

			@Override
			public boolean isChanged(String newval) {
				return !newval.isEmpty() && !newval.equals(getSafeBic());
			}

			@Override
			public boolean isValid(String newval) {
				// check BIC - empty or of BIC length
				return newval.isEmpty()
						|| (newval.length() >= BIC_MIN_LENGTH && newval.length() <= BIC_MAX_LENGTH);
			}

			@Override
			public String getErrorMsg() {
				return getString(R.string.CDEdit_BankMsgBICWrong);
			}
		};

		// Bank Name

		mBankNameInput = new CDInputBoxHelper(
                mMainLayout.findViewById(R.id.edit_inputbox_bankname)
				, true) {
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
				// do own settings
				textInputLayout.setHint(getString(R.string.CDEdit_BankBanknameHint));
				// allow spaces
				edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				edittext.setSingleLine(true);
				// Bank name is capped at 50 characters and has no other rule.
				edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
				//
				edittext.setText(getSafeBankName());
			}

			@Override
			public void onEditTextChanged(Editable s) {
				// enable/disable button
				doButtonLogic();
			}

			@Override
			public boolean isChanged(String newval) {
				// Unlike the other fields, emptying the bank name counts as a change.
				return !newval.equals(getSafeBankName());
			}

			@Override
			public boolean isValid(String newval) {
				// check bank name - no check - always Valid
				return true;
			}

			@Override
			public String getErrorMsg() {
				// no error
				return null;
			}
		};

		// Email contact, only for prepaid bank creation
		mEmailInput = new CDInputBoxHelper(
                mMainLayout.findViewById(R.id.edit_inputbox_email)
				, true) {
			@Override
			public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {
				// do own settings - only in this case
				if (isPrepaidBankCreate()) {
					textInputLayout.setHint(getString(R.string.CDEdit_BankEmailHint));
					edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					edittext.setSingleLine(true);
					edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
					//
					edittext.setText(getSafeBillingEmail());
				}
			}

			@Override
			public void onEditTextChanged(Editable s) {
				// enable/disable button
				doButtonLogic();
			}

			@Override
			public boolean isChanged(String newval) {
				// Empty counts as unchanged here as well.
				return !newval.isEmpty() && !newval.equals(getSafeBillingEmail());
			}

			@Override
			public boolean isValid(String newval) {
				// check name email regex correctness
				return EMailUtils.PreCheckEmail(newval);
			}

			@Override
			public String getErrorMsg() {
				return getString(R.string.CDEdit_BankMsgEmailWrong);
			}
		};

		if (isPrepaidBankCreate()) {
			// Visibility follows the same isPrepaidBankCreate() condition as the e-mail setup in
			// onInit.
			mEmailInput.setVisible(true);
		} else {
			mEmailInput.setVisible(false);
		}

		// Button Confirm

		mButtonConfirm = (ExtButton) mMainLayout.findViewById(R.id.edit_button_confirm);
		if (isPrepaidBankCreate()) {
			mButtonConfirm.setText(getResources().getString(R.string.CDEDit_BankDirectDebitSetupNow));
		} else {
			mButtonConfirm.setText(getResources().getString(R.string.CDEdit_ConfirmButton));
		}
		mButtonConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Click flow: spaces are stripped from a changed e-mail, local checks run, and
                // only if they pass does server validation start.
                GATracker.getInstance(getContext()).trackButtonClick(mTrackScreenName, "customerdata_change_now_clicked");
				// clean email from spaces
				if (mEmailInput.isChanged()) {
                    // remove spaces
                    mEmailInput.setText(StringUtils.removeSpaces(mEmailInput.getText()));
                }
				// Directly from InputBox
				if (preCheckInput()) {
					// then call validation
					doValidation();
				}
			}
		});
		// default is disabled
		mButtonConfirm.setEnabled(false);

		// info text view
		View mInfoView = mMainLayout.findViewById(R.id.edit_info_layout);
		TextView mInfoTitle = (TextView) mMainLayout.findViewById(R.id.edit_info_title);
		TextView mInfoText = (TextView) mMainLayout.findViewById(R.id.edit_info_text);
		// update mandate text
		TextView mandateTV = (TextView) mMainLayout.findViewById(R.id.mandateTV);

		mInfoTitle.setText(getString(R.string.CDEdit_BankInfoTitle));
		String infotext = null;
		// The subscription type picks the mandate text and the info text. If neither the postpaid
		// nor the prepaid check matches, the mandate view keeps its layout text, and if no info
		// case matches, the info block is hidden.
		BaseSubSelector sub = BaseSubSelector.getInstance(getActivityContext());

		// change depending on type - mandate
		if (sub.isCurrentSubscriptionPostpaid()) {
			mandateTV.setText(getString(R.string.CDEDit_BankDirectDebitMandatePostPaid));
		} else if (sub.isCurrentSubscriptionPrepaid()) {
			mandateTV.setText(getString(R.string.CDEDit_BankDirectDebitMandatePrePaid));
		}

		// change depending on type - info text
		if (sub.isCurrentSubscriptionPostpaidMobile()) {
			// infotext for Postpaid (mobile only)
			infotext = getString(R.string.CDEdit_BankInfoText_Postpaid);
		} else if (sub.isCurrentSubscriptionPostpaidHWOnly()) {
			// infotext for MyHandy
			infotext = getString(R.string.CDEdit_BankInfoText_MyHandy);
		} else if (sub.isCurrentSubscriptionPostpaidDSL()) {
			// infotext for DSL
			infotext = getString(R.string.CDEdit_BankInfoText_DSL);
		} else if (sub.isCurrentSubscriptionPrepaid()) {
			// infotext for Prepaid
			infotext = getString(R.string.CDEdit_BankInfoText_Prepaid);
		}

		if (infotext != null) {
			mInfoText.setText(infotext);
			mInfoView.setVisibility(View.VISIBLE);
		} else {
			mInfoView.setVisibility(View.GONE);
		}

		TextView edit_setupNow_HintTV = (TextView) mMainLayout.findViewById(R.id.edit_setupNow_HintTV);
		if (isPrepaidBankCreate()) {
			edit_setupNow_HintTV.setVisibility(View.VISIBLE);
		} else {
			edit_setupNow_HintTV.setVisibility(View.GONE);
		}
		
		// link to the form for foreign bank accounts
		ExtButton foreignLink = (ExtButton) mMainLayout.findViewById(R.id.edit_foreign_link);
		foreignLink.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				GATracker.getInstance(getContext()).trackButtonClick(mTrackScreenName, "form_european_bank_account_clicked");
				// The URL stays empty when the account is neither prepaid nor postpaid, and
				// LaunchBrowser is still called with it.
				String url = "";
				if (getSafeIsPrepaid()) {
					url = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("ibanVerifyPdfLinkPrepaid");

				} else if (getSafeIsPostpaid()) {
					url = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("ibanVerifyPdfLinkPostpaid");
				}

				LaunchBrowser(url, null);

			}
		});
	}

	/**
	 * Null or empty input gives an empty string; only plain spaces are removed, not other
	 * whitespace.
	 */
	private String normalizeIBAN(String value) {
		return (StringUtils.isNotEmpty(value)) ? value.replace(" ", "") : "";
	}

	/**
	 * Button Logic
	 * 
	 * Depends on validity, necessity and consistency of inputs
	 */
	private void doButtonLogic() {
		// Any changed field counts, e-mail included, but only IBAN and BIC validity gates the
		// button; the e-mail is checked on confirm in preCheckInput.
		boolean isChanged = (mIBANInput.isChanged() || mBICInput.isChanged());
		isChanged = isChanged || mBankNameInput.isChanged() || mEmailInput.isChanged();
		boolean isValid = (mIBANInput.isValid() && mBICInput.isValid());

		// Reports the unsaved-change state to the hosting edit activity.
		getEditActivity().setDataChanged(isChanged);

		// set according to data state
		mButtonConfirm.setEnabled(isChanged && isValid);
	}

	private void resetMarker() {
		// Bank name is never marked anywhere, so it is not reset here.
		mIBANInput.setMarked(false);
		mBICInput.setMarked(false);
		mEmailInput.setMarked(false);

	}

	/**
	 * Checks run in order IBAN, BIC, then e-mail (prepaid creation only). The first invalid field
	 * stops the check, shows its message alone and is marked; true means all checks passed.
	 */
	private boolean preCheckInput() {
		resetMarker();
		if (mIBANInput.isValid()) {
			if (mBICInput.isValid()) {
				// check eMail only if prepaid type
				if (isPrepaidBankCreate()) {
					if (!mEmailInput.isValid()) {
						msgValidationResponse(mEmailInput.getErrorMsg());
						mEmailInput.setMarked(true);
						return false;
					}
				}
			} else {
				// BIC is invalid
				msgValidationResponse(mBICInput.getErrorMsg());
				mBICInput.setMarked(true);
				return false;
			}
		} else {
			// IBAN is invalid
			msgValidationResponse(mIBANInput.getErrorMsg());
			mIBANInput.setMarked(true);
			return false;
		}
		// No errors
		return true;
	}

	// Validation

	private void doValidation() {
		// Prepaid creation adds an e-mail domain round trip before the bank check; all other cases
		// go straight to bank validation.
		if (isPrepaidBankCreate()) {
			// send email text to server be validated
			validateEMail();
		} else {
			// send all bank data to server be validated
			validateBankData();
		}
	}

	private void validateEMail() {
		// subscribe to callbacks
		DomainValidationRequest request = new DomainValidationRequest(getActivityContext(), true) {
			@Override
			protected void onDomainOK(int requestID) {
				// Bank validation starts only after the domain is accepted.
				validateBankData();
			}

			@Override
			protected void onDomainBad(int requestID) {
				msgValidationResponse(mEmailInput.getErrorMsg());
				mEmailInput.setMarked(true);

			}

			@Override
			protected void onFailure(int requestID) {
				// A request failure goes to the generic handling with no response code or message.
				GenericRequestFailedHandling(requestID, 0, null, 0);
			}
		};
		request.Execute(mEmailInput.getText());
	}

	private JSONObject createValidationData() {
		JSONObject jData = new JSONObject();
		try {
			// Only the IBAN is normalized; BIC and bank name are sent exactly as typed.
			jData.put("iban", normalizeIBAN(mIBANInput.getText()));
			jData.put("bic", mBICInput.getText());
			jData.put("bankName", mBankNameInput.getText());
		} catch (Exception e) {
			// Turns the checked JSONException from put into an unchecked exception.
			throw new RuntimeException("Cannot create Validation Data", e);
		}
		return jData;
	}

	private void validateBankData() {
		JSONObject jData = createValidationData();
		super.validateBankData(jData);
	}

	/**
	 * Called back after super.validateBankData succeeds; the validated object from the server
	 * becomes the write payload.
	 */
	@Override
	protected void onBankValidationSuccess(JSONObject jBankData) {

		// here we can write
		JSONObject jCustomerData = createWriteData(jBankData);
		WriteData(jCustomerData);
	}

	@Override
	protected void onBankValidationError(CDBankValidationError validationError) {
		// Mark wrong field according to error type
		switch (validationError) {
		// Server error codes map to the field to highlight; any code not listed marks both IBAN
		// and BIC.
		case MCE_IBAN_NOT_AVAILABLE:
		case MCE_INVALID_IBAN:
		case MCE_MISMATCH_IBAN:
			// invalid IBAN
			mIBANInput.setMarked(true);
			break;
		case MCE_BIC_NOT_AVAILABLE:
		case MCE_INVALID_BIC:
		case MCE_INVALID_LENGTH_BIC:
			// invalid BIC
			mBICInput.setMarked(true);
			break;
		default:
			// Both IBAN and BIC are marked
			mIBANInput.setMarked(true);
			mBICInput.setMarked(true);
			break;
		}
	}

	@Override
	protected void onBankValidationRevision(JSONObject jBankData) {
		// update data where changed
		mIBANInput.setText(JSONUtils.getJSONStringDef(jBankData, "iban"));
		mBICInput.setText(JSONUtils.getJSONStringDef(jBankData, "bic"));
		mBankNameInput.setText(JSONUtils.getJSONStringDef(jBankData, "bankName"));
	}

	private JSONObject createWriteData(JSONObject jValidatedBankData) {
		JSONObject jData = new JSONObject();
		try {
			// The validated object is changed in place: these keys are removed so only bank fields
			// are written.
			jValidatedBankData.remove("accountHolderName");
			jValidatedBankData.remove("accountHolder");
			jValidatedBankData.remove("billingEmail");
			jValidatedBankData.remove("errorCode");
			jValidatedBankData.remove("errors");
			// add billing eMail
			if (isPrepaidBankCreate()) {
				// The billing e-mail is added only in prepaid creation, taken from the field as
				// cleaned on confirm.
				jValidatedBankData.put("billingEmail", mEmailInput.getText());

			}

			// The payload has the shape {"bankData": {...}}.
			jData.put("bankData", jValidatedBankData);
		} catch (Exception e) {
			throw new RuntimeException("Cannot create Write Data", e);
		}
		return jData;
	}

	private void WriteData(JSONObject jCustomerData) {
		// Sends the payload for the current account id; the result arrives in onWriteSuccess or
		// onWriteFailed.
		putAccount(getSafeAccountId(), jCustomerData.toString());
	}

	@Override
	protected void onWriteSuccess(String accountId, String... writeData) {
        // The base handling runs first, then tracking, then the message.
        super.onWriteSuccess(accountId, writeData);
        trackWriteSuccess();
        // show info text depending on type
        String msgText;
        // Postpaid and MyHandy accounts get the postpaid message; every other type gets the
        // prepaid one.
        if (getSafeIsPostpaid() || getSafeIsMyHandy()) {
            msgText =getString(R.string.CDEdit_BankMsgWriteSuccessPostpaid);
        } else {
            msgText =getString(R.string.CDEdit_BankMsgWriteSuccessPrepaid);
        }

		msgWriteSuccess(msgText);
	}

	@Override
	protected String onGetUpdatedData(String accountId, String... writeData) {
		String customerDataString = null;
		try {
			Gson gson = GsonFactory.getGson();
			CustomerData customerData = getEditData();
			if (customerData.hasBankData()) {
				// get only changed acc data
				AccountsEntry changedAccData = gson.fromJson(writeData[0], AccountsEntry.class);

				// update from written data
				customerData.getAccount()
						.getBankData()
						.updateWith(changedAccData.getBankData());

				customerDataString = gson.toJson(customerData);
			}
		} catch (Exception e) {
			// cannot deserialize = nothing changed
		}

		return customerDataString;
	}

	@Override
	protected void onWriteFailed(int requestId, int responseCode, String errorMessage) {
        trackWriteFailure();
		// Response code 510 goes to the generic failure handling; any other code shows a
		// write-failure message chosen by account type.
		if (responseCode == 510) {
			GenericRequestFailedHandling(requestId, responseCode, errorMessage, 0);
		} else {
			// message by type
			if (getSafeIsPrepaid()) {
				msgWriteFailure(getString(R.string.CDEdit_MsgWriteWriteFailed_Prepaid));
			} else {
				msgWriteFailure(getString(R.string.CDEdit_MsgWriteWriteFailed));
			}
		}
	}

	@Override
	protected void onWriteCanceled() {
	}

}

/*
 * Asks a migrated customer for a contact email and writes it twice: first as the customer's email,
 * then as the account's billing email. The confirm button stays disabled until the input differs
 * from the stored email. A tap runs a local format check, then a server domain check, then
 * putCustomer, whose success chains into putAccount. Leaving through the back dialog, tapping the
 * decline button or completing the customer write each records through the global data provider
 * that the user has been asked, so all three paths share that one flag.
 */
package quadalia.myo2.customer.edit_modules;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests.customer.PutCustomerRequest;
import quadalia.myo2.app_requests.validation.DomainValidationRequest;
import quadalia.myo2.app_utils.EMailUtils;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

import org.json.JSONObject;

import subclasses.ExtButton;
import subclasses.ExtTextInputLayout;

public class CDEditEmailMigrated extends CDAbstractEdit {

  /**
   * Set in onCreateView and used to record the asked-for-email flag, so
   * storeThatMigratedUserHasBeenAskedForEmail must not run before the view is created.
   */
  private AppGlobalDataProvider mDataProvider;
  /**
   * Used as the tracked screen name on every resume and as the screen context of the confirm click
   * event.
   */
  private String mTrackScreenName = "customerdata_enrich_contactmail";

  private View mMainLayout;

  // gui members
  private CDInputBoxHelper mEmailInput;
  private ExtButton mButtonConfirm;


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mMainLayout = inflater.inflate(R.layout.o2theme_cdedit_email_migrated, container, false);

    mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());

    // initLayout looks up child views in mMainLayout, so it must run after the inflate.
    initLayout();

    return mMainLayout;
  }

  @Override
  public void onResume() {
    super.onResume();

    GATracker
            .getInstance(getActivityContext().getApplicationContext())
            .trackScreenView(mTrackScreenName);
  }

  @Override
  public boolean shouldFinish() {
    return false;
  }

  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public void showBackMessage() {

    // Leave records the flag and then closes the activity; Cancel only dismisses. Because
    // setCancelable(false) is set, a back press or an outside tap cannot dismiss the dialog, so
    // the user must pick one of the two buttons.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
    builder
            .setMessage(getString(R.string.CDEdit_EmailNotMigratedMsgAskLeave))
            .setTitle(getString(R.string.CDEdit_MsgAskLeaveTitle))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.CDEdit_MsgAskLeaveButtonLeave), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                storeThatMigratedUserHasBeenAskedForEmail();
                CDEditEmailMigrated.this.getActivity().finish();
              }
            })
            .setNegativeButton(getString(R.string.CDEdit_MsgAskLeaveButtonCancel), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
              }
            });
    AlertDialog alert = builder.create();
    alert.show();
  }

  //-------------------------------------------------------------------------------------------------------------------
  private void initLayout() {

    // email
    mEmailInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_email), true) {
      @Override
      public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {

        textInputLayout.setHint(getString(R.string.CDEdit_EmailHint));

        // Email keyboard, a single line and at most 100 characters; the box is prefilled with the
        // stored contact email, so untouched input counts as unchanged.
        edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        edittext.setSingleLine(true);
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        edittext.setText(getSafeContactEmail());
      }

      @Override
      public void onEditTextChanged(Editable s) {
        doButtonLogic();
      }

      @Override
      public void onFocusChanged(EditText edittext, boolean hasFocus) {
      }

      @Override
      public boolean isChanged(String value) {
        return (!value.isEmpty() && !value.equals(getSafeContactEmail()));
      }

      @Override
      public boolean isValid(String value) {
        // Only the local format pre-check; the domain is checked later by the server request in
        // validateEMail.
        return EMailUtils.PreCheckEmail(value);
      }

      @Override
      public String getErrorMsg() {
        return getString(R.string.CDEdit_EmailMsgEmailWrong);
      }
    };

    TextView mTextTitle = (TextView) mMainLayout.findViewById(R.id.edit_boxtitle);
    mTextTitle.setText(getString(R.string.CDEdit_EmailNotMgratedTitle));

    mButtonConfirm = (ExtButton) mMainLayout.findViewById(R.id.edit_button_confirm);
    mButtonConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GATracker.getInstance(getContext()).trackButtonClick(mTrackScreenName, "customerdata_change_now_clicked");
        if (preCheckInput()) {
          doValidation();
        }
      }
    });
    // Starts disabled because the prefilled text equals the stored email; doButtonLogic enables it
    // on the first real change.
    mButtonConfirm.setEnabled(false);


    ExtButton mButtonNotConfirm = (ExtButton) mMainLayout.findViewById(R.id.edit_button_not_confirm);
    mButtonNotConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Declining still records that the user was asked before the activity closes.
        storeThatMigratedUserHasBeenAskedForEmail();
        CDEditEmailMigrated.this.getActivity().finish();
      }
    });
    mButtonNotConfirm.setEnabled(true);
  }

  private void storeThatMigratedUserHasBeenAskedForEmail() {
    mDataProvider.PutMigratedThatUserHasBeenAskedForEMailCompletion(true);

  }

  //-------------------------------------------------------------------------------------------------------------------
  private void doButtonLogic() {

    // Runs on every keystroke; the same flag drives both the activity's data-changed state and the
    // confirm button.
    boolean bChanged = mEmailInput.isChanged();
    getEditActivity().setDataChanged(bChanged);
    mButtonConfirm.setEnabled(bChanged);
  }

  // *** Plausibility checks *************************************************************************
  private void resetMarker() {
    mEmailInput.setMarked(false);
  }

  private boolean preCheckInput() {

    // Clears an earlier marker first, so a corrected entry loses its highlight.
    resetMarker();

    // Email format
    if (!mEmailInput.isValid()) {
      msgValidationResponseInfo(mEmailInput.getErrorMsg());
      mEmailInput.setMarked(true);
      return false;
    }

    return true;
  }

  private void doValidation() {
    validateEMail();
  }

  // *** Validation **********************************************************************************
  private void validateEMail() {

    // The domain result decides the next step: OK starts the customer write with {"email": text},
    // bad marks the field and shows the same format error as the local check, and a request
    // failure goes to generic handling with no HTTP code or content.
    DomainValidationRequest request = new DomainValidationRequest(getActivityContext(), true) {

      @Override
      protected void onDomainOK(int nRequestResult) {
        putCustomer(getSafeCustomerId(), createWriteDataForEmail().toString());
      }

      @Override
      protected void onDomainBad(int nRequestResult) {
        msgValidationResponseInfo(mEmailInput.getErrorMsg());
        mEmailInput.setMarked(true);
      }

      @Override
      protected void onFailure(int nRequestResult) {
        GenericRequestFailedHandling(nRequestResult, 0, null, 0);
      }
    };
    request.Execute(mEmailInput.getText());
  }

  // *** Send Request ********************************************************************************
  @Override
  protected void putCustomer(final String customerId, final String writeData) {

    PutCustomerRequest request = new PutCustomerRequest(getActivityContext(), true) {

      @Override
      protected void onSuccess(int nRequestResult, int nHttpResultCode, String content) {
        // Base success handling and the asked flag come first; then a second request writes
        // {"billingEmail": text} under the account id.
        onWriteSuccessCustomer(content, writeData);
        // write data for billing email
        putAccount(getSafeAccountId(), createWriteDataForBillingEmail().toString());
      }

      @Override
      protected void onFailure(int nRequestResult, int nHttpResultCode, String content) {
        onWriteFailed(nRequestResult, nHttpResultCode, content);
      }

      @Override
      protected void onCancel() {
        onWriteCanceled();
      }
    };

    request.Execute(customerId, writeData);
  }

  @Override
  protected void putAccount(final String customerId, final String writeData) {

    // Reuses PutCustomerRequest; the customerId parameter here receives the account id from
    // putCustomer's success path.
    PutCustomerRequest request = new PutCustomerRequest(getActivityContext(), true) {

      @Override
      protected void onSuccess(int nRequestResult, int nHttpResultCode, String content) {
        onWriteSuccess(content, writeData);
      }

      @Override
      protected void onFailure(int nRequestResult, int nHttpResultCode, String content) {
        // A failed or canceled billing write still shows the success message, because this request
        // is only reached after the customer email write has succeeded.
        showSuccessMessage();
      }

      @Override
      protected void onCancel() {
        showSuccessMessage();
      }
    };

    request.Execute(customerId, writeData);
  }

  // *** Request Results *****************************************************************************
  protected void onWriteSuccessCustomer(String writeResultData, final String... nachbehandlung_writeData) {
    // Used only for the first write; unlike onWriteSuccess, it stores the asked flag instead of
    // showing a message, so the success message appears once, after the billing step.
    super.onWriteSuccess(writeResultData, nachbehandlung_writeData);
    storeThatMigratedUserHasBeenAskedForEmail();
  }

  @Override
  protected void onWriteSuccess(String writeResultData, final String... nachbehandlung_writeData) {
    super.onWriteSuccess(writeResultData, nachbehandlung_writeData);
    showSuccessMessage();
  }

  private void showSuccessMessage() {
    String msgText = getString(R.string.CDEdit_EmailMsgWriteSuccess);
    msgWriteSuccess(msgText);
  }

  @Override
  protected String onGetUpdatedData(String writeResultData, final String... nachbehandlung_writeData) {

    String cache_json = null;

    try {
      Gson gson = GsonFactory.getGson();
      CustomerData existingData = getEditData();
      // The first write payload is parsed twice, as CustomerData for the customer field set and as
      // AccountsEntry for the account field set, so an email or billingEmail payload reaches
      // whichever set maps that key. Any exception, including an empty payload array, leaves the
      // result null.
      CustomerData changedCustomerData = gson.fromJson(nachbehandlung_writeData[0], CustomerData.class);
      existingData.updateWith(changedCustomerData);

      // Branch into two different FieldSets of customer
      AccountsEntry changedAccData = gson.fromJson(nachbehandlung_writeData[0], AccountsEntry.class);
      existingData.getAccount().updateWith(changedAccData);

      cache_json = gson.toJson(existingData);

    } catch (Exception ex) {
    }

    return cache_json;
  }

  @Override
  protected void onWriteFailed(int nRequestResult, int nHttpResultCode, String s) {

    // HTTP 510 goes to the shared GenericRequestFailedHandling together with the response text;
    // any other code shows the generic write failure message.
    if (nHttpResultCode == 510) {
      // s_retry
      GenericRequestFailedHandling(nRequestResult, nHttpResultCode, s, 0);
    } else {
      // normal error
      msgWriteFailure(getString(R.string.CDEdit_MsgWriteWriteFailed));
    }
  }

  @Override
  protected void onWriteCanceled() {
  }


  // *** Write Data Creator **************************************************************************
  private JSONObject createWriteDataForEmail() {

    JSONObject jData = new JSONObject();
    try {
      // data for write
      jData.put("email", mEmailInput.getText());
    } catch (Exception ex) {
      // JSONObject.put throws a checked exception; wrapping it means callers need no try block.
      throw new RuntimeException("Cannot create Write Data", ex);
    }
    return jData;
  }

  private JSONObject createWriteDataForBillingEmail() {

    JSONObject jData = new JSONObject();
    try {
      // data for write
      jData.put("billingEmail", mEmailInput.getText());
    } catch (Exception ex) {
      throw new RuntimeException("Cannot create Write Data", ex);
    }
    return jData;
  }

}

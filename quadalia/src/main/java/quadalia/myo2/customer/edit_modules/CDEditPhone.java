/*
 * Edits the customer's contact phone number as two digit fields, ndc and subscriber number, and
 * writes both in one customer request. Each keystroke in either field reruns doButtonLogic, which
 * enables confirm when at least one field differs from the stored data. Confirm checks the ndc
 * first and then the subscriber number, marking only the first field that fails. On success it
 * builds a contactPhoneNumber JSON and calls the inherited putCustomer. Success and failure are
 * each tracked as their own screen views.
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

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

import org.json.JSONObject;

import subclasses.ExtButton;
import subclasses.ExtTextInputLayout;

public class CDEditPhone extends CDAbstractEdit {

  private String mTrackScreenName = "customerdata_change_contactphone";

  private View mMainLayout;

  // gui members
  private CDInputBoxHelper mPhoneNdcInput;
  private CDInputBoxHelper mPhoneSubscriberNumberInput;
  private ExtButton mButtonConfirm;


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mMainLayout = inflater.inflate(R.layout.o2theme_cdedit_phone, container, false);

    initLayout();

    return mMainLayout;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Tracked on every resume, so returning to this screen counts as a new view.
    trackScreenView();
  }

  private void trackScreenView() {
    GATracker
            .getInstance(getActivityContext().getApplicationContext())
            .trackScreenView(mTrackScreenName);
  }

  private void trackWriteSuccess() {
    GATracker
            .getInstance(getActivityContext().getApplicationContext())
            .trackScreenView("customerdata_change_contactphone_success");
  }

  private void trackWriteFailure() {
    GATracker
            .getInstance(getActivityContext().getApplicationContext())
            .trackScreenView("customerdata_change_contactphone_failed");
  }

  //-------------------------------------------------------------------------------------------------------------------
  private void initLayout() {

    // ndc
    mPhoneNdcInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_phone_ndc), true) {
      @Override
      public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {

        textInputLayout.setHint(getString(R.string.CDEdit_PhoneNdcHint));

        // Numeric keypad, a single line and at most 6 digits, prefilled with the stored ndc.
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        edittext.setSingleLine(true);
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        edittext.setText(getSafePhoneNumberNdc());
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
        // An emptied field counts as unchanged, the same as one equal to the stored ndc.
        return (!value.isEmpty() && !value.equals(getSafePhoneNumberNdc()));
      }

      @Override
      public boolean isValid(String value) {
        // Example: "030" and "089123" pass; "30" is too short, "0049" starts with "00", and "301"
        // lacks the leading zero. The length filter already caps input at 6, so the upper bound
        // only matters for prefilled text.
        return value.length() >= 3 && value.length() <= 6 && value.startsWith("0") && !value.startsWith("00");
      }

      @Override
      public String getErrorMsg() {
        return getString(R.string.CDEdit_PhoneMsgNdcWrong);
      }
    };

    mPhoneSubscriberNumberInput = new CDInputBoxHelper(mMainLayout.findViewById(R.id.edit_inputbox_phone_subscriber_number), true) {
      @Override
      public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText edittext) {

        textInputLayout.setHint(getString(R.string.CDEdit_PhoneSubscriberNumberHint));

        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        edittext.setSingleLine(true);
        // At most 11 digits, matching the upper bound in isValid below.
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        edittext.setText(getSafePhoneNumberSubscriberNumber());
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
        return (!value.isEmpty() && !value.equals(getSafePhoneNumberSubscriberNumber()));
      }

      @Override
      public boolean isValid(String value) {
        // Example: "1234567" passes; "0123" has a leading zero and "12" is too short.
        return value.length() >= 3 && value.length() <= 11 && !value.startsWith("0");
      }

      @Override
      public String getErrorMsg() {
        return getString(R.string.CDEdit_PhoneMsgSubscriberNumberWrong);
      }
    };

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
    // Starts disabled because both prefilled values equal the stored ones.
    mButtonConfirm.setEnabled(false);
  }

  //-------------------------------------------------------------------------------------------------------------------
  private void doButtonLogic() {

    // A change in either field enables confirm. Because an empty field counts as unchanged,
    // clearing the ndc while editing the subscriber number still enables the button; preCheckInput
    // then rejects the empty ndc on its length.
    boolean bChanged = mPhoneNdcInput.isChanged() || mPhoneSubscriberNumberInput.isChanged();
    getEditActivity().setDataChanged(bChanged);
    mButtonConfirm.setEnabled(bChanged);
  }

  // *** Plausibility checks *************************************************************************
  private void resetMarker() {
    mPhoneNdcInput.setMarked(false);
    mPhoneSubscriberNumberInput.setMarked(false);
  }

  private boolean preCheckInput() {

    // Clears both markers, so only the current error is highlighted.
    resetMarker();

    // NDC format
    if (!mPhoneNdcInput.isValid()) {
      // Fields are checked in order, so only the first failing one gets a message and a marker.
      msgValidationResponseInfo(mPhoneNdcInput.getErrorMsg());
      mPhoneNdcInput.setMarked(true);
    }
    // subscriber number format
    else if (!mPhoneSubscriberNumberInput.isValid()) {
      msgValidationResponseInfo(mPhoneSubscriberNumberInput.getErrorMsg());
      mPhoneSubscriberNumberInput.setMarked(true);
    } else {
      return true;
    }

    return false;
  }

  private void doValidation() {
    writeData(createWriteData());
  }

  // *** Write Data Creator **************************************************************************
  private JSONObject createWriteData() {

    JSONObject jData = new JSONObject();
    try {
      JSONObject jContactPhoneNumber = new JSONObject();
      // Workaround for users with missing country code
      String countryCode = getSafePhoneNumberCountryCode();
      if (countryCode.isEmpty()) {
        countryCode = getString(R.string.App_Data_CountryCode);
      }
      jContactPhoneNumber.put("countryCode", countryCode);
      jContactPhoneNumber.put("ndc", mPhoneNdcInput.getText());
      // Example payload:
      // {"contactPhoneNumber":{"countryCode":stored,"ndc":"030","subscriberNumber":"1234567"}}.
      jContactPhoneNumber.put("subscriberNumber", mPhoneSubscriberNumberInput.getText());

      jData.put("contactPhoneNumber", jContactPhoneNumber);

    } catch (Exception ex) {
      throw new RuntimeException("Cannot create Write Data", ex);
    }
    return jData;
  }


  // *** Send Request ********************************************************************************
  private void writeData(JSONObject jWriteData) {
    putCustomer(getSafeCustomerId(), jWriteData.toString());
  }

  // *** Request Results *****************************************************************************
  @Override
  protected void onWriteSuccess(String writeResultData, final String... nachbehandlung_writeData) {
    super.onWriteSuccess(writeResultData, nachbehandlung_writeData);
    // Order: base success handling, then tracking, then the success message.
    trackWriteSuccess();
    String msgText = getString(R.string.CDEdit_PhoneMsgWriteSuccess);
    msgWriteSuccess(msgText);
  }

  @Override
  protected String onGetUpdatedData(String writeResultData, final String... nachbehandlung_writeData) {

    String cache_json = null;

    try {
      Gson gson = GsonFactory.getGson();
      CustomerData existingData = getEditData();
      CustomerData changedCustomerData = gson.fromJson(nachbehandlung_writeData[0], CustomerData.class);
      // Only the contactPhoneNumber part of the payload is merged into the existing data; other
      // cached customer fields stay as they are. Any exception returns null.
      existingData.getContactPhoneNumber().updateWith(changedCustomerData.getContactPhoneNumber());

      cache_json = gson.toJson(existingData);

    } catch (Exception ex) {
    }

    return cache_json;
  }

  @Override
  protected void onWriteFailed(int nRequestResult, int nHttpResultCode, String s) {
    // Tracked for every failure, including the 510 case handled below.
    trackWriteFailure();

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

}

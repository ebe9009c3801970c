/*
 * Collects the callback phone number, an optional SMS reminder number and the confirmation mail
 * for a callback request, then has the numbers checked remotely before passing on to the next
 * step. The request comes in through the fragment arguments. onCreateView fills missing numbers
 * from the current subscription and builds the layout either at once or, when no mail is stored,
 * only after the customer mail has been fetched. The input boxes report their validity through
 * onValidationFailed, which enables the continue button. Continue sends the typed numbers to the
 * parsing request; its result comes back in onRequestSuccess, is checked, is written into the
 * request and is reported to the host through BookCallbackCommunicator.
 */
package quadalia.myo2.callback_engine;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRemindingType;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestListener;
import quadalia.myo2.app_requests.customer.CustomerEmailGetter;
import quadalia.myo2.app_requests.sim.PostPhoneNumberParsingRequest;
import quadalia.myo2.app_requests.sim.PostPhoneNumberParsingRequestManager;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.InputBoxes.DomesticPhoneInputBox;
import quadalia.myo2.utils.InputBoxes.EmailInputBox;
import quadalia.myo2.utils.InputBoxes.InputBoxModel;
import quadalia.myo2.utils.InputBoxes.InputBoxValidationListener;
import quadalia.myo2.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import subclasses.ExtButton;

/**
 * The callback reminding and contact data fragment for the callback engine flow. The user declares
 * his callback phone number, confirmation mail and which type of reminding the user wants.
 *
 */
public class CallbackContactDataFragment extends BaseNavFragment implements InputBoxValidationListener,
        RequestListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = CallbackContactDataFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the request and onCreate reads it back.
     */
    private static final String CALLBACK_REQUEST_KEY = "callback_request";
    /**
     * Request tag passed to onRequestSuccess when the customer mail arrives, so that method builds
     * the layout instead of handling a number parsing result.
     */
    private static final String EMAIL_TAG = "email_tag";

    private DomesticPhoneInputBox mPhoneCallbackInput, mPhoneSmsInput;
    private EmailInputBox mEmailInput;
    private CheckBox mPushReminderBox, mSmsBox;
    private ExtButton mContinueButton, mCancelButton;
    private BookCallbackCommunicator mBookCallbackCommunicator;
    private CallbackRequest mCallbackRequest;
    /**
     * Maps each input box tag to the last invalid flag that box reported; see onValidationFailed.
     */
    private SparseBooleanArray mValidationMap;
    private CustomerEmailGetter mCustomerEmailGetter;
    private PostPhoneNumberParsingRequestManager mPostPhoneNumberParsingRequestManager;
    private View mMainLayout, mSmsInputBoxHolder;

    /**
     * The arguments must carry the request; onCreate casts it back, and this step reads and writes
     * that object.
     */
    public static CallbackContactDataFragment newInstance(CallbackRequest callbackRequest) {
        CallbackContactDataFragment fragment = new CallbackContactDataFragment();
        Bundle args = new Bundle();
        args.putSerializable(CALLBACK_REQUEST_KEY, callbackRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was not created through newInstance, getArguments returns null and this
        // call throws.
        mCallbackRequest = (CallbackRequest) getArguments().getSerializable(CALLBACK_REQUEST_KEY);
        mValidationMap = new SparseBooleanArray();
        Context context = getActivityContext();

        setTrackScreenname("contact_details");
        mPostPhoneNumberParsingRequestManager = new PostPhoneNumberParsingRequestManager(this,
                context);
        // Fetches the customer mail when the request has none. onDone always stores the mail into
        // the request, but builds the layout through onRequestSuccess with EMAIL_TAG only while
        // the fragment is still added.
        mCustomerEmailGetter = new CustomerEmailGetter(context) {
            @Override
            protected void onDone(String customerEmail) {
                mCallbackRequest.setEmail(customerEmail);
                // The user may have left this step meanwhile; no layout is built then.
                if (!isAdded()) {
                    return;
                }
                CallbackContactDataFragment.this.onRequestSuccess(0, 0, customerEmail,
                        EMAIL_TAG);
                updateViewStateMonitoring();
            }
        };
    }

    @Override
    protected void ShowLayout(View mainlayout, int showstate) {
        super.ShowLayout(mainlayout, showstate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement BookCallbackCommunicator; any other host fails here at
        // attach time rather than later on continue or cancel.
        if (!(context instanceof BookCallbackCommunicator)) {
            throw new RuntimeException(context.toString() + " must implement BookCallbackCommunicator");
        }

        mBookCallbackCommunicator = (BookCallbackCommunicator) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept because initLayout, which may run later from the mail
        // callback, looks up all its child views from it.
        mMainLayout = inflater.inflate(R.layout.o2theme_book_callback_data_fragment, container, false);
        initData();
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
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }

    private void initData() {
        // A missing callback number defaults to the phone number of the current subscription.
        if (mCallbackRequest.getCallbackPhoneNumber() == null) {
            mCallbackRequest.setCallbackPhoneNumber(BaseSubSelector.getInstance(getContext()).
                    getCurrentSubscription().getPhoneNumber());
        }

        // The SMS number is defaulted only when SMS is already one of the reminding types;
        // otherwise it stays null until the user ticks the SMS box.
        if (mCallbackRequest.getRemindingTypes().contains(CallbackRemindingType.SMS) &&
                mCallbackRequest.getSmsPhoneNumber() == null) {
            mCallbackRequest.setSmsPhoneNumber(BaseSubSelector.getInstance(getContext()).
                    getCurrentSubscription().getPhoneNumber());
        }

        // The layout needs the mail for its input box, so with no mail stored it is built only
        // once the getter's onDone fires.
        if (StringUtils.isEmpty(mCallbackRequest.getEmail())) {
            mCustomerEmailGetter.get();
        } else {
            initLayout();
        }
    }

    private void initLayout() {
        getActivity().setTitle(getResources().getString(R.string.Callback_Engine_Contact_Data_Callback_Headline));

        View emailMessageHolder = mMainLayout.findViewById(R.id.callback_messageholder_email);

        Resources resources = getResources();

        final String numberErrorText = resources.getString(R.string.Callback_Engine_Contact_Data_Number_Error);
        final String emailErrorText = resources.getString(R.string.Generic_Contact_Data_Confirmation_Mail_Error);
        final View phoneMessageHolder = mMainLayout.findViewById(R.id.callback_messageholder_phonenumber);
        final View smsMessageHolder = mMainLayout.findViewById(R.id.callback_messageholder_reminder);

        // The phone boxes are prefilled through getSavePhoneString, so a number whose country code
        // is not 49 starts as an empty box.
        final InputBoxModel phoneCallbackInputModel = new InputBoxModel(getResources()
                .getString(R.string.Callback_Engine_Contact_Data_Callback_Number_Hint), getSavePhoneString(
                        mCallbackRequest.getCallbackPhoneNumber()), getActivityContext(),
                        phoneMessageHolder, numberErrorText);
        final InputBoxModel phoneSmsInputModel = new InputBoxModel(resources.getString(
                R.string.Callback_Engine_Contact_Data_Reminder_Hint), getSavePhoneString(
                        mCallbackRequest.getSmsPhoneNumber()), getActivityContext(),
                        smsMessageHolder, numberErrorText);
        final InputBoxModel emailInputBoxModel = new InputBoxModel(resources.getString(
                R.string.Callback_Engine_Contact_Data_Confirmation_Mail_Hint), getSafeValue(
                        mCallbackRequest.getEmail(), ""),
                        getActivityContext(), emailMessageHolder, emailErrorText);

        // Initializing all input fields and the checkboxes
        mPhoneCallbackInput = new DomesticPhoneInputBox(mMainLayout.findViewById(R.id
                .edit_inputbox_phone_callback), true, phoneCallbackInputModel, this);
        mPhoneSmsInput = new DomesticPhoneInputBox(mMainLayout.findViewById(R.id
                .edit_inputbox_callback_sms), true, phoneSmsInputModel, this);
        mEmailInput = new EmailInputBox(mMainLayout.findViewById(R.id.edit_inputbox_email),
                true, emailInputBoxModel, this);
        mPushReminderBox = (CheckBox)mMainLayout.findViewById(R.id.callback_reminder_push);
        mSmsBox = (CheckBox)mMainLayout.findViewById(R.id.callback_reminder_sms);
        mSmsInputBoxHolder = mMainLayout.findViewById(R.id.edit_inputbox_callback_sms_holder);

        // Push and SMS are treated as exclusive choices: if the request lists both, push wins and
        // the SMS number box stays hidden.
        if (mCallbackRequest.getRemindingTypes().contains(CallbackRemindingType.PUSH_NOTIFICATION)) {
            mPushReminderBox.setChecked(true);
            mSmsBox.setChecked(false);
            mSmsInputBoxHolder.setVisibility(View.GONE);
        } else if (mCallbackRequest.getRemindingTypes().contains(CallbackRemindingType.SMS)) {
            mPushReminderBox.setChecked(false);
            mSmsBox.setChecked(true);
            mSmsInputBoxHolder.setVisibility(View.VISIBLE);
        } else {
            mPushReminderBox.setChecked(false);
            mSmsBox.setChecked(false);
            mSmsInputBoxHolder.setVisibility(View.GONE);
        }
        // The listeners are attached only after the initial checked states are set, so restoring
        // the state does not trigger onCheckedChanged.
        mPushReminderBox.setOnCheckedChangeListener(this);
        mSmsBox.setOnCheckedChangeListener(this);

        mContinueButton = (ExtButton)mMainLayout.findViewById(R.id.continueButton);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
        // Same rule as in checkData: the SMS number only counts while the SMS box is checked.
        // Example: with callback and mail valid, the SMS box unchecked and the SMS field empty,
        // the button is enabled.
        if (mPhoneCallbackInput.isValid() &&
                mEmailInput.isValid() &&
                !(mSmsBox.isChecked() && !mPhoneSmsInput.isValid())) {
            mContinueButton.setEnabled(true);
        } else {
            mContinueButton.setEnabled(false);
        }

        mCancelButton = (ExtButton)mMainLayout.findViewById(R.id.cancelButton);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is handed to the host through onAbort, together with this fragment's tag.
                mBookCallbackCommunicator.onAbort(TAG);
            }
        });
    }

    /**
     * Returns the national digits for a number with country code 49 and the empty string
     * otherwise, so foreign or missing numbers leave the domestic input box empty. Example:
     * country code 49 gives getNumberWithoutCountryCodeAndLeadingZero, while country code 43 or a
     * null number gives an empty string.
     */
    private String getSavePhoneString(PhoneNumber number) {
        if (number != null && isSubscriptionPhoneNumberGerman(number)) {
            return number.getNumberWithoutCountryCodeAndLeadingZero();
        }
        return "";
    }

    /**
     * Null and empty both count as missing. The alternate is used only when it is itself
     * non-empty, so the result is never null. Example: (null, null) and ("", "") both give the
     * empty string.
     */
    private String getSafeValue(String value, String alternateValue) {
        if (value == null || value.isEmpty()) {
            return (alternateValue != null && !alternateValue.isEmpty()) ? alternateValue : "";
        } else {
            return value;
        }
    }

    /**
     * Generic check for callback number, sms number (if applicable) and email
     * Afterwards an request to box7 is send
     */
    private void checkData() {
        // Repeats the validity rule from initLayout, so a click while a needed box is invalid
        // sends nothing.
        if (mPhoneCallbackInput.isValid() &&
                mEmailInput.isValid() &&
                !(mSmsBox.isChecked() && !mPhoneSmsInput.isValid())) {

            // Validierung & Formatierung der Rufnummern (Call- und SMS-back)
            final String callbackNumber = mPhoneCallbackInput.getText();
            final String smsNumber = mPhoneSmsInput.getText();
            // The SMS field text is sent whenever it is non-empty, even with the SMS box
            // unchecked. The result map is later looked up by these exact texts.
            ArrayList<String> numbers = new ArrayList<>();
            numbers.add(callbackNumber);

            if (!StringUtils.isEmpty(smsNumber)) {
                numbers.add(smsNumber);
            }

            // The parsed result comes back in onRequestSuccess under
            // PostPhoneNumberParsingRequest.TAG, and a failure comes back in onRequestFailure.
            mPostPhoneNumberParsingRequestManager.executePhoneNumberParsingRequest(numbers);
        }
    }

    /**
     * getSafeValue turns a null country code into the empty string, so equals is never called on
     * null; only the exact string 49 returns true.
     */
    private boolean isSubscriptionPhoneNumberGerman(PhoneNumber number) {
        if (number != null) {
            String countryCode = getSafeValue(number.getCountryCode(), null);
            return countryCode.equals("49");
        }
        return false;
    }

    /**
     * MAIL is always kept, and at most one of push or SMS is added, with push checked first. The
     * parsed numbers, not the typed texts, are stored, and then the host is told to move on from
     * this tag.
     */
    private void switchToNextFragment(PhoneNumber callbackNumber, PhoneNumber smsNumber) {
        // Set the reminding types dependent on which checkbox is checked
        final List<CallbackRemindingType> reminderTypes = new ArrayList<>();
        reminderTypes.add(CallbackRemindingType.MAIL);
        if (mPushReminderBox.isChecked()) {
            reminderTypes.add(CallbackRemindingType.PUSH_NOTIFICATION);
        } else if (mSmsBox.isChecked()) {
            reminderTypes.add(CallbackRemindingType.SMS);
        }

        mCallbackRequest.setRemindingTypes(reminderTypes);
        mCallbackRequest.setSmsPhoneNumber(smsNumber);
        mCallbackRequest.setCallbackPhoneNumber(callbackNumber);
        mCallbackRequest.setEmail(mEmailInput.getText());
        mBookCallbackCommunicator.onSwitchFragment(TAG);
    }

    /**
     * Each box reports under its own tag whether it is invalid. The map keeps the latest flag per
     * tag, and the button is enabled only when no stored flag is true. Example: tag A false and
     * tag B true gives a disabled button; once B reports false, the button turns on. Boxes that
     * have never reported do not count.
     */
    @Override
    public void onValidationFailed(int tag, boolean isNotValid) {
        mValidationMap.put(tag, isNotValid);
        boolean isAnyNotValid = false;
        // Are all 3 input boxes valid or not
        for (int i = 0; i < mValidationMap.size(); i++) {
            isAnyNotValid |= mValidationMap.valueAt(i);
        }

        if (isAnyNotValid) {
            mContinueButton.setEnabled(false);
        } else {
            mContinueButton.setEnabled(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The listeners are removed while the other box is changed by code, so setChecked here
        // does not re-enter this method; they are restored at the end.
        mPushReminderBox.setOnCheckedChangeListener(null);
        mSmsBox.setOnCheckedChangeListener(null);
        // Any change of the push box, to checked or to unchecked, clears SMS and hides the SMS
        // number box with its error suppressed.
        if (view.equals(mPushReminderBox)) {
            mSmsBox.setChecked(false);
            mPhoneSmsInput.ignoreError();
            mSmsInputBoxHolder.setVisibility(View.GONE);
        } else {
            mPushReminderBox.setChecked(false);
            if (mSmsBox.isChecked()) {
                // An empty SMS field is prefilled from the current subscription; it stays empty
                // when that number's country code is not 49.
                if (!mPhoneSmsInput.isFilled()) {
                    PhoneNumber currentNumber = BaseSubSelector.getInstance(getContext())
                            .getCurrentSubscription().getPhoneNumber();
                    mPhoneSmsInput.setText(getSavePhoneString(currentNumber));
                }
                mPhoneSmsInput.checkValid();
                mSmsInputBoxHolder.setVisibility(View.VISIBLE);
            } else {
                // Unchecking SMS hides the number box and suppresses its error.
                mSmsBox.setChecked(false);
                mPhoneSmsInput.ignoreError();
                mSmsInputBoxHolder.setVisibility(View.GONE);
            }
        }
        mPushReminderBox.setOnCheckedChangeListener(this);
        mSmsBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onEmailChanged(String mail) {}

    @Override
    public void onRequestFailure(int what, int statuscode, String content, String requestTag) {
        // Failures are left to the base class handling.
        GenericRequestFailedHandling(what, statuscode, content);
    }

    @Override
    public void onRequestSuccess(int what, int statuscode, @Nullable Object data, String requestTag) {
        // Two sources arrive here: the parsing request result, and the mail getter, which calls
        // this method directly with EMAIL_TAG.
        if (requestTag.equals(PostPhoneNumberParsingRequest.TAG)) {
            HashMap<String, PhoneNumber> numberList = (HashMap<String, PhoneNumber>) data;
            if (numberList != null) {
                // Results are keyed by the typed text, so the lookup uses the same field texts
                // that checkData sent. A text that was not sent, such as an empty SMS field,
                // yields null.
                final PhoneNumber callbackNumber = numberList.get(mPhoneCallbackInput.getText());
                final PhoneNumber smsNumber = numberList.get(mPhoneSmsInput.getText());
                if (isBox7PhoneParsingResultCorrect(callbackNumber, smsNumber)) {
                    switchToNextFragment(callbackNumber, smsNumber);
                } else {
                    // On a rejected result the step stays open; the check has already marked the
                    // box at fault.
                    L.e("CallbackContactDataFragment: wasn't able to verify the given PhoneNumbers" +
                            "through Box7");
                }
            }
        } else if (requestTag.equals(EMAIL_TAG)) {
            initLayout();
        }
    }

    @Override
    public void onRequestCancel(String requestTag) {}


    /**
     * Checks whether both phone numbers are correct (considering whether a SMS will be send or not)
     *
     * @param callbackNumber
     * @param smsNumber      can be null, when no SMS will be send
     * @return true when the used phone numbers are valid (and may be passed to box7), false otherwise
     */
    private boolean isBox7PhoneParsingResultCorrect(PhoneNumber callbackNumber, PhoneNumber smsNumber) {
        // possible errors are: type premium or tollfree, ndc is null, country code is wrong
        boolean useSmsNotification = mSmsBox.isChecked();
        // Only inspect both when both phonenumbers are given
        if (callbackNumber != null &&
                (!useSmsNotification || smsNumber != null)) {

            // The callback number must carry the app's country code from resources, must not be
            // premium or toll free, and must have an NDC. The first failure marks the callback box
            // and returns false.
            final boolean isCallbackNumberDomestic = callbackNumber.getCountryCode().equals(getString(R.string.App_Data_CountryCode));
            final boolean isCallbackNumberPremiumOrTollFree = callbackNumber.isPhoneNumberTypePremiumOrTollFree();
            if (isCallbackNumberDomestic &&
                    !isCallbackNumberPremiumOrTollFree &&
                    !callbackNumber.isNdcNull()) {
                // CallbackNumber is correct
            } else {
                mPhoneCallbackInput.setErrorEmbeddedMessageAndMark(true);
                return false;
            }

            // The SMS number is held to the same three rules only when the SMS box is checked, so
            // with the box unchecked any SMS result is ignored.
            if (useSmsNotification &&
                    (!smsNumber.getCountryCode().equals(getString(R.string.App_Data_CountryCode)) ||
                            smsNumber.isPhoneNumberTypePremiumOrTollFree() ||
                            smsNumber.isNdcNull())) {
                mPhoneSmsInput.setErrorEmbeddedMessageAndMark(true);
                return false;
            }
        } else {
            // When a needed number did not come back, each missing one is marked before returning
            // false, so both boxes can show an error at once.
            if (useSmsNotification && smsNumber == null) {
                mPhoneSmsInput.setErrorEmbeddedMessageAndMark(true);
            }
            if (callbackNumber == null) {
                mPhoneCallbackInput.setErrorEmbeddedMessageAndMark(true);
            }
            return false;
        }

        return true;
    }
}

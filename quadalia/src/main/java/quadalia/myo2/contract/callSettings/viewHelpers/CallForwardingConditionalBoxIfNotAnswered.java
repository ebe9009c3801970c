/*
 * Binds a settings box for call forwarding when a call is not answered to a
 * CallForwardingTypeIfNotAnsweredSettingsModel. The box has an on/off switch, a phone-or-mailbox
 * radio choice, a phone number input and two wait-period counters. The constructor looks up the
 * views and then calls initLayout. initLayout wires the listeners before replaying the model into
 * the widgets, so the listeners' side effects fill in the wait-period labels. Each wait period is
 * stored as an Integer tag on its label view. The owner calls isChanged to compare the widgets
 * with the original model, and getCallForwardingTypeIfNotAnsweredSettingsModel to build a fresh
 * model from them.
 */
package quadalia.myo2.contract.callSettings.viewHelpers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingState;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingTypeIfNotAnsweredSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.ForwardingType;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.contract.callSettings.CallSettingsConditionalFragment;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ArrowCounterView;

import subclasses.ExtRadioButton;
import subclasses.ExtSwitch;

public class CallForwardingConditionalBoxIfNotAnswered {

    private Context mContext;

    /**
     * Loaded at the end of initLayout and shown by setNumberInvalid inside mErrorMessageHolder.
     */
    private String mErrorMessage;
    private String mGaTrackScreenName;
    private String mGaTrackOnString;
    private String mGaTrackOffString;

    private View mRootLayout;
    private TextView mTitle;
    private ExtSwitch mSwitcherConditionActivated;
    /**
     * The two labels are not found in assignLayouts; configureWaitPeriod looks them up inside
     * their counter frames. Each label's Integer tag holds its current wait period.
     */
    private TextView mLabelWaitPeriodPhone;
    private TextView mLabelWaitPeriodMailbox;
    private LinearLayout mPhoneNumberInputBoxHolder;
    private SettingsInputBoxHelper mPhoneNumberInputBox;
    private RadioGroup mRadioGroup;
    private ExtRadioButton mRadioButtonPhone;
    private ExtRadioButton mRadioButtonMailbox;
    private FrameLayout mArrowCounterWaitPeriodPhone;
    private FrameLayout mArrowCounterWaitPeriodMailbox;
    private LinearLayout mSubLayout;
    private LinearLayout mSubMailboxLayout;
    private TextView mRedirectInfo;
    private View mInfoDivider;
    private LinearLayout mWaitPeriodPhoneLayout;
    private View mErrorMessageHolder;

    /**
     * The settings as originally loaded. It is never modified here, and isChanged uses it as the
     * baseline.
     */
    private CallForwardingTypeIfNotAnsweredSettingsModel mCallForwardingTypeSettingsModel;
    private ValuesChangedListener mListener;

    public CallForwardingConditionalBoxIfNotAnswered(@NonNull View rootLayout,
                                                     CallForwardingTypeIfNotAnsweredSettingsModel callForwardingTypeSettingsModel,
                                                     SettingsInputBoxHelper phoneNumberBox, String title,
                                                     @Nullable String redirectInfo, ValuesChangedListener listener, Context context,
                                                     String trackScreenName, String trackOnString, String trackOffString) {
        // The fields must be stored before assignLayouts and initLayout run, because both read
        // mRootLayout, mContext and the model.
        this.mRootLayout = rootLayout;
        this.mCallForwardingTypeSettingsModel = callForwardingTypeSettingsModel;
        this.mPhoneNumberInputBox = phoneNumberBox;
        this.mListener = listener;
        this.mGaTrackScreenName = trackScreenName;
        this.mGaTrackOnString = trackOnString;
        this.mGaTrackOffString = trackOffString;
        this.mContext = context;

        assignLayouts();

        // The info text and its divider are shown or hidden together. An empty or null
        // redirectInfo hides both.
        if (StringUtils.isEmpty(redirectInfo)) {
            mRedirectInfo.setVisibility(View.GONE);
            mInfoDivider.setVisibility(View.GONE);
        } else {
            mRedirectInfo.setVisibility(View.VISIBLE);
            mInfoDivider.setVisibility(View.VISIBLE);
            mRedirectInfo.setText(redirectInfo);
        }
        mTitle.setText(title);
        // initLayout later overwrites the title view's text, so the title set just above does not
        // stay visible.
        initLayout();
    }

    private void assignLayouts() {
        mSwitcherConditionActivated = (ExtSwitch)mRootLayout.findViewById(R.id.switcher);
        mRadioButtonPhone = (ExtRadioButton)mRootLayout.findViewById(R.id.folding_radio_phone);
        mRadioButtonMailbox =(ExtRadioButton)mRootLayout.findViewById(R.id.folding_radio_mailbox);
        mTitle = (TextView)mRootLayout.findViewById(R.id.switcher_title);
        mPhoneNumberInputBoxHolder = (LinearLayout)mRootLayout.findViewById(R.id.phone_input_Holder);
        mRadioGroup = (RadioGroup)mRootLayout.findViewById(R.id.folding_radio_group);
        mSubLayout = (LinearLayout)mRootLayout.findViewById(R.id.sub_layout_holder);
        mRedirectInfo = (TextView)mRootLayout.findViewById(R.id.redirect_info);
        mInfoDivider = mRootLayout.findViewById(R.id.info_divider);
        // These lookups are nested, so each one depends on its parent found above. The mailbox
        // area sits inside the radio group, and the phone wait-period layout sits inside the phone
        // input holder.
        mSubMailboxLayout = (LinearLayout)mRadioGroup.findViewById(R.id.sub_folding_mailbox);
        mWaitPeriodPhoneLayout = (LinearLayout)mPhoneNumberInputBoxHolder.findViewById(R.id.frequency_layout_phone);
        mArrowCounterWaitPeriodPhone = (FrameLayout)mWaitPeriodPhoneLayout.findViewById(R.id.layout_frequency_control_phone);
        mArrowCounterWaitPeriodMailbox = (FrameLayout)mSubMailboxLayout.findViewById(R.id.layout_frequency_control_mailbox);
        mErrorMessageHolder = mSubLayout.findViewById(R.id.call_settings_conditional_box_error_message_holder);
    }

    /**
     * The order matters. Counters and labels are configured first, listeners are attached next,
     * and only then is the model applied. Applying the model calls setChecked, which fires the
     * listeners, which call setWaitPeriod and give the labels their tags.
     */
    private void initLayout() {
        mWaitPeriodPhoneLayout.setVisibility(View.VISIBLE);
        // This is the same view as mTitle. It receives the fixed if-not-answered text, which
        // replaces the title passed to the constructor.
        TextView switcher_title_not_answered = (TextView)mRootLayout.findViewById(R.id.switcher_title);
        switcher_title_not_answered.setText(mContext.getResources()
                .getString(R.string.Cont_SIM_Call_Settings_If_Not_Answered_Text));
        configureWaitPeriod();

        // Picking a target shows its own input area and hides the other. It then resets that
        // target's wait-period label from the model. It logs an on event for the chosen target and
        // an off event for the other.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.folding_radio_phone:
                        mPhoneNumberInputBoxHolder.setVisibility(View.VISIBLE);
                        mSubMailboxLayout.setVisibility(View.GONE);
                        // setWaitPeriod takes the value from the model, not from the other
                        // counter. For example, a model period of 20 shows 20 whatever the mailbox
                        // counter was set to.
                        setWaitPeriod(mLabelWaitPeriodPhone);

                        GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName,
                                "forwarding_to_number_on");
                        GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName,
                                "forwarding_to_mailbox_off");
                        break;
                    case R.id.folding_radio_mailbox:
                        mPhoneNumberInputBoxHolder.setVisibility(View.GONE);
                        mSubMailboxLayout.setVisibility(View.VISIBLE);
                        setWaitPeriod(mLabelWaitPeriodMailbox);

                        GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName,
                                "forwarding_to_number_off");
                        GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName,
                                "forwarding_to_mailbox_on");
                        break;
                }
                if (mListener != null) mListener.onValueChanged();
            }
        });

        // Turning the switch on reveals the options. If the phone button is not checked, the
        // mailbox is checked, so mailbox becomes the default target and the radio listener fires
        // as well.
        mSwitcherConditionActivated.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSubLayout.setVisibility(View.VISIBLE);
                    if (!mRadioButtonPhone.isChecked()) mRadioButtonMailbox.setChecked(true);

                    GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName,
                            mGaTrackOnString);
                } else {
                    mSubLayout.setVisibility(View.GONE);

                    GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName,
                            mGaTrackOffString);
                }
                if (mListener != null) {
                    mListener.onValueChanged();
                }
            }
        });


        // Replays the saved state. Because CompoundButton notifies only on a real change, an
        // inactive model leaves the switch unchecked and fires nothing. An active one checks the
        // switch and then the matching radio button.
        if (mCallForwardingTypeSettingsModel.isActive()) {
            mSwitcherConditionActivated.setChecked(true);

            if (mCallForwardingTypeSettingsModel.isMailbox()) {
                mRadioButtonMailbox.setChecked(true);
            } else {
                mRadioButtonPhone.setChecked(true);
                // The number is entered without its country code, which is the same form
                // isPhoneNumberChanged compares against.
                if (mCallForwardingTypeSettingsModel.hasNumber()) {
                    mPhoneNumberInputBox.setText(mCallForwardingTypeSettingsModel.getPhoneNumber().getNumberWithoutCountryCode());
                }
            }
        } else {
            mSwitcherConditionActivated.setChecked(false);
        }

        // The plain tag on all three controls marks the forwarding type. The keyed R.id.type tag
        // on each radio button records its phone or mailbox state, so these values can be read
        // back from the view itself.
        mSwitcherConditionActivated.setTag(ForwardingType.IF_NOT_ANSWERED);
        mRadioButtonPhone.setTag(ForwardingType.IF_NOT_ANSWERED);
        mRadioButtonMailbox.setTag(ForwardingType.IF_NOT_ANSWERED);
        mRadioButtonPhone.setTag(R.id.type, CallSettingsConditionalFragment.STATES.PHONE);
        mRadioButtonMailbox.setTag(R.id.type, CallSettingsConditionalFragment.STATES.MAILBOX);

        mErrorMessage = mContext.getResources().getString(R.string.Cont_SIM_Call_Settings_Phonenumber_Error);
    }

    /**
     * The branches are checked in order, and the first match decides. Example: the model is
     * inactive, and the user turns the switch on and chooses phone but leaves the number empty.
     * isActivationChanged is true and the number is empty, so the result is false. If the user
     * picks the mailbox instead, the third branch returns true.
     */
    public boolean isChanged() {
        boolean isChanged = false;

        // Off before and off now counts as unchanged, whatever the radio buttons or counters show.
        boolean isDeactivatedAndWasDeactivated = !mCallForwardingTypeSettingsModel.isActive()
                && !mSwitcherConditionActivated.isChecked();
        boolean isActivationChanged = mCallForwardingTypeSettingsModel.isActive() != mSwitcherConditionActivated.isChecked();
        boolean isMailboxChanged = mCallForwardingTypeSettingsModel.isMailbox() != mRadioButtonMailbox.isChecked();
        boolean isPhoneChosen = mRadioButtonPhone.isChecked();

        boolean isPhoneNumberEmtpyAndPhoneChosen = StringUtils.isEmpty(mPhoneNumberInputBox.getText()) &&  isPhoneChosen;
        boolean isActivated = mSwitcherConditionActivated.isChecked();

        if (isDeactivatedAndWasDeactivated) {
            isChanged = false;
        } else if (isActivationChanged && isPhoneNumberEmtpyAndPhoneChosen && isActivated) {
            isChanged = false;
        } else if (isActivationChanged) {
            isChanged = true;
        } else if (isMailboxChanged) {
            isChanged = true;
        } else if (isMailboxWaitPeriodChanged() && !isPhoneChosen) {
            isChanged = true;
        } else if (isPhoneChosen && (isPhoneNumberChanged() || isPhoneWaitPeriodChanged())) {
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * With a saved number, the input must equal the number without its country code, so "0171…"
     * against a saved "0171…" is unchanged. With no saved number, any non-empty input counts as a
     * change.
     */
    private boolean isPhoneNumberChanged() {
        return mCallForwardingTypeSettingsModel.getPhoneNumber() != null ?
                !mCallForwardingTypeSettingsModel.getPhoneNumber().getNumberWithoutCountryCode() .equals(mPhoneNumberInputBox.getText())
                : StringUtils.isNotEmpty(mPhoneNumberInputBox.getText());
    }

    /**
     * If the model had no wait period, this always reports a change. Otherwise it compares the
     * saved period with the Integer tag on the phone label.
     */
    private boolean isPhoneWaitPeriodChanged() {
        boolean hadWaitperiod = mCallForwardingTypeSettingsModel.hasWaitPeriod();
        int oldWaitperiod = mCallForwardingTypeSettingsModel.getWaitPeriod();
        int waitPeriod = (Integer) mLabelWaitPeriodPhone.getTag();
        return hadWaitperiod ? oldWaitperiod != waitPeriod : true;
    }

    /**
     * This mirrors isPhoneWaitPeriodChanged but reads the mailbox label's tag.
     */
    private boolean isMailboxWaitPeriodChanged() {
        boolean hadWaitperiod = mCallForwardingTypeSettingsModel.hasWaitPeriod();
        int oldWaitperiod = mCallForwardingTypeSettingsModel.getWaitPeriod();
        int waitPeriod = (Integer) mLabelWaitPeriodMailbox.getTag();
        return hadWaitperiod ? oldWaitperiod != waitPeriod : true;
    }

    /**
     * Builds a new model from the widgets, not from the original model. When active, it records
     * the target and that target's wait period from its label tag. An inactive result gets an
     * empty PhoneNumber, and the active branch sets no number here.
     */
    public CallForwardingTypeIfNotAnsweredSettingsModel getCallForwardingTypeIfNotAnsweredSettingsModel() {
        CallForwardingTypeIfNotAnsweredSettingsModel callForwardingTypeSettingsModel = new CallForwardingTypeIfNotAnsweredSettingsModel();
        callForwardingTypeSettingsModel.setForwardingType(ForwardingType.IF_NOT_ANSWERED);
        if (mSwitcherConditionActivated.isChecked()) {
            callForwardingTypeSettingsModel.setState(CallForwardingState.ACTIVE);
            // This compares the checked id instead of calling isChecked. If no button is checked,
            // the id cannot match the mailbox button, so the phone branch and the phone label's
            // period are used.
            if (mRadioGroup.getCheckedRadioButtonId() == mRadioButtonMailbox.getId()) {
                callForwardingTypeSettingsModel.setMailbox(true);
                callForwardingTypeSettingsModel.setWaitPeriod((int)mLabelWaitPeriodMailbox.getTag());
            } else {
                callForwardingTypeSettingsModel.setMailbox(false);
                callForwardingTypeSettingsModel.setWaitPeriod((int)mLabelWaitPeriodPhone.getTag());
            }
        } else {
            callForwardingTypeSettingsModel.setState(CallForwardingState.INACTIVE);
        }

        if (!callForwardingTypeSettingsModel.isActive()) {
            callForwardingTypeSettingsModel.setPhoneNumber(new PhoneNumber());
        }
        return callForwardingTypeSettingsModel;
    }

    public void setPhoneNumberFromActivityResult(String phoneNumber) {
        mPhoneNumberInputBox.setText(phoneNumber);
    }

    /**
     * Both conditions are required, so a phone choice left checked while the switch is off reports
     * false.
     */
    public boolean isPhoneChosen() {
        return mSwitcherConditionActivated.isChecked() && mRadioButtonPhone.isChecked();
    }

    /**
     * This is the raw input text, with no validation done here.
     */
    public String getPhoneNumber() {
        return mPhoneNumberInputBox.getText();
    }

    /**
     * true adds the alert message to the holder in the sub layout and false removes it. Callers
     * decide validity themselves.
     */
    public void setNumberInvalid(boolean state) {
        if (state) {
            LayoutMessage.AddEmbeddedMessage(mContext, mErrorMessageHolder, mErrorMessage, LayoutMessage.MessageMode.ALERT);
        } else {
            LayoutMessage.RemoveEmbeddedMessage(mContext, mErrorMessageHolder);
        }
    }

    /**
     * A saved wait period takes precedence; otherwise the model's default is shown. Either way,
     * setLabelValue stores it as the label's tag.
     */
    private void setWaitPeriod(TextView textView) {
        if (mCallForwardingTypeSettingsModel.hasWaitPeriod()) {
            setLabelValue(textView, mCallForwardingTypeSettingsModel.getWaitPeriod());
        } else {
            setLabelValue(textView, mCallForwardingTypeSettingsModel.getDefaultWaitPeriod());
        }
    }

    /**
     * The tag, not the displayed text, is the value the arrows step and that isChanged and the
     * model builder read. Every call notifies the listener, including the calls made while
     * initLayout applies the model.
     */
    private void setLabelValue(TextView textView, int waitPeriod) {
        textView.setText(String.format(
                mContext.getResources().getString(R.string.Cont_SIM_Call_Settings_Arrow_View_Label_Value), String.valueOf(waitPeriod)));
        textView.setTag(waitPeriod);
        if (mListener != null) mListener.onValueChanged();
    }

    /**
     * The phone and mailbox counters are set up the same way. In each, the left arrow view
     * decrements and the right arrow view increments its own label.
     */
    private void configureWaitPeriod() {
        ArrowCounterView lower_value_phone = (ArrowCounterView)mArrowCounterWaitPeriodPhone.findViewById(R.id.arrow_value_left);
        ArrowCounterView upper_value_phone = (ArrowCounterView)mArrowCounterWaitPeriodPhone.findViewById(R.id.arrow_value_right);
        ArrowCounterView lower_value_mailbox = (ArrowCounterView)mArrowCounterWaitPeriodMailbox.findViewById(R.id.arrow_value_left);
        ArrowCounterView upper_value_mailbox = (ArrowCounterView)mArrowCounterWaitPeriodMailbox.findViewById(R.id.arrow_value_right);

        // The arrows of both counters get the same mode, and the left and right arrows get
        // different location values.
        lower_value_phone.setMode(2);
        lower_value_phone.setLocation(1);

        upper_value_phone.setMode(2);
        upper_value_phone.setLocation(2);

        lower_value_mailbox.setMode(2);
        lower_value_mailbox.setLocation(1);

        upper_value_mailbox.setMode(2);
        upper_value_mailbox.setLocation(2);

        mLabelWaitPeriodPhone = (TextView)mArrowCounterWaitPeriodPhone.findViewById(R.id.label_value);
        mLabelWaitPeriodMailbox = (TextView)mArrowCounterWaitPeriodMailbox.findViewById(R.id.label_value);

        // Steps down by 5, but only from above 5 up to 30. For example, 10 becomes 5, and at 5 a
        // click does nothing.
        lower_value_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sIndex = (int)mLabelWaitPeriodPhone.getTag();
                if (sIndex <= 30 && sIndex > 5) {
                    sIndex = sIndex - 5;
                    setLabelValue(mLabelWaitPeriodPhone, sIndex);
                }
            }
        });

        // Steps up by 5, but only from 5 up to below 30. For example, 25 becomes 30, and at 30 a
        // click does nothing.
        upper_value_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sIndex = (int)mLabelWaitPeriodPhone.getTag();
                if (sIndex < 30 && sIndex >= 5) {
                    sIndex = sIndex + 5;
                    setLabelValue(mLabelWaitPeriodPhone, sIndex);
                }
            }
        });

        // This is the same step-down rule as the phone counter, applied to the mailbox label.
        lower_value_mailbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sIndex = (int)mLabelWaitPeriodMailbox.getTag();
                if (sIndex <= 30 && sIndex > 5) {
                    sIndex = sIndex - 5;
                    setLabelValue(mLabelWaitPeriodMailbox, sIndex);
                }
            }
        });

        // This is the same step-up rule as the phone counter, applied to the mailbox label.
        upper_value_mailbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sIndex = (int)mLabelWaitPeriodMailbox.getTag();
                if (sIndex < 30 && sIndex >= 5) {
                    sIndex = sIndex + 5;
                    setLabelValue(mLabelWaitPeriodMailbox, sIndex);
                }
            }
        });
    }
}

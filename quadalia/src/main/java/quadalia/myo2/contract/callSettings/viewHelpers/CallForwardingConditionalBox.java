/*
 * Binds one conditional forwarding row, made of an on/off switch, a mailbox-or-phone radio choice
 * and a phone number input, to a CallForwardingTypeSettingsModel. The constructor finds the views,
 * shows or hides the optional info text, installs listeners and then sets the controls from the
 * model. Each control change notifies the ValuesChangedListener and sends analytics events.
 * Callers then use isChanged to compare the controls with the original model,
 * getCallForwardingTypeSettingsModel to build a new model from them, and setNumberInvalid to show
 * or clear the number error.
 */
package quadalia.myo2.contract.callSettings.viewHelpers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingState;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingTypeSettingsModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.utils.StringUtils;

import subclasses.ExtRadioButton;
import subclasses.ExtSwitch;

/**
 * Cares for drawing a conditional call forwarding box.
 */
public class CallForwardingConditionalBox {
    private View mRootLayout;
    private ExtSwitch mSwitcherConditionActivated;
    private ExtRadioButton mRadioButtonMailbox;
    private ExtRadioButton mRadioButtonPhone;
    private TextView mTitle;
    private LinearLayout mSubLayout;
    private RadioGroup mRadioGroup;
    private SettingsInputBoxHelper mPhoneNumberInputBox;
    /**
     * The settings the box was built from. They supply the initial control state and serve as the
     * baseline in isChanged, and this class never modifies them.
     */
    private CallForwardingTypeSettingsModel mCallForwardingTypeSettingsModel;
    private LinearLayout mPhoneNumberInputBoxHolder;
    /**
     * May be null; both change listeners check it before calling.
     */
    private ValuesChangedListener mListener;
    private View mErrorMessageHolder;
    /**
     * Loaded from resources at the end of initLayout and shown by setNumberInvalid.
     */
    private String mErrorMessage;
    private String mGaTrackScreenName;
    private String mGaTrackOnString;
    private String mGaTrackOffString;
    private Context mContext;
    private TextView mRedirectInfo;
    private View mInfoDivider;

    public CallForwardingConditionalBox(@NonNull View rootLayout,
                                        CallForwardingTypeSettingsModel callForwardingTypeSettingsModel,
                                        SettingsInputBoxHelper phoneNumberInputBox,
                                        String title,
                                        @Nullable String redirectInfo,
                                        ValuesChangedListener listener,
                                        Context context,
                                        String trackScreenName,
                                        String trackOnString,
                                        String trackOffString) {
        this.mRootLayout = rootLayout;
        this.mCallForwardingTypeSettingsModel = callForwardingTypeSettingsModel;
        this.mPhoneNumberInputBox = phoneNumberInputBox;
        this.mListener = listener;
        this.mGaTrackScreenName = trackScreenName;
        this.mGaTrackOnString = trackOnString;
        this.mGaTrackOffString = trackOffString;
        this.mContext = context;
        // This must run before the info text and title are set, because those view fields are
        // filled here.
        assignLayouts();

        // The information message is only shown when one is given.
        if (StringUtils.isEmpty(redirectInfo)) {
            mRedirectInfo.setVisibility(View.GONE);
            mInfoDivider.setVisibility(View.GONE);
        } else {
            mRedirectInfo.setVisibility(View.VISIBLE);
            mInfoDivider.setVisibility(View.VISIBLE);
            mRedirectInfo.setText(redirectInfo);
        }

        mTitle.setText(title);


        initLayout();
    }

    private void assignLayouts() {
        mSwitcherConditionActivated = (ExtSwitch) mRootLayout.findViewById(R.id.switcher);
        mRadioButtonPhone = (ExtRadioButton) mRootLayout.findViewById(R.id.folding_radio_phone);
        mRadioButtonMailbox = (ExtRadioButton) mRootLayout.findViewById(R.id.folding_radio_mailbox);
        mTitle = (TextView) mRootLayout.findViewById(R.id.switcher_title);
        mPhoneNumberInputBoxHolder = (LinearLayout) mRootLayout.findViewById(R.id.phone_input_Holder);
        mRadioGroup = (RadioGroup) mRootLayout.findViewById(R.id.folding_radio_group);
        mSubLayout = (LinearLayout) mRootLayout.findViewById(R.id.sub_layout_holder);
        mRedirectInfo = (TextView) mRootLayout.findViewById(R.id.redirect_info);
        mInfoDivider = mRootLayout.findViewById(R.id.info_divider);
        // The error holder is looked up inside the sub layout, so it is hidden together with that
        // layout when the switch is off.
        mErrorMessageHolder = mSubLayout.findViewById(R.id.call_settings_conditional_box_error_message_holder);
    }

    private void initLayout() {
        // Choosing mailbox hides the number input and choosing phone shows it. Each choice sends a
        // paired number/mailbox on-off analytics event and then notifies the listener.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.folding_radio_mailbox:
                        mPhoneNumberInputBoxHolder.setVisibility(View.GONE);
                        GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName, "forwarding_to_number_off");
                        GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName, "forwarding_to_mailbox_on");
                        break;
                    case R.id.folding_radio_phone:
                        mPhoneNumberInputBoxHolder.setVisibility(View.VISIBLE);
                        GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName, "forwarding_to_number_on");
                        GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName, "forwarding_to_mailbox_off");
                        break;
                }

                if (mListener != null) {
                    mListener.onValueChanged();
                }
            }
        });

        mSwitcherConditionActivated.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSubLayout.setVisibility(View.VISIBLE);
                    // Turning the switch on selects mailbox unless phone is already checked, so an
                    // active row always has a target chosen.
                    if (!mRadioButtonPhone.isChecked()) {
                        mRadioButtonMailbox.setChecked(true);
                    }
                    GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName, mGaTrackOnString);
                } else {
                    mSubLayout.setVisibility(View.GONE);
                    GATracker.getInstance(mContext).trackButtonClick(mGaTrackScreenName, mGaTrackOffString);
                }

                if (mListener != null) {
                    mListener.onValueChanged();
                }
            }
        });

        // The listeners are installed before this block, so setting the controls from the model
        // can already fire them, with their analytics events and onValueChanged, whenever a
        // control's state actually changes.
        if (mCallForwardingTypeSettingsModel.isActive()) {
            mSwitcherConditionActivated.setChecked(true);
            if (mCallForwardingTypeSettingsModel.isMailbox()) {
                mRadioButtonMailbox.setChecked(true);
            } else {
                mRadioButtonPhone.setChecked(true);
                if (mCallForwardingTypeSettingsModel.hasNumber()) {
                    // The number is shown without its country code; isPhoneNumberChanged compares
                    // against the same form.
                    mPhoneNumberInputBox.setText(mCallForwardingTypeSettingsModel.getPhoneNumber().getNumberWithoutCountryCode());
                }
            }
        } else {
            mSwitcherConditionActivated.setChecked(false);
        }

        mErrorMessage = mContext.getResources().getString(R.string.Cont_SIM_Call_Settings_Phonenumber_Error);
    }

    /**
     * Compares the current controls with the original model. Example: the model is active with
     * mailbox and the user picks phone with a number. The activation is unchanged but the mailbox
     * flag differs, so the result is true. Example: the model is inactive and the user turns the
     * switch on, chooses phone and leaves the number empty. That case is excluded, so the result
     * is false.
     */
    public boolean isChanged() {
        boolean isDeactivatedAndWasDeactivated = false;
        boolean isActivationChanged = false;
        boolean isActivated = false;
        boolean isMailboxChanged = false;
        boolean isPhoneNumberEmtpyAndPhoneChosen = false;
        boolean isPhoneChosen = false;

        if (!mCallForwardingTypeSettingsModel.isActive() && !mSwitcherConditionActivated.isChecked()) {
            isDeactivatedAndWasDeactivated = true;
        }

        if (mCallForwardingTypeSettingsModel.isActive() != mSwitcherConditionActivated.isChecked()) {
            isActivationChanged = true;
        }

        isActivated = mSwitcherConditionActivated.isChecked();

        // When the model is inactive, its mailbox flag is still compared with the radio state
        // here.
        if (mCallForwardingTypeSettingsModel.isMailbox() != mRadioButtonMailbox.isChecked()) {
            isMailboxChanged = true;
        }

        isPhoneChosen = mRadioButtonPhone.isChecked();

        if (StringUtils.isEmpty(mPhoneNumberInputBox.getText()) && isPhoneChosen) {
            isPhoneNumberEmtpyAndPhoneChosen = true;
        }

        // Rules to calculate if there was a change:
        // Deactivated before and still deactivated counts as no change.
        // Newly activated with the phone chosen but no phone number entered counts as no change.
        // Otherwise a changed switch, a changed mailbox selection or a changed phone number (phone chosen) is a change.
        if (!isDeactivatedAndWasDeactivated &&
                ((!isActivationChanged ||
                        (!isPhoneNumberEmtpyAndPhoneChosen || !isActivated)))) {
            if (isActivationChanged) {
                return true;
            }

            if (isMailboxChanged) {
                return true;
            }

            // The number is compared only while phone is chosen, so typing a number with mailbox
            // selected does not count as a change.
            if (isPhoneChosen && isPhoneNumberChanged()) {
                return true;
            }
        }

        return false;
    }

    private boolean isPhoneNumberChanged() {
        // With no number in the model, any non-empty input is a change. Otherwise the stored
        // number without its country code must equal the input text exactly, character for
        // character.
        return mCallForwardingTypeSettingsModel.getPhoneNumber() != null
                ? !mCallForwardingTypeSettingsModel.getPhoneNumber().getNumberWithoutCountryCode().equals(mPhoneNumberInputBox.getText())
                : StringUtils.isNotEmpty(mPhoneNumberInputBox.getText());
    }

    public CallForwardingTypeSettingsModel getCallForwardingTypeSettingsModel() {
        // Builds a new model rather than copying the original. The entered phone number is not
        // copied into it; only an inactive row gets a phone number, and that is an empty
        // PhoneNumber.
        CallForwardingTypeSettingsModel callForwardingTypeSettingsModel = new CallForwardingTypeSettingsModel();
        if (mSwitcherConditionActivated.isChecked()) {
            callForwardingTypeSettingsModel.setState(CallForwardingState.ACTIVE);
            // The mailbox flag is true only when the checked id matches the mailbox button. No
            // selection, which reports -1, counts as phone.
            if (mRadioGroup.getCheckedRadioButtonId() == mRadioButtonMailbox.getId()) {
                callForwardingTypeSettingsModel.setMailbox(true);
            } else {
                callForwardingTypeSettingsModel.setMailbox(false);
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
        // Fills the input directly; unlike the switch and radio changes, this does not notify the
        // listener.
        mPhoneNumberInputBox.setText(phoneNumber);
    }

    public boolean isPhoneChosen() {
        // True only for an active row forwarding to a phone, the one case in which the entered
        // number matters.
        return mSwitcherConditionActivated.isChecked() && mRadioButtonPhone.isChecked();
    }

    public String getPhoneNumber() {
        return mPhoneNumberInputBox.getText();
    }

    public void setNumberInvalid(boolean state) {
        // True adds the number error as an embedded alert inside the sub layout's holder, and
        // false removes it again.
        if (state) {
            LayoutMessage.AddEmbeddedMessage(mContext, mErrorMessageHolder, mErrorMessage, LayoutMessage.MessageMode.ALERT);
        } else {
            LayoutMessage.RemoveEmbeddedMessage(mContext, mErrorMessageHolder);
        }
    }
}

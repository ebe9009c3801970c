/*
 * Keeps the personal-data form of the experience subscription step in sync with an
 * ExperienceSubscriptionFlowViewModel in both directions. Changes to the view model's observables
 * arrive through onFieldChange, which sets one bit per observable in mDirtyFlags. setViewModel
 * sets the view-model bit, and invalidateAll sets only the setup bit. executeBindings takes and
 * clears the flags under the lock, re-reads only the observables whose bits are set, re-registers
 * them and pushes their values into the header, the two text inputs, the two checkboxes and the
 * send button. Four inverse listeners carry user edits back into the view model, and a click on
 * the send button calls onSendButtonPressed.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.button.ProgressButton;
import com.lordalin.mistica.header.HeaderView;
import com.lordalin.mistica.input.CheckBoxInput;
import com.lordalin.mistica.input.TextInput;
import com.elrefen.loyalty.generated.callback.OnClickListener;
import com.elrefen.loyalty.subscriptionflow.ui.view.databinding.BindingAdaptersKt;
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.ExperienceSubscriptionFlowViewModel;
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailConsentInputFieldViewModel;
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel;
import com.elrefen.ui.utils.databinding.NonNullObservableField;

/**
 * The binding is its own click target: OnClickListener instances hold this binding and a source
 * id, and clicks come back through _internalCallbackOnClick.
 */
public class LoyaltySubscriptionFlowExperiencePersonalDataStepBindingImpl extends LoyaltySubscriptionFlowExperiencePersonalDataStepBinding implements OnClickListener.Listener {

    // Writes the email consent checkbox state back to viewModel.emailConsentAcceptedField.observableValue
    public final InverseBindingListener emailConsentCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checkbox is read first, so the value stored is whatever the view shows at the
            // moment its check watcher fires.
            boolean viewModelEmailConsentAcceptedFieldCheckedInputfieldViewModelObservableValue = emailConsentCheckBox.isChecked();
            // viewModel
            ExperienceSubscriptionFlowViewModel viewModel = mViewModel;
            // viewModel.emailConsentAcceptedField
            InputFieldViewModel viewModelEmailConsentAcceptedField = null;
            // viewModel.emailConsentAcceptedField.observableValue
            NonNullObservableField viewModelEmailConsentAcceptedFieldObservableValue = null;

            // Each link of the chain viewModel, field and observableValue is checked for null; if
            // any link is missing, the user's change is dropped and the view model keeps its old
            // value.
            if ((viewModel != null)) {
                viewModelEmailConsentAcceptedField = viewModel.getEmailConsentAcceptedField();

                if ((viewModelEmailConsentAcceptedField != null)) {
                    viewModelEmailConsentAcceptedFieldObservableValue = viewModelEmailConsentAcceptedField.getObservableValue();
                    if ((viewModelEmailConsentAcceptedFieldObservableValue != null)) {
                        viewModelEmailConsentAcceptedFieldObservableValue.set(viewModelEmailConsentAcceptedFieldCheckedInputfieldViewModelObservableValue);
                    }
                }
            }
        }
    };
    // Writes the email input text back to viewModel.emailField.observableValue
    public final InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text comes straight from the TextInput and is stored unchanged, with no trimming
            // or validation here.
            String viewModelEmailFieldValueInputfieldViewModelObservableValue = emailInput.getText();
            // viewModel
            ExperienceSubscriptionFlowViewModel viewModel = mViewModel;
            // viewModel.emailField
            InputFieldViewModel viewModelEmailField = null;
            // viewModel.emailField.observableValue
            NonNullObservableField viewModelEmailFieldObservableValue = null;

            // Same null-guarded chain as the consent listener: without a view model or an email
            // field, the typed text is not stored anywhere.
            if ((viewModel != null)) {
                viewModelEmailField = viewModel.getEmailField();

                if ((viewModelEmailField != null)) {
                    viewModelEmailFieldObservableValue = viewModelEmailField.getObservableValue();
                    if ((viewModelEmailFieldObservableValue != null)) {
                        // This is the same observable that executeBindings reads under bit 0x2 and
                        // writes back with emailInput.setText.
                        viewModelEmailFieldObservableValue.set(viewModelEmailFieldValueInputfieldViewModelObservableValue);
                    }
                }
            }
        }
    };
    // Writes the legal requirements checkbox state back to viewModel.legalRequirementsAcceptedField.observableValue
    public final InverseBindingListener legalRequirementsCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelLegalRequirementsAcceptedFieldCheckedInputfieldViewModelObservableValue = legalRequirementsCheckBox.isChecked();
            // viewModel
            ExperienceSubscriptionFlowViewModel viewModel = mViewModel;
            // viewModel.legalRequirementsAcceptedField
            InputFieldViewModel viewModelLegalRequirementsAcceptedField = null;
            // viewModel.legalRequirementsAcceptedField.observableValue
            NonNullObservableField viewModelLegalRequirementsAcceptedFieldObservableValue = null;

            // A missing view model, field or observable drops the checkbox change without any
            // error.
            if ((viewModel != null)) {
                viewModelLegalRequirementsAcceptedField = viewModel.getLegalRequirementsAcceptedField();

                if ((viewModelLegalRequirementsAcceptedField != null)) {
                    viewModelLegalRequirementsAcceptedFieldObservableValue = viewModelLegalRequirementsAcceptedField.getObservableValue();
                    if ((viewModelLegalRequirementsAcceptedFieldObservableValue != null)) {
                        // This is the observable read under bit 0x100, whose value drives
                        // legalRequirementsCheckBox.setChecked.
                        viewModelLegalRequirementsAcceptedFieldObservableValue.set(viewModelLegalRequirementsAcceptedFieldCheckedInputfieldViewModelObservableValue);
                    }
                }
            }
        }
    };
    // Writes the phone input text back to viewModel.phoneField.observableValue
    public final InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String viewModelPhoneFieldValueInputfieldViewModelObservableValue = phoneInput.getText();
            // viewModel
            ExperienceSubscriptionFlowViewModel viewModel = mViewModel;
            // viewModel.phoneField
            InputFieldViewModel viewModelPhoneField = null;
            // viewModel.phoneField.observableValue
            NonNullObservableField viewModelPhoneFieldObservableValue = null;

            // A missing view model, field or observable drops the typed phone text without any
            // error.
            if ((viewModel != null)) {
                viewModelPhoneField = viewModel.getPhoneField();

                if ((viewModelPhoneField != null)) {
                    viewModelPhoneFieldObservableValue = viewModelPhoneField.getObservableValue();
                    if ((viewModelPhoneFieldObservableValue != null)) {
                        // This is the observable read under bit 0x20, whose value drives
                        // phoneInput.setText.
                        viewModelPhoneFieldObservableValue.set(viewModelPhoneFieldValueInputfieldViewModelObservableValue);
                    }
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Unnamed view at binding index 6; it has no binding of its own and is only shown or hidden
     * together with emailConsentCheckBox.
     */
    public final View mboundView6;
    /**
     * The only click callback in this layout, created with source id 1 and attached to the send
     * button in the setup block.
     */
    public final OnClickListener mCallback1;

    /**
     * mapBindings walks the root and collects the 8 bound views into an array by binding index;
     * the private constructor then passes them on.
     */
    public LoyaltySubscriptionFlowExperiencePersonalDataStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }
    private LoyaltySubscriptionFlowExperiencePersonalDataStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the type expected at each index, so a layout change that moves or retypes
        // one of these views must keep these indices in step.
        super(bindingComponent, root
            , (HeaderView) bindings[1]
            , (LinearLayout) bindings[0]
            , (CheckBoxInput) bindings[5]
            , (TextInput) bindings[3]
            , (CheckBoxInput) bindings[4]
            , (TextInput) bindings[2]
            , (ProgressButton) bindings[7]
            );
        // Clears the tag each view carried so that mapBindings could find it.
        this.emailConsentCheckBox.setTag(null);
        this.emailInput.setTag(null);
        this.headerView.setTag(null);
        this.legalRequirementsCheckBox.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.phoneInput.setTag(null);
        this.rootLayout.setTag(null);
        this.sendButton.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Since source id 1 is the only callback here, _internalCallbackOnClick never needs to
        // look at sourceId.
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass; the constructor depends on this to fill the views and
        // attach the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x800 alone is enough, because every read and write
                // mask in executeBindings contains 0x800. One pass therefore re-reads all
                // observables and also reattaches the watchers and the click listener.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the setup bit that is left right after
        // construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is known to this layout. Any other id leaves the binding untouched
        // and returns false, so the caller can tell that the variable was not taken.
        if (6 == variableId) {
            setViewModel((ExperienceSubscriptionFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExperienceSubscriptionFlowViewModel ViewModel) {
        // The reference is stored before the flag is set and the rebind requested, so the next
        // pass reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every read and write mask except the setup block. A new view model
            // therefore re-reads and re-registers all ten observables without reattaching
            // watchers.
            mDirtyFlags |= 0x400L;
        }
        // Tells property observers of this binding that variable 6 changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration, and
        // slot n sets dirty bit 1 << n; for example, slot 5 (the phone value) sets 0x20.
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0 marks the bit; for any other id nothing is marked and false is
                // returned.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onEmailValueChanged(fieldId);
            case 2 :
                return onLegalRequirementsErrorChanged(fieldId);
            case 3 :
                return onSendingStateChanged(fieldId);
            case 4 :
                return onEmailErrorChanged(fieldId);
            case 5 :
                return onPhoneValueChanged(fieldId);
            case 6 :
                return onEmailConsentVisibleChanged(fieldId);
            case 7 :
                return onPhoneErrorChanged(fieldId);
            case 8 :
                return onLegalRequirementsValueChanged(fieldId);
            case 9 :
                return onInputEnabledChanged(fieldId);
        }
        // Slots outside 0 to 9 are never registered and are ignored.
        return false;
    }
    /**
     * Each handler marks its bit under the same lock that executeBindings uses to snapshot the
     * flags, then returns true to report the change; other field ids return false.
     */
    public final boolean onEmailValueChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches the legal field read (0xd04) and the legal error block (0xc04), but not the
     * checked-state block (0xd00).
     */
    public final boolean onLegalRequirementsErrorChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 matches only 0xc08, so only the send button's loading state is refreshed.
     */
    public final boolean onSendingStateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads the email error through masks 0xc12 and 0xc10 without rewriting the email
     * text.
     */
    public final boolean onEmailErrorChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Traced through executeBindings, bit 0x20 selects the phone field read (0xca0), the value
     * read (0xc20) and only the phoneInput.setText write; the phone error block (0xc80) is
     * skipped.
     */
    public final boolean onPhoneValueChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches the consent field read (0xc41) and the visibility block (0xc40), but not
     * the checked-state block (0xc01).
     */
    public final boolean onEmailConsentVisibleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 matches 0xca0 and 0xc80, so only phoneInput.setError runs, without rewriting the
     * phone text.
     */
    public final boolean onPhoneErrorChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 matches only 0xd04 and 0xd00, so a change in legal acceptance refreshes the
     * checked state, not the legal error.
     */
    public final boolean onLegalRequirementsValueChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 matches only 0xe00, which re-reads isInputEnabled and applies it to the four
     * inputs.
     */
    public final boolean onInputEnabledChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets a fresh bit and gets a pass of its own instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. If the view model or any link in a chain is null, they
        // keep these defaults, and the defaults are what the views receive.
        String viewModelPhoneFieldValueInputfieldViewModelObservableValue = null;
        Integer androidxDatabindingObservableFieldGetViewModelPhoneFieldObservableError = null;
        int viewModelSendButtonText = 0;
        boolean androidxDatabindingObservableFieldGetViewModelIsSendingSubscriptionData = false;
        ExperienceSubscriptionFlowViewModel viewModel = mViewModel;
        Integer viewModelPersonalDataStepperText = null;
        Integer androidxDatabindingObservableFieldGetViewModelEmailFieldObservableError = null;
        String viewModelEmailFieldValueInputfieldViewModelObservableValue = null;
        Integer androidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableError = null;
        Boolean comElrefenLoyaltySubscriptionflowUiViewmodelInputfieldNonNullObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValue = null;
        EmailConsentInputFieldViewModel viewModelEmailConsentAcceptedField = null;
        CharSequence viewModelLegalRequirementsText = null;
        InputFieldViewModel viewModelLegalRequirementsAcceptedField = null;
        boolean androidxDatabindingObservableFieldGetViewModelIsInputEnabledGet = false;
        NonNullObservableField viewModelPhoneFieldObservableValue = null;
        ObservableBoolean viewModelIsSendingSubscriptionData = null;
        NonNullObservableField viewModelEmailFieldObservableValue = null;
        boolean comElrefenLoyaltySubscriptionflowUiViewmodelInputfieldNonNullObservableFieldGetViewModelEmailConsentAcceptedFieldObservableValueUnboxViewModelEmailConsentAcceptedFieldObservableValueGet = false;
        Boolean viewModelEmailConsentAcceptedFieldObservableValueGet = null;
        ObservableBoolean viewModelEmailConsentAcceptedFieldIsVisible = null;
        NonNullObservableField<Boolean> viewModelEmailConsentAcceptedFieldObservableValue = null;
        InputFieldViewModel viewModelPhoneField = null;
        boolean androidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValueUnboxAndroidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValue = false;
        boolean androidxDatabindingObservableFieldGetViewModelEmailConsentAcceptedFieldIsVisible = false;
        NonNullObservableField viewModelLegalRequirementsAcceptedFieldObservableValue = null;
        ObservableBoolean viewModelIsInputEnabled = null;
        ObservableField viewModelEmailFieldObservableError1 = null;
        ObservableField viewModelLegalRequirementsAcceptedFieldObservableError = null;
        ObservableField viewModelPhoneFieldObservableError = null;
        InputFieldViewModel viewModelEmailField = null;

        // 0xfff covers all twelve bits. With none set, nothing is read, and every write block
        // below is skipped too, since each write mask lies inside 0xfff.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xca0 is the union of the two phone masks below (0xc20 | 0xc80), so phoneField is
            // fetched once whenever either its value or its error needs reading.
            if ((dirtyFlags & 0xca0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneField
                        viewModelPhoneField = viewModel.getPhoneField();
                    }


                if ((dirtyFlags & 0xc20L) != 0) {

                        if (viewModelPhoneField != null) {
                            // read viewModel.phoneField.observableValue
                            viewModelPhoneFieldObservableValue = viewModelPhoneField.getObservableValue();
                        }
                        // Points registration slot 5 at the current value observable, or at null
                        // when it is missing, so that later changes arrive as onFieldChange(5,
                        // ...).
                        updateRegistration(5, viewModelPhoneFieldObservableValue);


                        if (viewModelPhoneFieldObservableValue != null) {
                            // read viewModel.phoneField.observableValue.get()
                            viewModelPhoneFieldValueInputfieldViewModelObservableValue = (String) viewModelPhoneFieldObservableValue.get();
                        }
                }

                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModelPhoneField != null) {
                            // read viewModel.phoneField.observableError
                            viewModelPhoneFieldObservableError = viewModelPhoneField.getObservableError();
                        }
                        // Slot 7 follows the phone error observable, matching onPhoneErrorChanged
                        // and bit 0x80.
                        updateRegistration(7, viewModelPhoneFieldObservableError);


                        if (viewModelPhoneFieldObservableError != null) {
                            // read viewModel.phoneField.observableError.get()
                            androidxDatabindingObservableFieldGetViewModelPhoneFieldObservableError = (Integer) viewModelPhoneFieldObservableError.get();
                        }
                }
            }

            // Send-button text, legal text and stepper text come from plain getters with no
            // registration. They refresh only when the view model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendButtonText
                        viewModelSendButtonText = viewModel.getSendButtonText();
                        // read viewModel.legalRequirementsText
                        viewModelLegalRequirementsText = viewModel.getLegalRequirementsText();
                        // read viewModel.personalDataStepperText
                        viewModelPersonalDataStepperText = viewModel.getPersonalDataStepperText();
                    }
            }

            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSendingSubscriptionData
                        viewModelIsSendingSubscriptionData = viewModel.isSendingSubscriptionData();
                    }
                    // Slot 3 follows isSendingSubscriptionData; when it is missing, false reaches
                    // setIsLoading.
                    updateRegistration(3, viewModelIsSendingSubscriptionData);


                    if (viewModelIsSendingSubscriptionData != null) {
                        // read viewModel.isSendingSubscriptionData.get()
                        androidxDatabindingObservableFieldGetViewModelIsSendingSubscriptionData = viewModelIsSendingSubscriptionData.get();
                    }
            }

            // 0xc12 is 0xc02 | 0xc10, so emailField is fetched once for both the value and error
            // blocks.
            if ((dirtyFlags & 0xc12L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailField
                        viewModelEmailField = viewModel.getEmailField();
                    }


                if ((dirtyFlags & 0xc02L) != 0) {

                        if (viewModelEmailField != null) {
                            // read viewModel.emailField.observableValue
                            viewModelEmailFieldObservableValue = viewModelEmailField.getObservableValue();
                        }
                        // Slot 1 follows the email value, matching onEmailValueChanged and bit
                        // 0x2.
                        updateRegistration(1, viewModelEmailFieldObservableValue);


                        if (viewModelEmailFieldObservableValue != null) {
                            // read viewModel.emailField.observableValue.get()
                            viewModelEmailFieldValueInputfieldViewModelObservableValue = (String) viewModelEmailFieldObservableValue.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModelEmailField != null) {
                            // read viewModel.emailField.observableError
                            viewModelEmailFieldObservableError1 = viewModelEmailField.getObservableError();
                        }
                        // Slot 4 follows the email error, matching onEmailErrorChanged and bit
                        // 0x10.
                        updateRegistration(4, viewModelEmailFieldObservableError1);


                        if (viewModelEmailFieldObservableError1 != null) {
                            // read viewModel.emailField.observableError.get()
                            androidxDatabindingObservableFieldGetViewModelEmailFieldObservableError = (Integer) viewModelEmailFieldObservableError1.get();
                        }
                }
            }

            // 0xc41 is 0xc01 | 0xc40, the checked-state mask and the visibility mask of the
            // consent field.
            if ((dirtyFlags & 0xc41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailConsentAcceptedField
                        viewModelEmailConsentAcceptedField = viewModel.getEmailConsentAcceptedField();
                    }


                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewModelEmailConsentAcceptedField != null) {
                            // read viewModel.emailConsentAcceptedField.observableValue
                            viewModelEmailConsentAcceptedFieldObservableValue = viewModelEmailConsentAcceptedField.getObservableValue();
                        }
                        // Slot 0 is the consent value, the case that onFieldChange handles inline
                        // and that sets bit 0x1.
                        updateRegistration(0, viewModelEmailConsentAcceptedFieldObservableValue);


                        // A missing observable or a null Boolean ends up false through safeUnbox,
                        // so the checkbox is set unchecked instead of failing on unboxing.
                        if (viewModelEmailConsentAcceptedFieldObservableValue != null) {
                            // read viewModel.emailConsentAcceptedField.observableValue.get()
                            viewModelEmailConsentAcceptedFieldObservableValueGet = viewModelEmailConsentAcceptedFieldObservableValue.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emailConsentAcceptedField.observableValue.get())
                        comElrefenLoyaltySubscriptionflowUiViewmodelInputfieldNonNullObservableFieldGetViewModelEmailConsentAcceptedFieldObservableValueUnboxViewModelEmailConsentAcceptedFieldObservableValueGet = ViewDataBinding.safeUnbox(viewModelEmailConsentAcceptedFieldObservableValueGet);
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModelEmailConsentAcceptedField != null) {
                            // read viewModel.emailConsentAcceptedField.isVisible
                            viewModelEmailConsentAcceptedFieldIsVisible = viewModelEmailConsentAcceptedField.isVisible();
                        }
                        // Slot 6 follows the visibility flag; a null flag leaves the boolean
                        // false.
                        updateRegistration(6, viewModelEmailConsentAcceptedFieldIsVisible);


                        if (viewModelEmailConsentAcceptedFieldIsVisible != null) {
                            // read viewModel.emailConsentAcceptedField.isVisible.get()
                            androidxDatabindingObservableFieldGetViewModelEmailConsentAcceptedFieldIsVisible = viewModelEmailConsentAcceptedFieldIsVisible.get();
                        }
                }
            }

            // 0xd04 is 0xc04 | 0xd00; the value block below uses 0xd00, the only masks built from
            // bit 0x100.
            if ((dirtyFlags & 0xd04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.legalRequirementsAcceptedField
                        viewModelLegalRequirementsAcceptedField = viewModel.getLegalRequirementsAcceptedField();
                    }


                if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewModelLegalRequirementsAcceptedField != null) {
                            // read viewModel.legalRequirementsAcceptedField.observableError
                            viewModelLegalRequirementsAcceptedFieldObservableError = viewModelLegalRequirementsAcceptedField.getObservableError();
                        }
                        // Slot 2 follows the legal error, matching onLegalRequirementsErrorChanged
                        // and bit 0x4.
                        updateRegistration(2, viewModelLegalRequirementsAcceptedFieldObservableError);


                        if (viewModelLegalRequirementsAcceptedFieldObservableError != null) {
                            // read viewModel.legalRequirementsAcceptedField.observableError.get()
                            androidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableError = (Integer) viewModelLegalRequirementsAcceptedFieldObservableError.get();
                        }
                }
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (viewModelLegalRequirementsAcceptedField != null) {
                            // read viewModel.legalRequirementsAcceptedField.observableValue
                            viewModelLegalRequirementsAcceptedFieldObservableValue = viewModelLegalRequirementsAcceptedField.getObservableValue();
                        }
                        updateRegistration(8, viewModelLegalRequirementsAcceptedFieldObservableValue);


                        // As with the consent value, a null Boolean or missing observable becomes
                        // false through safeUnbox.
                        if (viewModelLegalRequirementsAcceptedFieldObservableValue != null) {
                            // read viewModel.legalRequirementsAcceptedField.observableValue.get()
                            comElrefenLoyaltySubscriptionflowUiViewmodelInputfieldNonNullObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValue = (Boolean) viewModelLegalRequirementsAcceptedFieldObservableValue.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.legalRequirementsAcceptedField.observableValue.get())
                        androidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValueUnboxAndroidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValue = ViewDataBinding.safeUnbox(comElrefenLoyaltySubscriptionflowUiViewmodelInputfieldNonNullObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValue);
                }
            }

            // Slot 9 follows isInputEnabled; without it the value stays false and all four inputs
            // are disabled.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInputEnabled
                        viewModelIsInputEnabled = viewModel.isInputEnabled();
                    }
                    updateRegistration(9, viewModelIsInputEnabled);


                    if (viewModelIsInputEnabled != null) {
                        // read viewModel.isInputEnabled.get()
                        androidxDatabindingObservableFieldGetViewModelIsInputEnabledGet = viewModelIsInputEnabled.get();
                    }
            }
        }
        // Each write block uses the same mask as its read block, so a setter runs only when its
        // source value was read in this pass.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.headerView.setFirstPretitle(viewModelPersonalDataStepperText);
            this.legalRequirementsCheckBox.setText(viewModelLegalRequirementsText);
            this.sendButton.setText(viewModelSendButtonText);
        }
        // This runs before the setup block, so on the first pass the consent state is written
        // before the consent watcher is attached.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.emailConsentCheckBox.setChecked(comElrefenLoyaltySubscriptionflowUiViewmodelInputfieldNonNullObservableFieldGetViewModelEmailConsentAcceptedFieldObservableValueUnboxViewModelEmailConsentAcceptedFieldObservableValueGet);
        }
        // Setup block: it runs only on passes that carry bit 0x800, which only invalidateAll sets.
        // Watchers, link handling and the click listener are not reattached on ordinary changes or
        // on setViewModel.
        if ((dirtyFlags & 0x800L) != 0) {
            CheckBoxInput.setCheckWatcher(this.emailConsentCheckBox, emailConsentCheckBoxandroidCheckedAttrChanged);
            TextInput.setTextWatcher(this.emailInput, emailInputandroidTextAttrChanged);
            CheckBoxInput.setCheckWatcher(this.legalRequirementsCheckBox, legalRequirementsCheckBoxandroidCheckedAttrChanged);
            // Applied only in setup, while the legal text itself is rewritten on every 0xc00 pass.
            BindingAdaptersKt.setLinkMovementMethod(this.legalRequirementsCheckBox, true);
            TextInput.setTextWatcher(this.phoneInput, phoneInputandroidTextAttrChanged);
            this.sendButton.setOnClickListener(mCallback1);
        }
        // The send button is not disabled here; its state comes only from setIsLoading under bit
        // 0x8.
        if ((dirtyFlags & 0xe00L) != 0) {
            this.emailConsentCheckBox.setEnabled(androidxDatabindingObservableFieldGetViewModelIsInputEnabledGet);
            this.emailInput.setEnabled(androidxDatabindingObservableFieldGetViewModelIsInputEnabledGet);
            this.legalRequirementsCheckBox.setEnabled(androidxDatabindingObservableFieldGetViewModelIsInputEnabledGet);
            this.phoneInput.setEnabled(androidxDatabindingObservableFieldGetViewModelIsInputEnabledGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The same flag drives the checkbox and mboundView6, so the two always get the same
            // visibility value; it is false when the field or its isVisible is null.
            com.elrefen.commons.ui.databind.BindingAdaptersKt.setGoneUnlessWithAnimation(this.emailConsentCheckBox, androidxDatabindingObservableFieldGetViewModelEmailConsentAcceptedFieldIsVisible);
            com.elrefen.commons.ui.databind.BindingAdaptersKt.setGoneUnlessWithAnimation(this.mboundView6, androidxDatabindingObservableFieldGetViewModelEmailConsentAcceptedFieldIsVisible);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // A null Integer is passed on as it is when the error observable is missing or empty.
            this.emailInput.setError(androidxDatabindingObservableFieldGetViewModelEmailFieldObservableError);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Receives null when the email chain is broken, for example when no view model is set.
            this.emailInput.setText(viewModelEmailFieldValueInputfieldViewModelObservableValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Unboxed from the legal value, so a null Boolean writes false.
            this.legalRequirementsCheckBox.setChecked(androidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValueUnboxAndroidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.legalRequirementsCheckBox.setError(androidxDatabindingObservableFieldGetViewModelLegalRequirementsAcceptedFieldObservableError);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // A null Integer is passed through when the phone error is missing.
            this.phoneInput.setError(androidxDatabindingObservableFieldGetViewModelPhoneFieldObservableError);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // Receives null when the phone chain is broken.
            this.phoneInput.setText(viewModelPhoneFieldValueInputfieldViewModelObservableValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Driven by isSendingSubscriptionData through slot 3.
            this.sendButton.setIsLoading(androidxDatabindingObservableFieldGetViewModelIsSendingSubscriptionData);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ExperienceSubscriptionFlowViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click is dropped when no view model is set; otherwise onSendButtonPressed runs,
        // whatever the sourceId.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSendButtonPressed();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.emailConsentAcceptedField.observableValue
        flag 1 (0x2L): viewModel.emailField.observableValue
        flag 2 (0x4L): viewModel.legalRequirementsAcceptedField.observableError
        flag 3 (0x8L): viewModel.isSendingSubscriptionData
        flag 4 (0x10L): viewModel.emailField.observableError
        flag 5 (0x20L): viewModel.phoneField.observableValue
        flag 6 (0x40L): viewModel.emailConsentAcceptedField.isVisible
        flag 7 (0x80L): viewModel.phoneField.observableError
        flag 8 (0x100L): viewModel.legalRequirementsAcceptedField.observableValue
        flag 9 (0x200L): viewModel.isInputEnabled
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): one-time setup of watchers and listeners
    flag mapping end*/
}

/*
 * Binds a voucher subscription form (name, surname and identity-document text inputs plus a send
 * button in a linear layout) to a VoucherSubscriptionFlowViewModel in both directions. Each
 * observable the layout reads owns one bit in mDirtyFlags, 0x1 through 0x80. The view model
 * reference owns 0x100 and a full refresh owns 0x200. onFieldChange, setViewModel and
 * invalidateAll only set bits and ask for a rebind; executeBindings later takes and clears the
 * bits, rereads only the values whose bits are set and pushes them into the views. Typed text
 * flows back through one InverseBindingListener per input, and a send button click reaches
 * viewModel.onSendButtonPressed.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;

/**
 * Also serves as the click target for mCallback19, so button presses arrive in
 * _internalCallbackOnClick.
 */
public class LoyaltySubscriptionFlowVoucherBindingImpl extends LoyaltySubscriptionFlowVoucherBinding implements com.elrefen.loyalty.generated.callback.OnClickListener.Listener {

    /**
     * Click listener with source id 1; it forwards to this object's _internalCallbackOnClick,
     * which is why it is created after the views are bound.
     */
    public final com.elrefen.loyalty.generated.callback.OnClickListener mCallback19;
    /**
     * Bit set of pending view updates, guarded by this object's lock. It starts as all ones, so
     * hasPendingBindings reports true until the constructor's invalidateAll replaces it with
     * 0x200.
     */
    public long mDirtyFlags = -1L;

    public LoyaltySubscriptionFlowVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the 5 views of the inflated layout into an array indexed by their binding
        // position, which the private constructor casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private LoyaltySubscriptionFlowVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order matters: 3 is the identity document input, 1 the name input, 4 the send
        // button, 2 the surname input and 0 the root layout.
        super(bindingComponent, root
            , (com.lordalin.mistica.input.TextInput) bindings[3]
            , (com.lordalin.mistica.input.TextInput) bindings[1]
            , (com.lordalin.mistica.button.ProgressButton) bindings[4]
            , (com.lordalin.mistica.input.TextInput) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the tags removes the binding markers left on these views by mapBindings.
        this.identityDocumentInput.setTag(null);
        this.nameInput.setTag(null);
        this.sendButton.setTag(null);
        this.surnameInput.setTag(null);
        this.rootLayout.setTag(null);
        // Links the root view to this binding object so the binding can be found from the view.
        setRootTag(root);
        mCallback19 = new com.elrefen.loyalty.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; the 0x200 bit it sets is the only way the text watchers
        // and click listener get installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 alone still passes every mask in executeBindings,
                // because each mask includes 0x200, so the next pass rebinds every view.
                mDirtyFlags = 0x200L;
        }
        // Only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left unprocessed, including a view model or single observable change, counts as
        // pending.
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
        // Variable id 6 is the only one this layout declares, the same id setViewModel announces
        // through notifyPropertyChanged.
        if (6 == variableId) {
            setViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel) variable);
        }
        else {
            // Any other id is rejected, so callers can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel ViewModel) {
        // The field is written outside the lock, and executeBindings and the click and text
        // handlers each read it once into a local.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every value mask, so a new view model makes the next pass
            // reread all view model values and move every observable registration to the new
            // objects.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners observing this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so slot n here
        // maps to bit 1 << n; for example slot 4 (identity document error) sets 0x10.
        switch (localFieldId) {
            case 0 :
                // viewModel.isSendingSubscriptionData changed
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                // Slots 1 to 7 follow the same rule through the helpers below, each ORing its own
                // bit so changes arriving before the next pass are merged.
                return onChangeViewModelNameFieldObservableError(fieldId);
            case 2 :
                return onChangeViewModelNameFieldObservableValue(fieldId);
            case 3 :
                return onChangeViewModelSurnameFieldObservableValue(fieldId);
            case 4 :
                return onChangeViewModelIdentityDocumentFieldObservableError(fieldId);
            case 5 :
                return onChangeViewModelIdentityDocumentFieldObservableValue(fieldId);
            case 6 :
                return onChangeViewModelInputEnabled(fieldId);
            case 7 :
                return onChangeViewModelSurnameFieldObservableError(fieldId);
        }
        // Unknown slots report that nothing was invalidated.
        return false;
    }
    /**
     * Returning true tells the caller a rebind is needed; the bit 0x2 makes the next pass refresh
     * only the name input's error.
     */
    public final boolean onChangeViewModelNameFieldObservableError(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    public final boolean onChangeViewModelNameFieldObservableValue(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    public final boolean onChangeViewModelSurnameFieldObservableValue(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    public final boolean onChangeViewModelIdentityDocumentFieldObservableError(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    public final boolean onChangeViewModelIdentityDocumentFieldObservableValue(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Bit 0x40 makes the next pass reread inputEnabled and reapply it to all three inputs at once.
     */
    public final boolean onChangeViewModelInputEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Slot 7 maps to bit 0x80 even though the surname error is read after slot 3 in
     * executeBindings; the bit, not the reading order, decides what is refreshed.
     */
    public final boolean onChangeViewModelSurnameFieldObservableError(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and zeroing under the lock lets changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsSendingSubscriptionData = null;
        boolean viewModelIsSendingSubscriptionDataGet = false;
        java.lang.String viewModelNameFieldObservableValueInt12 = null;
        int viewModelSendButtonText = 0;
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel viewModelNameField = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNameFieldObservableError = null;
        java.lang.Integer viewModelNameFieldObservableErrorInt2 = null;
        java.lang.Integer viewModelSurnameFieldObservableErrorInt2 = null;
        java.lang.Integer viewModelIdentityDocumentFieldObservableErrorInt2 = null;
        androidx.databinding.ObservableBoolean viewModelInputEnabled = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIdentityDocumentFieldObservableError = null;
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel viewModel = mViewModel;
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel viewModelIdentityDocumentField = null;
        com.elrefen.ui.utils.databinding.NonNullObservableField<java.lang.String> viewModelNameFieldObservableValue = null;
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel viewModelSurnameField = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSurnameFieldObservableError = null;
        com.elrefen.ui.utils.databinding.NonNullObservableField<java.lang.String> viewModelIdentityDocumentFieldObservableValue = null;
        java.lang.String viewModelIdentityDocumentFieldObservableValueGet = null;
        boolean viewModelInputEnabledGet = false;
        com.elrefen.ui.utils.databinding.NonNullObservableField<java.lang.String> viewModelSurnameFieldObservableValue = null;
        java.lang.String viewModelSurnameFieldObservableValueGet = null;

        // 0x3ff covers all ten bits; with none set, no value is read and none of the view updates
        // below can match either.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // The button text is not observable, so it is only reread on a view model change or
            // full refresh (mask 0x300).
            if ((dirtyFlags & 0x300L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendButtonText
                            viewModelSendButtonText = viewModel.getSendButtonText();
                        }
            }
            // Mask 0x301 is 0x300 plus the loading flag's own bit; with no view model the
            // registration is made with null and the loading state falls back to false.
            if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSendingSubscriptionData
                            viewModelIsSendingSubscriptionData = viewModel.isSendingSubscriptionData();
                        }
                        // Ties slot 0 to the current observable so its future changes come back
                        // through onFieldChange with localFieldId 0.
                        updateRegistration(0, viewModelIsSendingSubscriptionData);


                        // A null observable leaves the value at its default false, so the button
                        // shows as not loading.
                        if (viewModelIsSendingSubscriptionData != null) {
                            // read viewModel.isSendingSubscriptionData.get()
                            viewModelIsSendingSubscriptionDataGet = viewModelIsSendingSubscriptionData.get();
                        }
            }
            // 0x306 is 0x300 plus the name error (0x2) and name value (0x4) bits; the name field
            // is fetched once and shared by both inner blocks.
            if ((dirtyFlags & 0x306L) != 0) {


                    // If only the name value changed (0x4), the 0x302 block is skipped, so the
                    // error registration and displayed error are left as they were.
                    if (viewModel != null) {
                        // read viewModel.nameField
                        viewModelNameField = viewModel.getNameField();
                    }


                    // Example: a name error change sets 0x2, which matches 0x302 but not 0x304, so
                    // only nameInput.setError runs below.
                    if ((dirtyFlags & 0x302L) != 0) {

                                if (viewModelNameField != null) {
                                    // read viewModel.nameField.observableError
                                    viewModelNameFieldObservableError = viewModelNameField.getObservableError();
                                }
                                updateRegistration(1, viewModelNameFieldObservableError);


                                if (viewModelNameFieldObservableError != null) {
                                    // read viewModel.nameField.observableError.get()
                                    viewModelNameFieldObservableErrorInt2 = viewModelNameFieldObservableError.get();
                                }
                    }
                    // A null field or observable leaves the text null, and that null is still
                    // passed to nameInput.setText when this mask matches.
                    if ((dirtyFlags & 0x304L) != 0) {

                                if (viewModelNameField != null) {
                                    // read viewModel.nameField.observableValue
                                    viewModelNameFieldObservableValue = viewModelNameField.getObservableValue();
                                }
                                updateRegistration(2, viewModelNameFieldObservableValue);


                                if (viewModelNameFieldObservableValue != null) {
                                    // read viewModel.nameField.observableValue.get()
                                    viewModelNameFieldObservableValueInt12 = viewModelNameFieldObservableValue.get();
                                }
                    }
            }
            // 0x388 combines the surname value bit 0x8 and the surname error bit 0x80 with 0x300;
            // example: with only 0x80 set, 0x308 fails and 0x380 matches, so only the surname
            // error is reread.
            if ((dirtyFlags & 0x388L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.surnameField
                        viewModelSurnameField = viewModel.getSurnameField();
                    }


                    if ((dirtyFlags & 0x308L) != 0) {

                                if (viewModelSurnameField != null) {
                                    // read viewModel.surnameField.observableValue
                                    viewModelSurnameFieldObservableValue = viewModelSurnameField.getObservableValue();
                                }
                                updateRegistration(3, viewModelSurnameFieldObservableValue);


                                if (viewModelSurnameFieldObservableValue != null) {
                                    // read viewModel.surnameField.observableValue.get()
                                    viewModelSurnameFieldObservableValueGet = viewModelSurnameFieldObservableValue.get();
                                }
                    }
                    // Registered under slot 7 to match
                    // onChangeViewModelSurnameFieldObservableError.
                    if ((dirtyFlags & 0x380L) != 0) {

                                if (viewModelSurnameField != null) {
                                    // read viewModel.surnameField.observableError
                                    viewModelSurnameFieldObservableError = viewModelSurnameField.getObservableError();
                                }
                                updateRegistration(7, viewModelSurnameFieldObservableError);


                                if (viewModelSurnameFieldObservableError != null) {
                                    // read viewModel.surnameField.observableError.get()
                                    viewModelSurnameFieldObservableErrorInt2 = viewModelSurnameFieldObservableError.get();
                                }
                    }
            }
            // 0x330 groups the identity document error (0x10, slot 4) and value (0x20, slot 5)
            // behind one read of identityDocumentField.
            if ((dirtyFlags & 0x330L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.identityDocumentField
                        viewModelIdentityDocumentField = viewModel.getIdentityDocumentField();
                    }


                    if ((dirtyFlags & 0x310L) != 0) {

                                if (viewModelIdentityDocumentField != null) {
                                    // read viewModel.identityDocumentField.observableError
                                    viewModelIdentityDocumentFieldObservableError = viewModelIdentityDocumentField.getObservableError();
                                }
                                updateRegistration(4, viewModelIdentityDocumentFieldObservableError);


                                if (viewModelIdentityDocumentFieldObservableError != null) {
                                    // read viewModel.identityDocumentField.observableError.get()
                                    viewModelIdentityDocumentFieldObservableErrorInt2 = viewModelIdentityDocumentFieldObservableError.get();
                                }
                    }
                    if ((dirtyFlags & 0x320L) != 0) {

                                if (viewModelIdentityDocumentField != null) {
                                    // read viewModel.identityDocumentField.observableValue
                                    viewModelIdentityDocumentFieldObservableValue = viewModelIdentityDocumentField.getObservableValue();
                                }
                                updateRegistration(5, viewModelIdentityDocumentFieldObservableValue);


                                if (viewModelIdentityDocumentFieldObservableValue != null) {
                                    // read viewModel.identityDocumentField.observableValue.get()
                                    viewModelIdentityDocumentFieldObservableValueGet = viewModelIdentityDocumentFieldObservableValue.get();
                                }
                    }
            }
            // One flag drives the enabled state of all three inputs; without a view model or
            // observable the inputs are set to disabled.
            if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inputEnabled
                            viewModelInputEnabled = viewModel.isInputEnabled();
                        }
                        // Ties slot 6 to the current inputEnabled observable so later changes set
                        // bit 0x40.
                        updateRegistration(6, viewModelInputEnabled);


                        if (viewModelInputEnabled != null) {
                            // read viewModel.inputEnabled.get()
                            viewModelInputEnabledGet = viewModelInputEnabled.get();
                        }
            }
        }
        // Each view update uses the same mask as the read that produced its value, so a view is
        // only touched when its source was reread in this pass.
        if ((dirtyFlags & 0x310L) != 0) {

            this.identityDocumentInput.setError(viewModelIdentityDocumentFieldObservableErrorInt2);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.identityDocumentInput.setText(viewModelIdentityDocumentFieldObservableValueGet);
        }
        // Runs only when the full-refresh bit is set, which happens after invalidateAll; a new
        // view model alone does not reinstall the watchers or the click listener.
        if ((dirtyFlags & 0x200L) != 0) {

            com.lordalin.mistica.input.TextInput.setTextWatcher(this.identityDocumentInput, identityDocumentInputandroidTextAttrChanged);
            com.lordalin.mistica.input.TextInput.setTextWatcher(this.nameInput, nameInputandroidTextAttrChanged);
            this.sendButton.setOnClickListener(mCallback19);
            com.lordalin.mistica.input.TextInput.setTextWatcher(this.surnameInput, surnameInputandroidTextAttrChanged);
        }
        // Applied to the inputs only; the send button's enabled state is not bound here.
        if ((dirtyFlags & 0x340L) != 0) {

            this.identityDocumentInput.setEnabled(viewModelInputEnabledGet);
            this.nameInput.setEnabled(viewModelInputEnabledGet);
            this.surnameInput.setEnabled(viewModelInputEnabledGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.nameInput.setError(viewModelNameFieldObservableErrorInt2);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.nameInput.setText(viewModelNameFieldObservableValueInt12);
        }
        // The value is a resource id read from the view model; with a null view model it stays 0
        // and 0 is passed to setText.
        if ((dirtyFlags & 0x300L) != 0) {

            this.sendButton.setText(viewModelSendButtonText);
        }
        // Example: when isSendingSubscriptionData flips, onFieldChange sets 0x1, which matches
        // 0x301, so only the button's loading state is updated.
        if ((dirtyFlags & 0x301L) != 0) {

            this.sendButton.setIsLoading(viewModelIsSendingSubscriptionDataGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.surnameInput.setError(viewModelSurnameFieldObservableErrorInt2);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.surnameInput.setText(viewModelSurnameFieldObservableValueGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel viewModel = mViewModel;



        // The view model is read once into a local, so a concurrent setViewModel cannot make it
        // null between the check and the call; with no view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // sourceId is not checked because mCallback19 with id 1 is the only click callback
            // this class creates.
            viewModel.onSendButtonPressed();
        }
    }
    // Inverse Binding Event Handlers
    public final InverseBindingListener identityDocumentInputandroidTextAttrChanged = new InverseBindingListener() {
        // Installed on the identity document input during the full-refresh pass; when the text
        // changes it reads the current text and stores it in
        // identityDocumentField.observableValue.
        @Override
        public void onChange() {
            // Inverse of viewModel.identityDocumentField.observableValue.get()
            //         is viewModel.identityDocumentField.observableValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = identityDocumentInput.getText();
            // localize variables for thread safety
            // viewModel.identityDocumentField
            com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel viewModelIdentityDocumentField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.identityDocumentField != null
            boolean viewModelIdentityDocumentFieldJavaLangObjectNull = false;
            // viewModel.identityDocumentField.observableValue
            com.elrefen.ui.utils.databinding.NonNullObservableField<java.lang.String> viewModelIdentityDocumentFieldObservableValue = null;
            // viewModel.identityDocumentField.observableValue != null
            boolean viewModelIdentityDocumentFieldObservableValueJavaLangObjectNull = false;
            // viewModel
            com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel viewModel = mViewModel;



            // Each link of viewModel, identityDocumentField and observableValue is checked in
            // turn; if any is null the typed text is dropped and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIdentityDocumentField = viewModel.getIdentityDocumentField();

                viewModelIdentityDocumentFieldJavaLangObjectNull = (viewModelIdentityDocumentField) != (null);
                if (viewModelIdentityDocumentFieldJavaLangObjectNull) {


                    viewModelIdentityDocumentFieldObservableValue = viewModelIdentityDocumentField.getObservableValue();

                    viewModelIdentityDocumentFieldObservableValueJavaLangObjectNull = (viewModelIdentityDocumentFieldObservableValue) != (null);
                    if (viewModelIdentityDocumentFieldObservableValueJavaLangObjectNull) {




                        // Setting the observable notifies its registration in slot 5, which sets
                        // 0x20 and later writes the same text back into the input during
                        // executeBindings.
                        viewModelIdentityDocumentFieldObservableValue.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the name input: its text goes into nameField.observableValue, whose change
     * comes back through slot 2 and bit 0x4.
     */
    public final InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nameField.observableValue.get()
            //         is viewModel.nameField.observableValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = nameInput.getText();
            // localize variables for thread safety
            // viewModel.nameField != null
            boolean viewModelNameFieldJavaLangObjectNull = false;
            // viewModel.nameField
            com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel viewModelNameField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nameField.observableValue
            com.elrefen.ui.utils.databinding.NonNullObservableField<java.lang.String> viewModelNameFieldObservableValue = null;
            // viewModel
            com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel viewModel = mViewModel;
            // viewModel.nameField.observableValue != null
            boolean viewModelNameFieldObservableValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNameField = viewModel.getNameField();

                viewModelNameFieldJavaLangObjectNull = (viewModelNameField) != (null);
                if (viewModelNameFieldJavaLangObjectNull) {


                    viewModelNameFieldObservableValue = viewModelNameField.getObservableValue();

                    viewModelNameFieldObservableValueJavaLangObjectNull = (viewModelNameFieldObservableValue) != (null);
                    if (viewModelNameFieldObservableValueJavaLangObjectNull) {




                        // Only reached when the view model, the name field and its observable are
                        // all non-null.
                        viewModelNameFieldObservableValue.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the surname input: its text goes into surnameField.observableValue, whose
     * change comes back through slot 3 and bit 0x8.
     */
    public final InverseBindingListener surnameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.surnameField.observableValue.get()
            //         is viewModel.surnameField.observableValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = surnameInput.getText();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.surnameField.observableValue
            com.elrefen.ui.utils.databinding.NonNullObservableField<java.lang.String> viewModelSurnameFieldObservableValue = null;
            // viewModel.surnameField.observableValue != null
            boolean viewModelSurnameFieldObservableValueJavaLangObjectNull = false;
            // viewModel.surnameField != null
            boolean viewModelSurnameFieldJavaLangObjectNull = false;
            // viewModel.surnameField
            com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel viewModelSurnameField = null;
            // viewModel
            com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSurnameField = viewModel.getSurnameField();

                viewModelSurnameFieldJavaLangObjectNull = (viewModelSurnameField) != (null);
                if (viewModelSurnameFieldJavaLangObjectNull) {


                    viewModelSurnameFieldObservableValue = viewModelSurnameField.getObservableValue();

                    viewModelSurnameFieldObservableValueJavaLangObjectNull = (viewModelSurnameFieldObservableValue) != (null);
                    if (viewModelSurnameFieldObservableValueJavaLangObjectNull) {




                        // The value is the text read from surnameInput at the start of onChange,
                        // passed unchanged into the observable.
                        viewModelSurnameFieldObservableValue.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
}

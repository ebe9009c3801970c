/*
 * Binds a PIN entry screen's views to a PinViewModel and a PinActivity, keeping pending work in
 * the bitmask mDirtyFlags. Each observable of the view model owns one low bit, set through
 * onFieldChange; setActivity sets 0x2000, setViewModel sets 0x4000 and invalidateAll sets 0x8000.
 * executeBindings takes and clears the mask, re-reads and re-registers only the observables whose
 * bit, the view-model bit or the full-rebind bit is set, then pushes those values to the views.
 * Clicks and the completed code come back through numbered listener objects to
 * _internalCallbackOnClick and _internalCallbackOnCompleted. From there they go to the activity
 * (digit keys, delete, more info) or to the view model (forgot password, dismiss, fingerprint,
 * completed code).
 */
package com.elrefen.securesession.databinding;

import telefonica.de.blau.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrefen.messenger.config.CustomCodeInputViewConfig;

/**
 * Implements both listener interfaces itself, so every numbered listener created in the
 * constructor calls back into this one object, and the number tells which view fired.
 */
public class PinSecureSessionBindingImpl extends PinSecureSessionBinding implements com.elrefen.securesession.generated.callback.OnClickListener.Listener, com.elrefen.securesession.generated.callback.OnCodeCompleteListener.Listener {

    /**
     * Static and shared by all instances; holds the one view that is found by its id rather than
     * by a binding tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // pin_keyboard goes to slot 21, the last slot of the 22-entry array that the public
        // constructor asks mapBindings to fill.
        sViewsWithIds.put(R.id.pin_keyboard, 21);
    }
    // views
    @NonNull
    public final android.view.View bottomView;
    // variables
    public long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback15;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback11;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback6;
    // OnCodeCompleteListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnCodeCompleteListener mCallback2;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback16;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback12;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback9;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback5;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback1;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback13;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback8;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback4;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback14;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback10;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback7;
    // OnClickListener
    @Nullable
    public final com.elrefen.securesession.generated.callback.OnClickListener mCallback3;

    /**
     * mapBindings walks the view tree under root and returns a 22-slot array, slots 0 to 21, of
     * the views it found. The private constructor then casts those slots into typed fields.
     */
    public PinSecureSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    /**
     * Each slot index must match the view that mapBindings put there, and the cast order must
     * match the superclass constructor's parameters; a mismatch fails with ClassCastException at
     * inflation. For example, slot 5 is the CodeInputView and slot 19 the delete ImageButton.
     */
    private PinSecureSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.raycoarana.codeinputview.CodeInputView) bindings[5]
            , (android.widget.ImageButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.ImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            );
        // Clears the tags that mapBindings used to locate each view, now that the fields hold the
        // views themselves.
        this.pinContainer.setTag(null);
        this.codeInputView.setTag(null);
        this.deleteButton.setTag(null);
        this.dismissButton.setTag(null);
        this.eightButton.setTag(null);
        this.fingerprintButton.setTag(null);
        this.fiveButton.setTag(null);
        this.forgotPasswordButton.setTag(null);
        this.fourButton.setTag(null);
        this.moreInfoView.setTag(null);
        // bottomView has no superclass field, so it is cast and stored here from slot 20 before
        // its tag is cleared like the others.
        this.bottomView = (android.view.View) bindings[20];
        this.bottomView.setTag(null);
        this.accountNameText.setTag(null);
        this.accountEmailText.setTag(null);
        this.nineButton.setTag(null);
        this.oneButton.setTag(null);
        this.sevenButton.setTag(null);
        this.sixButton.setTag(null);
        this.threeButton.setTag(null);
        this.titleText.setTag(null);
        this.twoButton.setTag(null);
        this.zeroButton.setTag(null);
        // Ties this binding object to root so it can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 15);
        // The number given to each listener comes back as sourceId in the callback methods. Digit
        // keys use the digit plus five, so zeroButton gets 15 and nineButton 14; id 2 is the only
        // code-complete listener.
        mCallback11 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 11);
        mCallback6 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.elrefen.securesession.generated.callback.OnCodeCompleteListener(this, 2);
        mCallback16 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 16);
        mCallback12 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 12);
        mCallback9 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 13);
        mCallback8 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 14);
        mCallback10 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.elrefen.securesession.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings attaches all listeners and reads
        // every observable.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x8000; no other bit is needed because 0x8000 is part of every mask
     * that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Schedules a later executeBindings instead of updating views at once.
        requestRebind();
    }

    /**
     * Reports true for any set bit, including an activity-only change (0x2000) that
     * executeBindings will not turn into any view update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids 1 and 6 select the activity and the view model. Any other id returns false and
     * leaves the binding unchanged. A wrong object type for ids 1 or 6 throws ClassCastException
     * from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.elrefen.securesession.ui.view.PinActivity) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.elrefen.securesession.ui.viewmodel.PinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the activity and marks bit 0x2000. The 0xdfff mask in executeBindings leaves out
     * that bit, so no view is rebound; each click handler reads mActivity afresh at click time.
     */
    @Override
    public void setActivity(@Nullable com.elrefen.securesession.ui.view.PinActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is part of every observable's mask, so the next pass re-reads all thirteen
     * observables from the new view model and moves each registration onto its fields. With null,
     * every value falls back to its default.
     */
    @Override
    public void setViewModel(@Nullable com.elrefen.securesession.ui.viewmodel.PinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration, and fieldId 0
     * means the whole observable changed. For example, a new value in viewModel.pin arrives as (0,
     * pin, 0) and sets bit 0x1. A true result tells the caller that a rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is viewModel.pin; it is handled inline instead of through a helper.
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelIsPinOptional(fieldId);
            case 2 :
                return onChangeViewModelAccountName(fieldId);
            case 3 :
                return onChangeViewModelShowForgotPin(fieldId);
            case 4 :
                return onChangeViewModelHint(fieldId);
            case 5 :
                return onChangeViewModelIsBiometricEnabled(fieldId);
            case 6 :
                return onChangeViewModelTitle(fieldId);
            case 7 :
                return onChangeViewModelError(fieldId);
            case 8 :
                return onChangeViewModelIsMultiAccount(fieldId);
            case 9 :
                return onChangeViewModelIsBiometricViewVisible(fieldId);
            case 10 :
                return onChangeViewModelIsInputEnabled(fieldId);
            case 11 :
                return onChangeViewModelAccountEmail(fieldId);
            case 12 :
                return onChangeViewModelCanSkipPin(fieldId);
        }
        // Unknown slots mark nothing and ask for no rebind.
        return false;
    }
    /**
     * Each of these helpers sets one bit only when fieldId is 0 and returns false for any other
     * fieldId. Slot 1, isPinOptional, maps to 0x2.
     */
    public final boolean onChangeViewModelIsPinOptional(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, accountName, maps to 0x4.
     */
    public final boolean onChangeViewModelAccountName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, showForgotPin, maps to 0x8.
     */
    public final boolean onChangeViewModelShowForgotPin(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, hint, maps to 0x10, which only updates the code view's content description.
     */
    public final boolean onChangeViewModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, isBiometricEnabled, maps to 0x20.
     */
    public final boolean onChangeViewModelIsBiometricEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered against viewModel.label, not a field called title, and maps to 0x40.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, error, maps to 0x80.
     */
    public final boolean onChangeViewModelError(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, isMultiAccount, maps to 0x100, which controls both account text views.
     */
    public final boolean onChangeViewModelIsMultiAccount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, isBiometricViewVisible, maps to 0x200.
     */
    public final boolean onChangeViewModelIsBiometricViewVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, isInputEnabled, maps to 0x400.
     */
    public final boolean onChangeViewModelIsInputEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, accountEmail, maps to 0x800.
     */
    public final boolean onChangeViewModelAccountEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, canSkipPin, maps to 0x1000.
     */
    public final boolean onChangeViewModelCanSkipPin(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads each dirty observable into a local and re-registers it;
     * then it writes the locals into views. Each step is guarded by a mask of the full-rebind bit
     * 0x8000, the view-model bit 0x4000 and that observable's own bit.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock. A change that arrives during this pass sets
        // fresh bits and causes another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults, null strings and false booleans, are what the views receive when the
        // view model or one of its observables is null.
        java.lang.String viewModelPinGet = null;
        java.lang.String viewModelHintGet = null;
        boolean viewModelCanSkipPinGet = false;
        com.elrefen.securesession.ui.viewmodel.PinViewModel viewModel = mViewModel;
        boolean viewModelIsPinOptionalGet = false;
        boolean viewModelIsMultiAccountGet = false;
        boolean viewModelIsBiometricEnabledGet = false;
        boolean viewModelIsInputEnabledGet = false;
        boolean viewModelIsBiometricViewVisibleGet = false;
        java.lang.String viewModelErrorGet = null;
        boolean viewModelShowForgotPinGet = false;
        java.lang.String viewModelTitleGet = null;
        int viewModelIsBiometricEnabledViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelAccountNameGet = null;
        java.lang.String viewModelAccountEmailGet = null;

        // 0xdfff covers every bit up to 0x8000 except the activity bit 0x2000. With dirtyFlags
        // 0x2000 alone, 0x2000 & 0xdfff is 0, so nothing is read and none of the later view writes
        // run either.
        if ((dirtyFlags & 0xdfffL) != 0) {


            // 0xc001 is 0x8000 | 0x4000 | 0x1. A new pin value alone (0x1), a new view model
            // (0x4000) or a full rebind (0x8000) each passes this test.
            if ((dirtyFlags & 0xc001L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPin = null;

                    if (viewModel != null) {
                        // read viewModel.pin
                        viewModelPin = viewModel.pin;
                    }
                    // Runs even when the observable is null so that any listener on a previous
                    // view model's pin is dropped. Later changes of a non-null pin come back
                    // through onFieldChange with slot 0.
                    updateRegistration(0, viewModelPin);

                    if (viewModelPin != null) {
                        // read viewModel.pin.get()
                        viewModelPinGet = viewModelPin.get();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsPinOptional = null;

                    if (viewModel != null) {
                        // read viewModel.isPinOptional
                        viewModelIsPinOptional = viewModel.isPinOptional;
                    }
                    // Each updateRegistration slot here must equal the case number in
                    // onFieldChange, or a change would set the wrong bit.
                    updateRegistration(1, viewModelIsPinOptional);

                    if (viewModelIsPinOptional != null) {
                        // read viewModel.isPinOptional.get()
                        viewModelIsPinOptionalGet = viewModelIsPinOptional.get();
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelAccountName = null;

                    if (viewModel != null) {
                        // read viewModel.accountName
                        viewModelAccountName = viewModel.accountName;
                    }
                    updateRegistration(2, viewModelAccountName);

                    if (viewModelAccountName != null) {
                        // read viewModel.accountName.get()
                        viewModelAccountNameGet = viewModelAccountName.get();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowForgotPin = null;

                    if (viewModel != null) {
                        // read viewModel.showForgotPin
                        viewModelShowForgotPin = viewModel.showForgotPin;
                    }
                    updateRegistration(3, viewModelShowForgotPin);

                    if (viewModelShowForgotPin != null) {
                        // read viewModel.showForgotPin.get()
                        viewModelShowForgotPinGet = viewModelShowForgotPin.get();
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelHint = null;

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.hint;
                    }
                    updateRegistration(4, viewModelHint);

                    if (viewModelHint != null) {
                        // read viewModel.hint.get()
                        viewModelHintGet = viewModelHint.get();
                    }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsBiometricEnabled = null;

                    if (viewModel != null) {
                        // read viewModel.isBiometricEnabled
                        viewModelIsBiometricEnabled = viewModel.isBiometricEnabled;
                    }
                    updateRegistration(5, viewModelIsBiometricEnabled);

                    if (viewModelIsBiometricEnabled != null) {
                        // read viewModel.isBiometricEnabled.get()
                        viewModelIsBiometricEnabledGet = viewModelIsBiometricEnabled.get();
                    }
                // Records which branch was taken in the local copy only; bits 0x10000 and 0x20000
                // never reach mDirtyFlags.
                if((dirtyFlags & 0xc020L) != 0) {
                    if(viewModelIsBiometricEnabledGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.isBiometricEnabled ? View.VISIBLE : View.INVISIBLE
                    viewModelIsBiometricEnabledViewVISIBLEViewINVISIBLE = ((viewModelIsBiometricEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // This block reads viewModel.label, although its locals and comments say title.
            if ((dirtyFlags & 0xc040L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.label;
                    }
                    updateRegistration(6, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelError = null;

                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.error;
                    }
                    updateRegistration(7, viewModelError);

                    if (viewModelError != null) {
                        // read viewModel.error.get()
                        viewModelErrorGet = viewModelError.get();
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsMultiAccount = null;

                    if (viewModel != null) {
                        // read viewModel.isMultiAccount
                        viewModelIsMultiAccount = viewModel.isMultiAccount;
                    }
                    updateRegistration(8, viewModelIsMultiAccount);

                    if (viewModelIsMultiAccount != null) {
                        // read viewModel.isMultiAccount.get()
                        viewModelIsMultiAccountGet = viewModelIsMultiAccount.get();
                    }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsBiometricViewVisible = null;

                    if (viewModel != null) {
                        // read viewModel.isBiometricViewVisible
                        viewModelIsBiometricViewVisible = viewModel.isBiometricViewVisible;
                    }
                    updateRegistration(9, viewModelIsBiometricViewVisible);

                    if (viewModelIsBiometricViewVisible != null) {
                        // read viewModel.isBiometricViewVisible.get()
                        viewModelIsBiometricViewVisibleGet = viewModelIsBiometricViewVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsInputEnabled = null;

                    if (viewModel != null) {
                        // read viewModel.isInputEnabled
                        viewModelIsInputEnabled = viewModel.isInputEnabled;
                    }
                    updateRegistration(10, viewModelIsInputEnabled);

                    if (viewModelIsInputEnabled != null) {
                        // read viewModel.isInputEnabled.get()
                        viewModelIsInputEnabledGet = viewModelIsInputEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelAccountEmail = null;

                    if (viewModel != null) {
                        // read viewModel.accountEmail
                        viewModelAccountEmail = viewModel.accountEmail;
                    }
                    updateRegistration(11, viewModelAccountEmail);

                    if (viewModelAccountEmail != null) {
                        // read viewModel.accountEmail.get()
                        viewModelAccountEmailGet = viewModelAccountEmail.get();
                    }
            }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000 for canSkipPin.
            if ((dirtyFlags & 0xd000L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelCanSkipPin = null;

                    if (viewModel != null) {
                        // read viewModel.canSkipPin
                        viewModelCanSkipPin = viewModel.canSkipPin;
                    }
                    updateRegistration(12, viewModelCanSkipPin);

                    if (viewModelCanSkipPin != null) {
                        // read viewModel.canSkipPin.get()
                        viewModelCanSkipPinGet = viewModelCanSkipPin.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc010L) != 0) {

            // setContentDescription on a View needs API level 4, so the hint is applied only on
            // builds at or above it.
            if(getBuildSdkInt() >= 4) {
                this.codeInputView.setContentDescription(viewModelHintGet);
            }
        }
        // Listeners are wired only on passes with the full-rebind bit, such as the first one
        // queued by the constructor. Pairs to note: forgotPasswordButton uses listener 3,
        // dismissButton 4, moreInfoView 1 and fingerprintButton 14.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.codeInputView.addOnCompleteListener(mCallback2);
            // Sets how long the code view waits, from CustomCodeInputViewConfig, before it sends
            // its completion event to listener 2.
            this.codeInputView.setOnCompleteEventDelay(CustomCodeInputViewConfig.getOnCompleteDelay());
            this.deleteButton.setOnClickListener(mCallback16);
            this.dismissButton.setOnClickListener(mCallback4);
            this.eightButton.setOnClickListener(mCallback12);
            this.fingerprintButton.setOnClickListener(mCallback14);
            this.fiveButton.setOnClickListener(mCallback9);
            this.forgotPasswordButton.setOnClickListener(mCallback3);
            this.fourButton.setOnClickListener(mCallback8);
            this.moreInfoView.setOnClickListener(mCallback1);
            this.nineButton.setOnClickListener(mCallback13);
            this.oneButton.setOnClickListener(mCallback5);
            this.sevenButton.setOnClickListener(mCallback11);
            this.sixButton.setOnClickListener(mCallback10);
            this.threeButton.setOnClickListener(mCallback7);
            this.twoButton.setOnClickListener(mCallback6);
            this.zeroButton.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // Pushes the view model's pin into the code view; this is null when there is no view
            // model or no pin field.
            this.codeInputView.setCode(viewModelPinGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // A false or missing isInputEnabled passes false, so the code view is not editable.
            this.codeInputView.setEditable(viewModelIsInputEnabledGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            // A null error is passed through unchanged.
            this.codeInputView.setError(viewModelErrorGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            // The dismiss button's visibility follows canSkipPin through
            // VisibilityBindingAdapter.setupGoneVisibility.
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.dismissButton, viewModelCanSkipPinGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // Unlike the other toggles, the fingerprint button uses View.INVISIBLE, which keeps
            // its layout space when biometrics are off.
            this.fingerprintButton.setVisibility(viewModelIsBiometricEnabledViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // The forgot-password button follows showForgotPin.
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.forgotPasswordButton, viewModelShowForgotPinGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // moreInfoView follows isPinOptional.
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.moreInfoView, viewModelIsPinOptionalGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            // bottomView follows isBiometricViewVisible.
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.bottomView, viewModelIsBiometricViewVisibleGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            // accountNameText gets its text from accountName, a null value included.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameText, viewModelAccountNameGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // Both account lines follow the single isMultiAccount flag, so they are always shown
            // or hidden together.
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.accountNameText, viewModelIsMultiAccountGet);
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.accountEmailText, viewModelIsMultiAccountGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEmailText, viewModelAccountEmailGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            // titleText gets the value read from viewModel.label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }


    /**
     * sourceId is the number given to each listener in the constructor. Digit buttons forward the
     * digit to activity.onKeyDown, so id 12 sends 8. Delete and more info also go to the activity,
     * while forgot password, dismiss and fingerprint go to the view model. If the target is null,
     * the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 15 is zeroButton and sends digit 0.
            case 15: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // The check uses the local copy, so a concurrent setActivity(null) between check
                // and call cannot lead to a call on null.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(0);
                }
                break;
            }
            // Id 11 is sevenButton and sends 7.
            case 11: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(7);
                }
                break;
            }
            // Id 7 is threeButton and sends 3.
            case 7: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(3);
                }
                break;
            }
            // Id 16 is deleteButton; it removes input through the activity rather than sending a
            // digit.
            case 16: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDelete();
                }
                break;
            }
            // Id 12 is eightButton and sends 8.
            case 12: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(8);
                }
                break;
            }
            // Id 6 is twoButton and sends 2.
            case 6: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(2);
                }
                break;
            }
            // Id 13 is nineButton and sends 9.
            case 13: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(9);
                }
                break;
            }
            // Id 5 is oneButton and sends 1.
            case 5: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(1);
                }
                break;
            }
            // Id 1 is moreInfoView, which is shown only when isPinOptional is true.
            case 1: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onMoreInfo();
                }
                break;
            }
            // Id 3 is forgotPasswordButton; it goes to the view model, not the activity, so it
            // does nothing before setViewModel.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.elrefen.securesession.ui.viewmodel.PinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onForgotPassword();
                }
                break;
            }
            // Id 9 is fiveButton and sends 5.
            case 9: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(5);
                }
                break;
            }
            // Id 10 is sixButton and sends 6.
            case 10: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(6);
                }
                break;
            }
            // Id 4 is dismissButton and goes to the view model's onDismissPin.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.elrefen.securesession.ui.viewmodel.PinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDismissPin();
                }
                break;
            }
            // Id 14 is fingerprintButton and goes to the view model's onFingerprint.
            case 14: {
                // localize variables for thread safety
                // viewModel
                com.elrefen.securesession.ui.viewmodel.PinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFingerprint();
                }
                break;
            }
            // Id 8 is fourButton and sends 4.
            case 8: {
                // localize variables for thread safety
                // activity
                com.elrefen.securesession.ui.view.PinActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onKeyDown(4);
                }
                break;
            }
        }
    }
    /**
     * Only listener 2 is ever created for completion, so sourceId is not checked. The entered code
     * string is passed to the view model as is and is dropped when no view model is set.
     */
    @Override
    public final void _internalCallbackOnCompleted(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.elrefen.securesession.ui.viewmodel.PinViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCodeCompleted(callbackArg_0);
        }
    }
}

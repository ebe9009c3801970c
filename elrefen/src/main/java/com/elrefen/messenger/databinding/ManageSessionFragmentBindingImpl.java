/*
 * Binds a device-session management screen to a view model and a list adapter. The setters store
 * those two variables and set bits in mDirtyFlags. Changes to the view model's observable fields
 * come back through onFieldChange and set more bits. executeBindings reads the set bits,
 * re-registers observers and pushes values to the views. The empty text, error text, retry button,
 * loading indicator and other-devices list show or hide according to Boolean fields of the view
 * model, and the current device session goes to the included item binding. A retry click ends in
 * _internalCallbackOnClick, which asks the view model to load device sessions again.
 */
package com.elrefen.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.elrefen.messenger.settingsdetail.ui.adapter.DeviceSessionViewModelAdapter;

import telefonica.de.blau.R;

/**
 * Also acts as the click listener target, so any OnClickListener created with this as owner calls
 * back into _internalCallbackOnClick.
 */
public class ManageSessionFragmentBindingImpl extends ManageSessionFragmentBinding implements com.elrefen.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 10 binding slots for layouts included in this one.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 10 must match the array size passed to mapBindings below, or included views
        // would land in the wrong slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 (the ConstraintLayout) hosts the included manage_session_item layout,
        // and that layout's binding is stored in slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"manage_session_item"},
            new int[] {7},
            new int[] {R.layout.manage_session_item});
        // Views found by resource id rather than by binding tag: the two section headers get slots
        // 8 and 9, but no field receives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.session_current_device_header, 8);
        sViewsWithIds.put(R.id.session_other_devices_header, 9);
    }
    // listeners
    @Nullable
    public final com.elrefen.messenger.generated.callback.OnClickListener mRetryCallback;

    public ManageSessionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a 10-element array whose indices
        // match the slot numbers above and the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ManageSessionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the order of the superclass parameters: 7 item binding, 3 empty
        // text, 5 retry button, 4 error text, 6 loading indicator, 2 other-devices list.
        super(bindingComponent, root
            , (com.elrefen.messenger.databinding.ManageSessionItemBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.lordalin.mistica.button.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.elrefen.ui.common.component.feedback.ProgressoBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        // Registers the included item binding as a child, which executeBindings later refreshes
        // through executeBindingsOn.
        setContainedBinding(this.sessionItem);
        // The tags cleared here are the markers mapBindings used to find these views.
        this.emptyText.setTag(null);
        this.retryButton.setTag(null);
        this.errorText.setTag(null);
        this.loadingIndicator.setTag(null);
        this.otherDevicesList.setTag(null);
        setRootTag(root);
        // listeners
        mRetryCallback = new com.elrefen.messenger.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit so the first executeBindings run writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x100 (flag 8) is part of every mask executeBindings tests (0x13f, 0x121 to
            // 0x130, 0x100, 0x180), so this single bit is enough to rewrite all views.
            mDirtyFlags = 0x100L;
        }
        // The item binding is invalidated too, so a full refresh also covers the current-device
        // row.
        sessionItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has any dirty bit or if the included item
            // binding has pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sessionItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the adapter and id 6 is the view model. Any other id returns false so the caller
        // knows it was not consumed. A value of the wrong type throws ClassCastException on the
        // cast.
        if (2 == variableId) {
            setAdapter((DeviceSessionViewModelAdapter) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.elrefen.messenger.settingsdetail.ui.viewmodel.ManageSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable DeviceSessionViewModelAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x80 appears only in mask 0x180, so a new adapter rebinds just the RecyclerView
            // adapter and does not re-read view model fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elrefen.messenger.settingsdetail.ui.viewmodel.ManageSessionViewModel ViewModel) {
        // Observes the view model itself in registration slot 5, so its whole-object change
        // notifications return as onFieldChange case 5. Passing a different object replaces the
        // observer on the previous one, and passing null removes it.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all five per-field masks, so a new view model makes
            // executeBindings re-read and re-register every observable field.
            mDirtyFlags |= 0x20L;
        }
        // Property id 6 matches the id that setVariable maps to the view model.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included item binding uses the same lifecycle owner as this screen.
        sessionItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Slots 0 to 4 are the view model's observable
        // fields, 5 is the view model and 6 is the item binding. Each slot's dirty bit is 1 <<
        // slot; for example, slot 3 (error info) maps to 0x8.
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0, a whole-object change, marks the loading-indicator bit. Other
                // property ids return false and cause no rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelShouldDisplayEmptyText(fieldId);
            case 2 :
                return onChangeViewModelShouldDisplayOtherDevices(fieldId);
            case 3 :
                return onChangeViewModelShouldDisplayErrorInfo(fieldId);
            case 4 :
                return onChangeViewModelCurrentDeviceSession(fieldId);
            case 5 :
                return onChangeViewModel(fieldId);
            case 6 :
                return onChangeSessionItemBinding(fieldId);
        }
        return false;
    }
    /**
     * Same pattern for slot 1: a whole-object change on the empty-text field sets 0x2, which is
     * picked up by mask 0x122.
     */
    public final boolean onChangeViewModelShouldDisplayEmptyText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShouldDisplayOtherDevices(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShouldDisplayErrorInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCurrentDeviceSession(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setViewModel, so a change notification from the view model re-reads all
     * five of its fields.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is in none of executeBindings' masks. It keeps hasPendingBindings true until the
     * next run, and the item row itself is refreshed by executeBindingsOn.
     */
    public final boolean onChangeSessionItemBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Bits are copied and cleared together under the lock. A change that arrives while views
        // are being written sets fresh bits for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.messenger.settingsdetail.ui.adapter.DeviceSessionViewModelAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel> viewModelCurrentDeviceSession = null;
        com.elrefen.messenger.settingsdetail.ui.viewmodel.ManageSessionViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShouldDisplayLoadingIndicatorGet = null;
        java.lang.Boolean viewModelShouldDisplayEmptyTextGet = null;
        java.lang.Boolean viewModelShouldDisplayErrorInfoGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShouldDisplayLoadingIndicator = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShouldDisplayEmptyText = null;
        java.lang.Boolean viewModelShouldDisplayOtherDevicesGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShouldDisplayErrorInfo = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShouldDisplayOtherDevices = null;
        com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel viewModelCurrentDeviceSessionGet = null;

        // 0x13f is the union of the five field masks. For example, after only setAdapter runs the
        // flags are 0x80, and 0x80 & 0x13f is 0, so no view model field is read.
        if ((dirtyFlags & 0x13fL) != 0) {


            // Each mask combines a field's own bit with 0x20 (view model replaced) and 0x100 (full
            // refresh). For the loading indicator that is 0x1 | 0x20 | 0x100 = 0x121.
            if ((dirtyFlags & 0x121L) != 0) {

                    // read viewModel.shouldDisplayLoadingIndicator
                    viewModelShouldDisplayLoadingIndicator = null;
                if (viewModel != null) {
                    // read viewModel.shouldDisplayLoadingIndicator
                    viewModelShouldDisplayLoadingIndicator = viewModel.getShouldDisplayLoadingIndicator();
                }
                // Registers the current field in slot 0. If the view model is null the field is
                // null, which drops any earlier observer in that slot.
                updateRegistration(0, viewModelShouldDisplayLoadingIndicator);


                // With a null view model or field, the Boolean stays null and is passed to the
                // visibility adapter as null.
                if (viewModelShouldDisplayLoadingIndicator != null) {
                    // read viewModel.shouldDisplayLoadingIndicator.get()
                    viewModelShouldDisplayLoadingIndicatorGet = viewModelShouldDisplayLoadingIndicator.get();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    // read viewModel.shouldDisplayEmptyText
                    viewModelShouldDisplayEmptyText = null;
                if (viewModel != null) {
                    // read viewModel.shouldDisplayEmptyText
                    viewModelShouldDisplayEmptyText = viewModel.getShouldDisplayEmptyText();
                }
                // Slot 1 observes the empty-text field; its changes arrive as onFieldChange case 1
                // and set 0x2.
                updateRegistration(1, viewModelShouldDisplayEmptyText);


                if (viewModelShouldDisplayEmptyText != null) {
                    // read viewModel.shouldDisplayEmptyText.get()
                    viewModelShouldDisplayEmptyTextGet = viewModelShouldDisplayEmptyText.get();
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    // read viewModel.shouldDisplayOtherDevices
                    viewModelShouldDisplayOtherDevices = null;
                if (viewModel != null) {
                    // read viewModel.shouldDisplayOtherDevices
                    viewModelShouldDisplayOtherDevices = viewModel.getShouldDisplayOtherDevices();
                }
                // Slot 2 observes the other-devices field; its changes set 0x4.
                updateRegistration(2, viewModelShouldDisplayOtherDevices);


                if (viewModelShouldDisplayOtherDevices != null) {
                    // read viewModel.shouldDisplayOtherDevices.get()
                    viewModelShouldDisplayOtherDevicesGet = viewModelShouldDisplayOtherDevices.get();
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {

                    // read viewModel.shouldDisplayErrorInfo
                    viewModelShouldDisplayErrorInfo = null;
                if (viewModel != null) {
                    // read viewModel.shouldDisplayErrorInfo
                    viewModelShouldDisplayErrorInfo = viewModel.getShouldDisplayErrorInfo();
                }
                // Slot 3 observes the error-info field; its changes set 0x8.
                updateRegistration(3, viewModelShouldDisplayErrorInfo);


                if (viewModelShouldDisplayErrorInfo != null) {
                    // read viewModel.shouldDisplayErrorInfo.get()
                    viewModelShouldDisplayErrorInfoGet = viewModelShouldDisplayErrorInfo.get();
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {

                    // read viewModel.currentDeviceSession
                    viewModelCurrentDeviceSession = null;
                if (viewModel != null) {
                    // read viewModel.currentDeviceSession
                    viewModelCurrentDeviceSession = viewModel.getCurrentDeviceSession();
                }
                // Slot 4 observes the current-device-session field; its changes set 0x10 and hand
                // a new view model to the item row.
                updateRegistration(4, viewModelCurrentDeviceSession);


                if (viewModelCurrentDeviceSession != null) {
                    // read viewModel.currentDeviceSession.get()
                    viewModelCurrentDeviceSessionGet = viewModelCurrentDeviceSession.get();
                }
            }
        }
        // The write phase reuses the read-phase masks, so each view is written only in a run where
        // its value was just read.
        if ((dirtyFlags & 0x130L) != 0) {

            // The item binding can receive null here when the view model, its field or the field's
            // value is null.
            this.sessionItem.setViewModel(viewModelCurrentDeviceSessionGet);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.emptyText, viewModelShouldDisplayEmptyTextGet);
        }
        // The click listener never changes, so it is attached only on a full refresh (flag 0x100).
        if ((dirtyFlags & 0x100L) != 0) {

            this.retryButton.setOnClickListener(mRetryCallback);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            // The retry button and the error text share the error-info field, so they show and
            // hide together.
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.retryButton, viewModelShouldDisplayErrorInfoGet);
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.errorText, viewModelShouldDisplayErrorInfoGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.loadingIndicator, viewModelShouldDisplayLoadingIndicatorGet);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.otherDevicesList, viewModelShouldDisplayOtherDevicesGet);
        }
        // 0x180 is the adapter bit or a full refresh. A null adapter is passed through to
        // bindAdapter as is.
        if ((dirtyFlags & 0x180L) != 0) {

            com.elrefen.commons.ui.databind.RecyclerViewBindingAdapter.bindAdapter(this.otherDevicesList, adapter);
        }
        // Runs after the current device session has been set on the item binding, so the child
        // applies the new value in this same pass.
        executeBindingsOn(sessionItem);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elrefen.messenger.settingsdetail.ui.viewmodel.ManageSessionViewModel viewModel = mViewModel;



        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // sourceId is not checked because this binding creates only one callback, with id 1.
            viewModel.loadDeviceSessions();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shouldDisplayLoadingIndicator
        flag 1 (0x2L): viewModel.shouldDisplayEmptyText
        flag 2 (0x4L): viewModel.shouldDisplayOtherDevices
        flag 3 (0x8L): viewModel.shouldDisplayErrorInfo
        flag 4 (0x10L): viewModel.currentDeviceSession
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): sessionItem
        flag 7 (0x80L): adapter
        flag 8 (0x100L): null
    flag mapping end*/
}

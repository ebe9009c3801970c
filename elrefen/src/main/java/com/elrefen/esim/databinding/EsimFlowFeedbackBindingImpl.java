/*
 * Binds the eSIM flow feedback layout: a single FrameLayout whose visibility follows whether the
 * view model's current status is a feedback state. viewModel.status is observed as local field 0,
 * so each new value sets bit 0x1 and triggers a rebind. executeBindings walks the view model, its
 * status and that status's value, stops with the flag false at the first null, and hands the flag
 * to setGoneUnlessWithAnimation on the container. Bits: 0x1 status, 0x2 view model, 0x4 full
 * invalidation.
 */
package com.elrefen.esim.databinding;

import android.view.View;

public class EsimFlowFeedbackBindingImpl extends EsimFlowFeedbackBinding {

    public EsimFlowFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A single view is mapped: index 0 is the root FrameLayout, stored as container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private EsimFlowFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits inside the 0x7 mask, so the following pass rebuilds from the view model
                // down.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (6 == variableId) {
            setViewModel((com.elrefen.esim.ui.EsimFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.elrefen.esim.ui.EsimFlowViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the new view model; the notify and rebind calls then bring observers
            // and the view up to date.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status LiveData registered during executeBindings; other ids are
        // not observed here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status> ViewModelStatus, int fieldId) {
        // Only fieldId 0 marks status dirty and returns true, which makes the framework request a
        // rebind; any other id changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.esim.ui.EsimFlowViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status> viewModelStatus = null;
        com.elrefen.esim.ui.Status viewModelStatusValue = null;
        boolean viewModelStatusIsFeedback = false;

        // Any dirty bit re-reads the chain: a new status value (0x1) needs getValue again, a new
        // view model (0x2) needs its own LiveData.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Runs even for a null status, so an older LiveData stops being observed;
                // observation needs the lifecycle owner the parent binding forwards.
                updateLiveDataRegistration(0, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusValue = viewModelStatus.getValue();
                }

                // Any null along the way leaves isFeedback false.
                if (viewModelStatusValue != null) {
                    // read viewModel.status.getValue().isFeedback()
                    viewModelStatusIsFeedback = viewModelStatusValue.isFeedback();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Invoked on each dirty pass, even when the flag has not changed since the last one.
            com.elrefen.commons.ui.databind.BindingAdaptersKt.setGoneUnlessWithAnimation(this.container, viewModelStatusIsFeedback);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll swaps this for 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the eSIM flow content layout: a single FrameLayout whose visibility follows whether the
 * view model's current status is content. It observes viewModel.status as local field 0, so a new
 * status value sets bit 0x1 and leads to a rebind. executeBindings reads the view model, its
 * status LiveData and that LiveData's value in turn, leaves the flag false if any step is null,
 * and passes the flag to setGoneUnlessWithAnimation on the container. Bits: 0x1 status, 0x2 view
 * model, 0x4 full invalidation.
 */
package com.elrefen.esim.databinding;

import android.view.View;

public class EsimFlowContentBindingImpl extends EsimFlowContentBinding {

    public EsimFlowContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, the root FrameLayout at index 0, which becomes container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private EsimFlowContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the next pass re-reads the whole chain.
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
            // Bit 0x2 marks a new view model; the notify and rebind calls that follow let
            // observers and the view catch up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status LiveData registered in executeBindings; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status> ViewModelStatus, int fieldId) {
        // Only fieldId 0 sets the status bit and returns true, which makes the framework schedule
        // a rebind; other ids leave the flags alone.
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
        boolean viewModelStatusIsContent = false;

        // Any of the three bits re-reads everything: a status change alone (0x1) still needs the
        // current value, and a new view model (0x2) needs its new LiveData.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Runs even when status is null, which drops the old observation after a view
                // model swap; LiveData is only observed once a lifecycle owner is set, which the
                // parent binding forwards.
                updateLiveDataRegistration(0, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusValue = viewModelStatus.getValue();
                }

                // A missing view model, status or value leaves the flag false.
                if (viewModelStatusValue != null) {
                    // read viewModel.status.getValue().isContent()
                    viewModelStatusIsContent = viewModelStatusValue.isContent();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Called on every dirty pass, not only when the flag flips, so the adapter may get the
            // same value twice.
            com.elrefen.commons.ui.databind.BindingAdaptersKt.setGoneUnlessWithAnimation(this.container, viewModelStatusIsContent);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

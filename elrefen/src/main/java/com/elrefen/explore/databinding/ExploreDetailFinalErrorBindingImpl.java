/*
 * Binds the final-error feedback view to an ExploreDetailViewModel, with the view's visibility
 * following the status value's isFinalError. The status is LiveData: executeBindings registers it
 * under local field id 0, and onFieldChange marks flag 0x1 when it changes, so the next pass reads
 * isFinalError again. setViewModel marks 0x2, which makes the next pass register the new view
 * model's status instead.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView;

public class ExploreDetailFinalErrorBindingImpl extends ExploreDetailFinalErrorBinding {

    public ExploreDetailFinalErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, which holds the feedback view, the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ExploreDetailFinalErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LoadErrorFeedbackView) bindings[0]
            );
        this.feedbackView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag. It replaces any flags set before.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the viewModel variable
        if (6 == variableId) {
            setViewModel((com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the status LiveData. No other id is observed here.
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel.Status> ViewModelStatus, int fieldId) {
        // field id 0 means all properties changed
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
            // Taking and clearing the flags under the lock keeps a change made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel viewModel = mViewModel;
        boolean viewModelStatusIsFinalError = false;
        androidx.lifecycle.LiveData<com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel.Status> viewModelStatus = null;
        com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel.Status viewModelStatusGetValue = null;

        // The 0x7 mask covers status, view model and full rebind, so any of them rereads the chain
        // from view model to value. For example, a status update sets 0x1, and 0x1 & 0x7 is 1.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Registration runs before the value is read, so later changes of this LiveData
                // reach onFieldChange.
                updateLiveDataRegistration(0, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }


                // With no view model, status or value, isFinalError stays false, and false is the
                // flag passed on.
                if (viewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().isFinalError()
                    viewModelStatusIsFinalError = viewModelStatusGetValue.isFinalError();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is the only thing bound here; this binding does not set the view's
            // content.
            com.elrefen.commons.ui.databind.BindingAdaptersKt.setGoneUnlessWithAnimation(this.feedbackView, viewModelStatusIsFinalError);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

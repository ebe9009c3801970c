/*
 * Shows or hides the flow's feedback container according to the current status of a
 * LoyaltySubscriptionFlowViewModel. setViewModel and the status LiveData each set a dirty bit, and
 * invalidateAll sets a third for the first pass. executeBindings reads
 * status.getValue().isFeedback() and passes the result to setGoneUnlessWithAnimation. The LiveData
 * is held in registration slot 0, so its updates come back through onFieldChange and
 * onChangeViewModelStatus.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.elrefen.commons.ui.databind.BindingAdaptersKt;
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel;

public class LoyaltySubscriptionFlowFeedbackBindingImpl extends LoyaltySubscriptionFlowFeedbackBinding  {

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoyaltySubscriptionFlowFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, the FrameLayout at index 0, which becomes feedbackContainer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private LoyaltySubscriptionFlowFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            );
        this.feedbackContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the container gets its visibility right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is only for this initial or forced pass, and it falls inside the single
                // 0x7 mask used in executeBindings.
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
            setViewModel((LoyaltySubscriptionFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoyaltySubscriptionFlowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads status from the new view model and moves the LiveData registration
            // to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the status LiveData, is registered; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(int fieldId) {
        // Only fieldId 0 marks bit 0x1 and reports a change; other ids return false.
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
        LiveData<LoyaltySubscriptionFlowViewModel.Status> viewModelStatus = null;
        boolean androidxLifecycleLiveDataLoyaltySubscriptionFlowViewModelStatusGetFeedback = false;
        LoyaltySubscriptionFlowViewModel viewModel = mViewModel;
        LoyaltySubscriptionFlowViewModel.Status androidxLifecycleLiveDataLoyaltySubscriptionFlowViewModelStatusGetValue = null;

        // 0x7 covers all three bits, so a new view model, a status change and an invalidation all
        // run the same read and write.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Points slot 0 at the current status LiveData, or at null when there is no view
                // model.
                updateLiveDataRegistration(0, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    androidxLifecycleLiveDataLoyaltySubscriptionFlowViewModelStatusGetValue = viewModelStatus.getValue();
                }


                // A null LiveData or a null current value leaves the flag false. For example,
                // before status holds any value, the container receives false.
                if (androidxLifecycleLiveDataLoyaltySubscriptionFlowViewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().isFeedback()
                    androidxLifecycleLiveDataLoyaltySubscriptionFlowViewModelStatusGetFeedback = androidxLifecycleLiveDataLoyaltySubscriptionFlowViewModelStatusGetValue.isFeedback();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same 0x7 mask as the read above, so the container is updated on every pass
            // that read the status.
            BindingAdaptersKt.setGoneUnlessWithAnimation(this.feedbackContainer, androidxLifecycleLiveDataLoyaltySubscriptionFlowViewModelStatusGetFeedback);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}

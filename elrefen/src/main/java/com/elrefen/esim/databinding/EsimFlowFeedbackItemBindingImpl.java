/*
 * Binds a feedback screen view to the view model's current status: title, subtitle, first button
 * text and feedback type are copied from the Status value, and the first button's click is routed
 * back to that Status. viewModel.status is observed as local field 0, so a new value sets bit 0x1
 * and triggers a rebind that re-reads all four properties. The click listener is created once in
 * the constructor with source id 1 and attached only on a full invalidation (bit 0x4). On click,
 * _internalCallbackOnClick looks up the status at that moment, not the one seen at bind time.
 * Bits: 0x1 status, 0x2 view model, 0x4 full invalidation.
 */
package com.elrefen.esim.databinding;

import android.view.View;

public class EsimFlowFeedbackItemBindingImpl extends EsimFlowFeedbackItemBinding implements com.elrefen.esim.generated.callback.OnClickListener.Listener {

    /**
     * One listener per binding, reused across every rebind.
     */
    public final com.elrefen.esim.generated.callback.OnClickListener firstButtonCallback;

    public EsimFlowFeedbackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private EsimFlowFeedbackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.lordalin.mistica.feedback.screen.view.FeedbackScreenView) bindings[0]);
        this.feedbackScreen.setTag(null);
        setRootTag(root);
        // Source id 1 is passed in, but the click handler never checks it.
        firstButtonCallback = new com.elrefen.esim.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 refreshes all four properties and is the only bit that attaches the click
                // listener.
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
        // Id 6 maps to viewModel; anything else is ignored and reported by returning false.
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
            // Bit 0x2 records the new view model and falls inside the 0x7 mask used in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status LiveData; other ids are not observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status> ViewModelStatus, int fieldId) {
        // Only fieldId 0 marks status dirty and returns true, so the framework asks for a rebind.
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
        int viewModelStatusFeedbackType = 0;
        com.elrefen.esim.ui.Status viewModelStatusValue = null;
        java.lang.String viewModelStatusFeedbackSubtitle = null;
        java.lang.Integer viewModelStatusFeedbackTypeJavaLangObjectNull = null;
        java.lang.String viewModelStatusFeedbackFirstButtonText = null;
        java.lang.String viewModelStatusFeedbackTitle = null;

        // Any dirty bit re-reads the chain; safeUnbox turns a null feedback type into 0, so a
        // missing value gives type 0 rather than a NullPointerException.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // A null status still updates the registration, dropping the old LiveData after a
                // view model swap.
                updateLiveDataRegistration(0, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusValue = viewModelStatus.getValue();
                }

                // With no value, subtitle, button text and title stay null, and the type becomes 0
                // after unboxing.
                if (viewModelStatusValue != null) {
                    // read viewModel.status.getValue().getFeedbackSubtitle()
                    viewModelStatusFeedbackSubtitle = viewModelStatusValue.getFeedbackSubtitle();
                    // read viewModel.status.getValue().getFeedbackType()
                    viewModelStatusFeedbackTypeJavaLangObjectNull = viewModelStatusValue.getFeedbackType();
                    // read viewModel.status.getValue().getFeedbackButtonText()
                    viewModelStatusFeedbackFirstButtonText = viewModelStatusValue.getFeedbackButtonText();
                    // read viewModel.status.getValue().getFeedbackTitle()
                    viewModelStatusFeedbackTitle = viewModelStatusValue.getFeedbackTitle();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.status.getValue().getFeedbackType())
                viewModelStatusFeedbackType = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusFeedbackTypeJavaLangObjectNull);
        }
        // All four setters run on each dirty pass, receiving nulls and 0 when the status has no
        // value.
        if ((dirtyFlags & 0x7L) != 0) {
            this.feedbackScreen.setFeedbackFirstButtonText(viewModelStatusFeedbackFirstButtonText);
            this.feedbackScreen.setFeedbackSubtitle(viewModelStatusFeedbackSubtitle);
            this.feedbackScreen.setFeedbackTitle(viewModelStatusFeedbackTitle);
            this.feedbackScreen.setFeedbackType(viewModelStatusFeedbackType);
        }
        // Attached only on full invalidation; a new view model needs no new listener because the
        // click handler reads this.viewModel when it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            this.feedbackScreen.setFirstButtonOnClick(firstButtonCallback);
        }
    }

    /**
     * Walks viewModel, status and its value when the click happens and does nothing if any of them
     * is null; sourceId and the clicked view are unused.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelStatusJavaLangObjectNull = false;
        // viewModel.status != null
        boolean viewModelStatusJavaLangObjectNull1 = false;
        // viewModel.status
        androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status> viewModelStatus = null;
        // viewModel
        com.elrefen.esim.ui.EsimFlowViewModel viewModel = this.viewModel;
        // viewModel.status.getValue()
        com.elrefen.esim.ui.Status viewModelStatusValue = null;

        // Reads the current field, so a view model set after the last bind is still used.
        viewModelStatusJavaLangObjectNull = (viewModel) != (null);
        if (viewModelStatusJavaLangObjectNull) {

            viewModelStatus = viewModel.getStatus();

            viewModelStatusJavaLangObjectNull1 = (viewModelStatus) != (null);
            if (viewModelStatusJavaLangObjectNull1) {

                viewModelStatusValue = viewModelStatus.getValue();

                if (viewModelStatusValue != null) {
                    // The action belongs to the Status value, so a button click after a status
                    // change acts on the newer value.
                    viewModelStatusValue.feedbackButtonAction();
                }
            }
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the detail content layout to an ExploreDetailViewModel. The layout has a scroll area shown
 * by the status's isContent, and an action button whose text, visibility and click come from the
 * status's button. Because the status is LiveData, executeBindings registers it under local field
 * id 0, and onFieldChange turns each change into a dirty flag and a rebind. Clicks go through a
 * callback object to _internalCallbackOnClick, which reads the status afresh and runs the button's
 * click action.
 */
package com.elrefen.explore.databinding;

import telefonica.de.blau.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.lordalin.mistica.button.Button;
import com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel;
import com.elrefen.explore.generated.callback.OnClickListener;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

public class ExploreDetailContentBindingImpl extends ExploreDetailContentBinding implements com.elrefen.explore.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This maps the view with the explore_detail_content id to slot 3, which is why
        // mapBindings below is given four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.explore_detail_content, 3);
    }
    // views
    @NonNull
    public final ScrollView mboundView1;
    // listeners
    @Nullable
    public final OnClickListener mCallback1;

    public ExploreDetailContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ExploreDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[2]
            );
        // Slot 2 is the action button, which is passed to the superclass. Slots 0 and 1 are the
        // root LinearLayout and the ScrollView kept as mboundView1.
        this.actionButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Callback id 1 is the only source this binding has. The listener is created once here and
        // attached to the button during binding.
        mCallback1 = new com.elrefen.explore.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Any id other than 6 is refused with false, so the caller can tell this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model itself as changed. The next pass then re-registers the
            // status LiveData taken from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelStatusButtonText = null;
        com.elrefen.explore.detail.ui.viewmodel.Button viewModelStatusButton = null;
        boolean viewModelStatusIsContent = false;
        boolean viewModelStatusIsButtonVisible = false;
        androidx.lifecycle.LiveData<com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel.Status> viewModelStatus = null;
        com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel.Status viewModelStatusGetValue = null;

        // Any of the three flags recomputes everything. A status change (0x1), setViewModel (0x2)
        // or invalidateAll (0x4) each gives a non-zero result against 0x7.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Registering under id 0 ties later status changes to onFieldChange. This runs
                // before the value is read, and it also runs when viewModelStatus is null.
                updateLiveDataRegistration(0, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }


                // With no view model, status or status value, the defaults stand: null text, and
                // both visibility flags false.
                if (viewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().getButton()
                    viewModelStatusButton = viewModelStatusGetValue.getButton();
                    // read viewModel.status.getValue().isButtonVisible()
                    viewModelStatusIsButtonVisible = viewModelStatusGetValue.isButtonVisible();
                    // read viewModel.status.getValue().isContent()
                    viewModelStatusIsContent = viewModelStatusGetValue.isContent();
                }


                if (viewModelStatusButton != null) {
                    // read viewModel.status.getValue().getButton().getText()
                    viewModelStatusButtonText = viewModelStatusButton.getText();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback1 never changes, so it only needs attaching on a full rebind. After
            // setViewModel alone the flags are 0x2, and 0x2 & 0x4 is 0, so this step is skipped.
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelStatusButtonText);
            // The button follows isButtonVisible and the scroll area follows isContent; both are
            // false when no status value exists.
            com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(this.actionButton, viewModelStatusIsButtonVisible);
            com.elrefen.commons.ui.databind.BindingAdaptersKt.setGoneUnlessWithAnimation(this.mboundView1, viewModelStatusIsContent);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because 1 is the only callback id. The status is read at click
        // time rather than taken from the last bind. A missing view model, status, value, button
        // or action makes the click do nothing.
        ExploreDetailViewModel viewModel = mViewModel;
        if (viewModel != null) {
            LiveData<ExploreDetailViewModel.Status> viewModelStatus = viewModel.getStatus();
            if (viewModelStatus != null) {
                ExploreDetailViewModel.Status statusValue = viewModelStatus.getValue();
                if (statusValue != null) {
                    com.elrefen.explore.detail.ui.viewmodel.Button statusButton = statusValue.getButton();
                    if (statusButton != null) {
                        ActionCommand statusButtonClickAction = statusButton.getClickAction();
                        if (statusButtonClickAction != null) {
                            statusButtonClickAction.execute();
                        }
                    }
                }
            }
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

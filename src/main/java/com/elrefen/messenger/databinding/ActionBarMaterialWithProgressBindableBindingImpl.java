/*
 * Keeps a toolbar title and a progress bar in step with a ToolBarWithProgressViewModel whose four
 * observable fields are tracked separately. setViewModel and each observable's change callback set
 * one bit in mDirtyFlags. executeBindings snapshots and clears those bits, re-reads only the
 * affected observables, re-registers listeners on them, then pushes the values into the toolbar
 * and progress bar. The bits are 0x1 progress, 0x2 indeterminate, 0x4 loading, 0x8 title, 0x10
 * view model replaced and 0x20 full invalidate.
 */
package com.elrefen.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

public class ActionBarMaterialWithProgressBindableBindingImpl extends ActionBarMaterialWithProgressBindableBinding {

        /**
         * Starts as -1, which sets every bit until the constructor's invalidateAll narrows it to
         * 0x20.
         */
        public long mDirtyFlags = -1L;

    public ActionBarMaterialWithProgressBindableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ActionBarMaterialWithProgressBindableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.elrefen.ui.common.component.feedback.ProgressoBar) bindings[2]
            );
        this.toolbar.setTag(null);
        this.progressBar.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so a full invalidate
                // refreshes all four bindings.
                mDirtyFlags = 0x20L;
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
        // Only variable id 6 is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (6 == variableId) {
            setViewModel((com.elrefen.ui.common.component.toolbar.viewmodel.ToolBarWithProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.ui.common.component.toolbar.viewmodel.ToolBarWithProgressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateRegistration in executeBindings: 0
        // is progress, 1 is indeterminate, 2 is loading and 3 is title.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress(fieldId);
            case 1 :
                return onChangeViewModelIndeterminate(fieldId);
            case 2 :
                return onChangeViewModelLoading(fieldId);
            case 3 :
                return onChangeViewModelTitle(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(int fieldId) {
        // Only fieldId 0 marks the field dirty; returning true tells the framework that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIndeterminate(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int viewModelProgressGet = 0;
        boolean viewModelLoading = false;
        java.lang.String viewModelTitle = null;
        boolean viewModelIndeterminate = false;
        androidx.databinding.ObservableInt viewModelProgress = null;
        androidx.databinding.ObservableBoolean viewModelIndeterminateGet1 = null;
        androidx.databinding.ObservableBoolean viewModelLoadingGet1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleGet1 = null;

        // Copying and zeroing the flags under the lock means a change that arrives while this pass
        // runs sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.ui.common.component.toolbar.viewmodel.ToolBarWithProgressViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3fL) != 0) {

                // Example: a title change sets 0x8. Since 0x8 & 0x31 is 0, progress is skipped,
                // while 0x8 & 0x38 is non-zero, so the title is re-read.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                        // Runs even when viewModel is null, so slot 0 is moved to the new
                        // observable or to null, dropping the listener on the old one.
                        updateRegistration(0, viewModelProgress);

                        // read viewModel.progress.get()
                        if (viewModelProgress != null) {
                            viewModelProgressGet = viewModelProgress.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.indeterminate
                            viewModelIndeterminateGet1 = viewModel.isIndeterminate();
                        }
                        updateRegistration(1, viewModelIndeterminateGet1);

                        // read viewModel.indeterminate.get()
                        if (viewModelIndeterminateGet1 != null) {
                            viewModelIndeterminate = viewModelIndeterminateGet1.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoadingGet1 = viewModel.isLoading();
                        }
                        updateRegistration(2, viewModelLoadingGet1);

                        // read viewModel.loading.get()
                        if (viewModelLoadingGet1 != null) {
                            viewModelLoading = viewModelLoadingGet1.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitleGet1 = viewModel.getTitle();
                        }
                        updateRegistration(3, viewModelTitleGet1);

                        // read viewModel.title.get()
                        if (viewModelTitleGet1 != null) {
                            viewModelTitle = viewModelTitleGet1.get();
                        }
                }
        }
        // A null view model leaves viewModelTitle null, so the toolbar title is cleared rather
        // than kept.
        if ((dirtyFlags & 0x38L) != 0) {

            this.toolbar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Indeterminate is applied before the progress value; with a null view model they fall
            // back to false and 0.
            this.progressBar.setIndeterminate(viewModelIndeterminate);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.progressBar.setProgress(viewModelProgressGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The loading flag, false when there is no view model, is handed to
            // VisibilityBindingAdapter.setupGoneVisibility rather than set on the view directly.
            VisibilityBindingAdapter.setupGoneVisibility(this.progressBar, viewModelLoading);
        }
    }
}

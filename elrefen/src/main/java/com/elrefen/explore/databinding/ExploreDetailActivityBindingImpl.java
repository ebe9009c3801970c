/*
 * Binds the detail screen's outer layout to one ExploreDetailViewModel; the layout holds four
 * included layouts for the loading, content, retry error and final error states. setViewModel
 * marks a dirty flag and asks for a rebind. executeBindings then passes the view model down to
 * every included binding and runs their pending bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach all four children, which keeps the children
 * in step with this binding.
 */
package com.elrefen.explore.databinding;

import telefonica.de.blau.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ExploreDetailActivityBindingImpl extends ExploreDetailActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // There are six slots: 0 is the root LinearLayout, 1 is the FrameLayout that holds the
        // includes, and 2 to 5 receive the included bindings in the order of the name, index and
        // layout arrays below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"explore_detail_loading", "explore_detail_content", "explore_detail_retry_error", "explore_detail_final_error"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.explore_detail_loading,
                R.layout.explore_detail_content,
                R.layout.explore_detail_retry_error,
                R.layout.explore_detail_final_error});
    }
    // included bindings
    @NonNull
    public final ExploreDetailLoadingBinding loadingBinding;
    @NonNull
    public final ExploreDetailContentBinding contentBinding;
    @NonNull
    public final ExploreDetailRetryErrorBinding retryErrorBinding;
    @NonNull
    public final ExploreDetailFinalErrorBinding finalErrorBinding;

    public ExploreDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }
    private ExploreDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        // Each included binding is registered as contained, which makes it a child of this
        // binding. The casts rely on the slot order set in sIncludes.
        this.loadingBinding = (com.elrefen.explore.databinding.ExploreDetailLoadingBinding) bindings[2];
        setContainedBinding(this.loadingBinding);
        this.contentBinding = (com.elrefen.explore.databinding.ExploreDetailContentBinding) bindings[3];
        setContainedBinding(this.contentBinding);
        this.retryErrorBinding = (com.elrefen.explore.databinding.ExploreDetailRetryErrorBinding) bindings[4];
        setContainedBinding(this.retryErrorBinding);
        this.finalErrorBinding = (com.elrefen.explore.databinding.ExploreDetailFinalErrorBinding) bindings[5];
        setContainedBinding(this.finalErrorBinding);
        setRootTag(root);
        // This runs last, after every child field is set, because invalidateAll dereferences all
        // four children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. It replaces any earlier flags rather than adding to
                // them.
                mDirtyFlags = 0x2L;
        }
        loadingBinding.invalidateAll();
        contentBinding.invalidateAll();
        retryErrorBinding.invalidateAll();
        finalErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock. The children are then
            // asked in turn, and the first one with work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (retryErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (finalErrorBinding.hasPendingBindings()) {
            return true;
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
            // 0x1 marks the view model as changed. It is set before requestRebind so the scheduled
            // pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to each included binding, so any LiveData they observe follows the
        // same lifecycle.
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        retryErrorBinding.setLifecycleOwner(lifecycleOwner);
        finalErrorBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step. A change that arrives during
            // binding then sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel viewModel = mViewModel;
        // The 0x3 mask covers both the view model flag and the full-rebind flag. After
        // setViewModel the flags are 0x1, and after invalidateAll they are 0x2. In either case all
        // four children receive the current view model, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loadingBinding.setViewModel(viewModel);
            this.contentBinding.setViewModel(viewModel);
            this.retryErrorBinding.setViewModel(viewModel);
            this.finalErrorBinding.setViewModel(viewModel);
        }
        // Each child's pending bindings run here whether or not the view model was just pushed, so
        // the children finish in the same pass as this binding.
        executeBindingsOn(loadingBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(retryErrorBinding);
        executeBindingsOn(finalErrorBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

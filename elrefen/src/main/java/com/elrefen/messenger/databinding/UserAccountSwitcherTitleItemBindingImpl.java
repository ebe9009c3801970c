/*
 * Implements the title row binding. Setting the view model or calling invalidateAll sets a dirty
 * bit and requests a rebind. executeBindings then takes the bits under the lock, clears them and
 * writes the view model's current user name into the title view; with a null view model the text
 * is set to null. No observable fields are tracked, so the text refreshes only when the view model
 * is replaced or invalidateAll is called.
 */
package com.elrefen.messenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel;

public class UserAccountSwitcherTitleItemBindingImpl extends UserAccountSwitcherTitleItemBinding {

    public UserAccountSwitcherTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has a single tagged view, so the bindings array holds only the root, which is
        // itself the title TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private UserAccountSwitcherTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the full-rebind bit replaces any pending view model bit; both lie
                // under the 0x3 mask, so nothing is lost.
                mDirtyFlags = 0x2L;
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
        // Variable id 6 is the view model; other ids are rejected with false, and a value of
        // another type fails the cast.
        if (6 == variableId) {
            setViewModel((AccountSwitcherItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountSwitcherItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and zeroed together under the lock, so a concurrent setViewModel
            // is not lost but triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountSwitcherItemViewModel viewModel = mViewModel;
        String viewModelCurrentUserName = null;

        // Either bit in mask 0x3 means the name is read again; a null view model leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelCurrentUserName = viewModel.getCurrentUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelCurrentUserName);
        }
    }
    // Bit 0x1: view model changed, bit 0x2: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}

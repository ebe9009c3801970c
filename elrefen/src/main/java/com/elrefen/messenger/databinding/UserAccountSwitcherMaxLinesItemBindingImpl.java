/*
 * Shows a TextItemViewModel's observable text in the single text view and mirrors its enabled flag
 * onto that view. Three flag bits drive the passes: 0x1 for a text change, 0x2 for a new view
 * model and 0x4 for a full refresh. The text is rewritten on any bit, while enabled, a plain
 * getter, is reread only for 0x2 or 0x4.
 */
package com.elrefen.messenger.databinding;

import OKL.TextItemViewModel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserAccountSwitcherMaxLinesItemBindingImpl extends UserAccountSwitcherMaxLinesItemBinding {

    public UserAccountSwitcherMaxLinesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root text view; no views are mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private UserAccountSwitcherMaxLinesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[0]
            );
        this.text.setTag(null);
        this.setRootTag(root);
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
        if (6 == variableId) {
            setViewModel((TextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextItemViewModel ViewModel) {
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
                // viewModel.text changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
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
        String viewModelTextGet = null;
        ObservableField<String> viewModelText = null;
        boolean viewModelEnabled = false;
        TextItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // Example: a text-only change gives flags 0x1, and 0x1 & 0x6 is zero, so isEnabled
                // is skipped and the view keeps its last enabled state.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled();
                }

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                // Registers the current view model's text observable; passing null drops the
                // listener on the previous one.
                updateRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes null as the text when the view model, its observable or the stored value is
            // null.
            TextViewBindingAdapter.setText(this.text, viewModelTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // False when there is no view model, so a missing model disables the text view.
            this.text.setEnabled(viewModelEnabled);
        }
    }
    // bit set of the bindings that still have to be evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

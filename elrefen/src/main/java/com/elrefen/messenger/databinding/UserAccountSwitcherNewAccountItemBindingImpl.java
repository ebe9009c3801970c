/*
 * Binds an account switcher "new account" row to its view model. Setting the model or calling
 * invalidateAll sets dirty bits and requests a rebind. executeBindings later reads those bits once
 * under the lock, clears them and pushes the model's isEnabled into the views: an enabled model
 * enables the label, while a null or disabled model shows the container and disables the label. No
 * observable fields are tracked, so changes inside the model reach the views only when
 * setViewModel or invalidateAll is called again.
 */
package com.elrefen.messenger.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel;
import com.elrefen.messenger.multiaccount.ui.viewmodel.NewAccountItemViewModel;

public class UserAccountSwitcherNewAccountItemBindingImpl extends UserAccountSwitcherNewAccountItemBinding {

    public UserAccountSwitcherNewAccountItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three tagged views: index 0 is the root RelativeLayout, 1 is the
        // label and 2 is the container, and the private constructor hands the last two to the base
        // class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private UserAccountSwitcherNewAccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[2]
            , (TextView) bindings[1]
            );
        // The binding tags are cleared once the views are mapped; setRootTag then links the root
        // to this binding, and invalidateAll queues the first full bind.
        this.container.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending view model bit, which loses nothing
                // because the full-rebind bit falls under the same 0x3 mask.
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
        // Only variable id 6, the id also reported by notifyPropertyChanged below, is accepted;
        // any other id returns false, and an object of another type makes the cast throw
        // ClassCastException.
        if (6 == variableId) {
            setViewModel((NewAccountItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewAccountItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set inside the lock before the rebind request, so the pending
            // executeBindings pass is sure to see it.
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
        // The flags are read and zeroed together under the lock, so a setViewModel that races this
        // pass sets a fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsEnabledContainerAndroidViewViewGONEViewVISIBLE = 0;
        AccountSwitcherItemViewModel viewModel = mViewModel;
        boolean viewModelIsEnabled = false;

        // Either bit in mask 0x3 forces a recompute. Example: a null view model leaves isEnabled
        // false, so the container becomes VISIBLE and the label is disabled.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelIsEnabled = viewModel.isEnabled();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The container is hidden while the view model is enabled
            viewModelIsEnabledContainerAndroidViewViewGONEViewVISIBLE = ((viewModelIsEnabled) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setVisibility(viewModelIsEnabledContainerAndroidViewViewGONEViewVISIBLE);
            this.label.setEnabled(viewModelIsEnabled);
        }
    }
    // Bit 0x1: view model changed, bit 0x2: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps a radio button in step with a prize's selected flag. Setting the view model, or any change
 * to the watched flag, marks the binding dirty and asks for a rebind. The rebind then reads the
 * flag, watches it again and sets the button.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** A prize row's mark, checked while the prize is selected. */
public class LoyaltyPrizeSingleActionBindingImpl extends LoyaltyPrizeSingleActionBinding {
    private boolean mDirty = true;

    public LoyaltyPrizeSingleActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps one view, and index 0 of the result is the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LoyaltyPrizeSingleActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.RadioButton) bindings[0]);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Checking and clearing the dirty flag under the lock means a repeat rebind with no
            // change in between does nothing.
            if (!mDirty) return;
            mDirty = false;
        }
        androidx.databinding.ObservableBoolean selected = mViewModel != null ? mViewModel.getSelected() : null;
        // Registering again on each rebind points slot 0 at the current model's flag, so replacing
        // the view model stops updates from the old one.
        updateRegistration(0, selected);
        // A missing model or flag leaves the button unchecked, and a flag holding true checks it.
        this.radioButton.setChecked(selected != null && selected.get());
    }
}

/*
 * Shows a prize's text in a row and forwards taps on the row to the selection flow. Each setter
 * stores its model and marks the binding dirty, and the next rebind writes the prize text. The
 * click listener reads both model fields at tap time, so a tap always reaches the models set last.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** A prize row: its text, and a tap hands the prize to the flow. */
public class LoyaltyPrizeSingleBindingImpl extends LoyaltyPrizeSingleBinding {
    private boolean mDirty = true;

    public LoyaltyPrizeSingleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps two views: index 0 is a container view, whose tag is only cleared, and index 1 is
        // the prize text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LoyaltyPrizeSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.prizeText.setTag(null);
        // A tap before both models are set is dropped; otherwise the flow is given this row's
        // prize.
        root.setOnClickListener(view -> {
            if (mParentViewModel != null && mViewModel != null) mParentViewModel.onPrizePressed(mViewModel);
        });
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
        // Id 6 takes the prize model and id 5 the flow model, and any other id returns false
        // without changing anything.
        if (6 == variableId) {
            setViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel) variable);
            return true;
        }
        if (5 == variableId) {
            setParentViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel) variable);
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
    public void setParentViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel parentViewModel) {
        this.mParentViewModel = parentViewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (!mDirty) return;
            mDirty = false;
        }
        // With no prize model the text is left as it was, so clearing the model does not blank the
        // row.
        if (mViewModel != null) this.prizeText.setText(mViewModel.getText());
    }
}
